/*
 * Concrete JsonBase subclass whose payload type is fixed to DataUserMsgReport.
 */
package com.android.shihuo.entity.json;

import com.android.shihuo.entity.base.JsonBase;
import com.android.shihuo.entity.data.DataUserMsgReport;

public class JsonUserMsgReport extends JsonBase<DataUserMsgReport> {
}
