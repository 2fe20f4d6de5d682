/*
 * Carries the New Year page data: the check-in object as a plain string map and the list of gifts,
 * both mapped by @SerializedName.
 */
package com.android.shihuo.entity.data;

import com.android.shihuo.entity.listitem.ListItemNewYearGift;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class DataNewYearIndexData {
	
	/**
	 * Each check-in value is read as a string, so a value that is itself a JSON object or array
	 * does not fit this type.
	 */
	@SerializedName("checkin")
	private HashMap<String, String> checkIn;
	@SerializedName("gifts")
	private List<ListItemNewYearGift> gifts;
	
	public HashMap<String, String> getCheckIn() {
		return checkIn;
	}
	public void setCheckIn(HashMap<String, String> checkIn) {
		this.checkIn = checkIn;
	}
	public List<ListItemNewYearGift> getGifts() {
		return gifts;
	}
	public void setGifts(List<ListItemNewYearGift> gifts) {
		this.gifts = gifts;
	}
}
