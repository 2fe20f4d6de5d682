/*
 * Holds three shared formatters for date-time, minute and day text in the device's default locale,
 * plus a range check on millisecond timestamps.
 */
package com.android.shihuo.util.date;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期管理的一些工具 支持以多种字符串格式化日期
 */
public class DateFormats {
	public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss",Locale.getDefault());
	public static SimpleDateFormat minuteFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm",Locale.getDefault());
	
	public static SimpleDateFormat dayFormat = new SimpleDateFormat(
			"yyyy-MM-dd",Locale.getDefault());
	
	/**
	 * 判断是否在范围内
	 */
	public static boolean isInRange(long now, long startTime, long endTime) {
		// Both ends are inclusive, so now equal to startTime or endTime counts; if startTime is
		// greater than endTime, no value is in range.
		if (now >= startTime && now <= endTime) {
			return true;
		}
		return false;
	}
}
