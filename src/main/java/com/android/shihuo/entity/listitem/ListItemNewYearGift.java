/*
 * Gson model for one New Year prize, holding only its stock count in amount.
 */
package com.android.shihuo.entity.listitem;

import com.google.gson.annotations.Expose;

/**
 * 奖品
 */
public class ListItemNewYearGift {

	@Expose
	private int amount; // 库存

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

}
