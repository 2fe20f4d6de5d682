/*
 * Concrete JsonBase subclass whose payload type is fixed to DataQQKey.
 */
package com.android.shihuo.entity.json;

import com.android.shihuo.entity.base.JsonBase;
import com.android.shihuo.entity.data.DataQQKey;

public class JsonQQKey extends JsonBase<DataQQKey> {
}
