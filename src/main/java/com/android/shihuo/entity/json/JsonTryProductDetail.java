/*
 * Concrete JsonBase subclass whose payload type is fixed to DataTryProductDetail.
 */
package com.android.shihuo.entity.json;

import com.android.shihuo.entity.base.JsonBase;
import com.android.shihuo.entity.data.DataTryProductDetail;

public class JsonTryProductDetail extends JsonBase<DataTryProductDetail> {
}
