/*
 * Gson model for one entry in my rebates: the ids rid and roid, product name, image, share link,
 * order number, two prices and a discount, the seconds left until payback, a status code and a
 * nested status text with its colour. After a successful order-number edit, RebateOrderNumCallback
 * writes the entered number into order_num, so the item matches the screen without a reload.
 */
package com.android.shihuo.entity.listitem;

import com.google.gson.annotations.Expose;

/**
 * 我的返利
 */
public class ListItemRebateMyRebate {

	@Expose
	private int rid;
	@Expose
	private int roid; // 返利订单id
	@Expose
	private String name;
	@Expose
	private String img;
	@Expose
	private String share_link;
	@Expose
	private String order_num; // 订单号
	@Expose
	private float d_price;
	@Expose
	private float p_price;
	@Expose
	private float discount;
	/**
	 * A count of seconds in a long; e.g. 90061 is 1 day, 1 hour, 1 minute and 1 second.
	 */
	@Expose
	private long payback_in; // 距返款秒数
	/**
	 * The int code is kept as sent; this class does not check it against RefundStatus.
	 */
	@Expose
	private int status; // RefundStatus
	/**
	 * Gson leaves this null when the reply has no info object, so check it before reading text or
	 * color.
	 */
	@Expose
	private Info info; // 状态说明

	public int getRid() {
		return rid;
	}

	public void setRid(int rid) {
		this.rid = rid;
	}

	public int getRoid() {
		return roid;
	}

	public void setRoid(int roid) {
		this.roid = roid;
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

	public String getShare_link() {
		return share_link;
	}

	public void setShare_link(String share_link) {
		this.share_link = share_link;
	}

	public String getOrder_num() {
		return order_num;
	}

	public void setOrder_num(String order_num) {
		this.order_num = order_num;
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

	public float getDiscount() {
		return discount;
	}

	public void setDiscount(float discount) {
		this.discount = discount;
	}

	public long getPayback_in() {
		return payback_in;
	}

	public void setPayback_in(long payback_in) {
		this.payback_in = payback_in;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Info getInfo() {
		return info;
	}

	public void setInfo(Info info) {
		this.info = info;
	}

	/**
	 * 状态说明
	 */
	public static class Info {

		@Expose
		private String text;
		/**
		 * The code is kept as sent; a value outside 1 to 3 is stored unchanged.
		 */
		@Expose
		private int color; // 1 蓝 2 红 3 灰

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public int getColor() {
			return color;
		}

		public void setColor(int color) {
			this.color = color;
		}

	}

}
