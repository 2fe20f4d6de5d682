/*
 * Concrete JsonBase subclass whose payload type is fixed to DataUserQueryUserInfo.
 */
package com.android.shihuo.entity.json;

import com.android.shihuo.entity.base.JsonBase;
import com.android.shihuo.entity.data.DataUserQueryUserInfo;

public class JsonUserQueryUserInfo extends JsonBase<DataUserQueryUserInfo> {
}
