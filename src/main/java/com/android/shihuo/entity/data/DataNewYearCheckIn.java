/*
 * Wraps the one check-in record of the New Year event, which Gson reads from the JSON key
 * "checkin" into the camel-cased field.
 */
package com.android.shihuo.entity.data;

import com.android.shihuo.entity.listitem.ListItemNewYearCheckIn;
import com.google.gson.annotations.SerializedName;

public class DataNewYearCheckIn {
	
	@SerializedName("checkin")
	private ListItemNewYearCheckIn checkIn;

	public ListItemNewYearCheckIn getCheckIn() {
		return checkIn;
	}

	public void setCheckIn(ListItemNewYearCheckIn checkIn) {
		this.checkIn = checkIn;
	}
	
}
