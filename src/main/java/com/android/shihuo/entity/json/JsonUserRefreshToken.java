/*
 * Concrete JsonBase subclass whose payload type is fixed to DataUserRefreshToken.
 */
package com.android.shihuo.entity.json;

import com.android.shihuo.entity.base.JsonBase;
import com.android.shihuo.entity.data.DataUserRefreshToken;

public class JsonUserRefreshToken extends JsonBase<DataUserRefreshToken> {
}
