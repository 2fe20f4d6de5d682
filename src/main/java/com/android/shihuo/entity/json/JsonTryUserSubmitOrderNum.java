/*
 * Concrete JsonBase subclass whose payload type is fixed to DataTryUserSubmitOrderNum instead.
 */
package com.android.shihuo.entity.json;

import com.android.shihuo.entity.base.JsonBase;
import com.android.shihuo.entity.data.DataTryUserSubmitOrderNum;

public class JsonTryUserSubmitOrderNum extends JsonBase<DataTryUserSubmitOrderNum> {
}
