/*
 * Concrete JsonBase subclass whose payload type is fixed to DataUserLoginAndRegister instead.
 */
package com.android.shihuo.entity.json;

import com.android.shihuo.entity.base.JsonBase;
import com.android.shihuo.entity.data.DataUserLoginAndRegister;

public class JsonUserLoginAndRegister extends JsonBase<DataUserLoginAndRegister> {
}
