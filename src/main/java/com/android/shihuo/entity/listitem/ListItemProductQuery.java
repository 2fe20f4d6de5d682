/*
 * Gson model for one trial product in a product query list: gid, name, image, remark, price, the
 * number of places, the places left, mode, and the shop code it comes from.
 */
package com.android.shihuo.entity.listitem;

import com.google.gson.annotations.Expose;

/**
 * 试用商品
 */
public class ListItemProductQuery {

	@Expose
	private int gid;
	@Expose
	private String name;
	@Expose
	private String img;
	@Expose
	private String remark;
	/**
	 * A float cannot hold most decimal prices exactly, e.g. 19.9 is stored as about 19.8999996, so
	 * format it before showing it.
	 */
	@Expose
	private float price;
	@Expose
	private int limit; // 名额
	/**
	 * Going by the field notes, over is the remaining count out of limit; nothing here keeps over
	 * at or below limit.
	 */
	@Expose
	private int over; // 剩余
	@Expose
	private int mode;
	/**
	 * The code is kept as sent, and a value other than 1, 2 or 3 is stored unchanged.
	 */
	@Expose
	private int from; // 1 淘宝 2 天猫 3 京东

	public int getGid() {
		return gid;
	}

	public void setGid(int gid) {
		this.gid = gid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public int getOver() {
		return over;
	}

	public void setOver(int over) {
		this.over = over;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getFrom() {
		return from;
	}

	public void setFrom(int from) {
		this.from = from;
	}

}
