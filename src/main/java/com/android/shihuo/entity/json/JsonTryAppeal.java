/*
 * Concrete JsonBase subclass whose payload type is fixed to DataTryAppeal.
 */
package com.android.shihuo.entity.json;

import com.android.shihuo.entity.base.JsonBase;
import com.android.shihuo.entity.data.DataTryAppeal;

public class JsonTryAppeal extends JsonBase<DataTryAppeal> {
}
