/*
 * Concrete JsonBase subclass whose payload type is fixed to DataAnnouncement.
 */
package com.android.shihuo.entity.json;

import com.android.shihuo.entity.base.JsonBase;
import com.android.shihuo.entity.data.DataAnnouncement;


public class JsonAnnouncement extends JsonBase<DataAnnouncement> {
}
