/*
 * Concrete JsonBase subclass whose payload type is fixed to DataIndex.
 */
package com.android.shihuo.entity.json;

import com.android.shihuo.entity.base.JsonBase;
import com.android.shihuo.entity.data.DataIndex;

public class JsonIndexData extends JsonBase<DataIndex> {
}
