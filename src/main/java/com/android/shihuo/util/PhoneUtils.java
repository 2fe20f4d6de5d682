package com.android.shihuo.util;

/**
 * 手机号工具
 */
public class PhoneUtils {

    /**
     * 是否为合法的手机号：1 开头，第二位为 3、4、5、7、8，共 11 位数字
     */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("^1(3|5|7|8|4)\\d{9}");
    }
}
