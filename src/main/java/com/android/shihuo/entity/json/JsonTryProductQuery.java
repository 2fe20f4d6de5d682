/*
 * Concrete JsonBase subclass whose payload type is fixed to DataTryProductQuery.
 */
package com.android.shihuo.entity.json;

import com.android.shihuo.entity.base.JsonBase;
import com.android.shihuo.entity.data.DataTryProductQuery;

public class JsonTryProductQuery extends JsonBase<DataTryProductQuery> {
}
