/*
 * Concrete JsonBase subclass whose payload type is fixed to DataUserValidationNotice instead.
 */
package com.android.shihuo.entity.json;

import com.android.shihuo.entity.base.JsonBase;
import com.android.shihuo.entity.data.DataUserValidationNotice;


public class JsonUserValidationNotice extends JsonBase<DataUserValidationNotice> {
}
