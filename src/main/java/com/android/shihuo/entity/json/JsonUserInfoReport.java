/*
 * Concrete JsonBase subclass whose payload type is fixed to DataUserInfoReport.
 */
package com.android.shihuo.entity.json;

import com.android.shihuo.entity.base.JsonBase;
import com.android.shihuo.entity.data.DataUserInfoReport;

public class JsonUserInfoReport extends JsonBase<DataUserInfoReport> {
}
