/*
 * Concrete JsonBase subclass whose payload type is fixed to DataPublicDuibaUrl.
 */
package com.android.shihuo.entity.json;

import com.android.shihuo.entity.base.JsonBase;
import com.android.shihuo.entity.data.DataPublicDuibaUrl;

public class JsonDuibaUrl extends JsonBase<DataPublicDuibaUrl> {
}
