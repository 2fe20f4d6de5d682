/*
 * Concrete JsonBase subclass whose payload type is fixed to DataRebateSearch.
 */
package com.android.shihuo.entity.json;

import com.android.shihuo.entity.base.JsonBase;
import com.android.shihuo.entity.data.DataRebateSearch;

public class JsonRebateSearch extends JsonBase<DataRebateSearch> {
}
