/*
 * Concrete JsonBase subclass whose payload type is fixed to DataNewYearIndexData.
 */
package com.android.shihuo.entity.json;

import com.android.shihuo.entity.base.JsonBase;
import com.android.shihuo.entity.data.DataNewYearIndexData;

public class JsonNewYearIndexData extends JsonBase<DataNewYearIndexData> {
}
