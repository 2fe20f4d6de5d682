/*
 * Concrete JsonBase subclass whose payload type is fixed to DataNewYearCheckIn.
 */
package com.android.shihuo.entity.json;

import com.android.shihuo.entity.base.JsonBase;
import com.android.shihuo.entity.data.DataNewYearCheckIn;

public class JsonNewYearCheckIn extends JsonBase<DataNewYearCheckIn> {
}
