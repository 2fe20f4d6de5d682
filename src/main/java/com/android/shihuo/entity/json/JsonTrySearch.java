/*
 * Concrete JsonBase subclass whose payload type is fixed to DataTrySearch.
 */
package com.android.shihuo.entity.json;

import com.android.shihuo.entity.base.JsonBase;
import com.android.shihuo.entity.data.DataTrySearch;

public class JsonTrySearch extends JsonBase<DataTrySearch> {
}
