package com.android.shihuo.entity.listitem;

import com.google.gson.annotations.Expose;

/**
 * 返利商品
 */
public class ListItemRebateProduct {

	@Expose
	private int rid;
	@Expose
	private String name;
	@Expose
	private String img;
	@Expose
	private float discount;
	@Expose
	private float d_price;
	@Expose
	private float p_price;
	@Expose
	private int free_post;
	@Expose
	private int from;
	@Expose
	private int stock;

	public int getRid() {
		return rid;
	}

	public void setRid(int rid) {
		this.rid = rid;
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

	public float getDiscount() {
		return discount;
	}

	public void setDiscount(float discount) {
		this.discount = discount;
	}

	public float getD_price() {
		return d_price;
	}

	public void setD_price(float d_price) {
		this.d_price = d_price;
	}

	public float getP_price() {
		return p_price;
	}

	public void setP_price(float p_price) {
		this.p_price = p_price;
	}

	public int getFree_post() {
		return free_post;
	}

	public void setFree_post(int free_post) {
		this.free_post = free_post;
	}

	public int getFrom() {
		return from;
	}

	public void setFrom(int from) {
		this.from = from;
	}

	public int getStock() {
		return stock;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

}
