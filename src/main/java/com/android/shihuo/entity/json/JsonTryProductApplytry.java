/*
 * Concrete JsonBase subclass whose payload type is fixed to DataTryProductApplytry instead.
 */
package com.android.shihuo.entity.json;

import com.android.shihuo.entity.base.JsonBase;
import com.android.shihuo.entity.data.DataTryProductApplytry;

public class JsonTryProductApplytry extends JsonBase<DataTryProductApplytry> {
}
