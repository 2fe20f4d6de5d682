/*
 * Plain Gson data holder for a rebate product's detail: ids, display text and links, price and
 * rebate figures, and several int flags. It has no logic; each getter and setter reads or writes
 * one field. Under Gson's default naming, each field binds to the JSON key of the same name. Names
 * such as share_link and d_price must therefore keep that spelling.
 */
package com.android.shihuo.entity.data;

import com.google.gson.annotations.Expose;

/**
 * 返利商品详情
 */
public class DataRebateProductDetail {

	@Expose
	private int rid;
	@Expose
	private String name;
	@Expose
	private String img;
	@Expose
	private String link; // 商品地址
	@Expose
	private String notice; // 说明
	@Expose
	private String share_link; // 分享地址
	@Expose
	private String content; // 内容
	/**
	 * discount, d_price and p_price are floats, so money values carry binary rounding; for
	 * example, 0.1f is stored as about 0.100000001.
	 */
	@Expose
	private float discount; // 折扣
	@Expose
	private float d_price; // 售价（下单价）
	@Expose
	private float p_price; // 返利金额
	/**
	 * These are int flags, not booleans. A missing key reads 0, which for free_post means no free
	 * post and for apply means no order number submitted.
	 */
	@Expose
	private int free_post; // 1 包邮
	@Expose
	private int from; // 1 淘宝 2 天猫 3 京东
	@Expose
	private int apply; // 是否已提交订单号 0/1
	@Expose
	private int stock; // 库存
	/**
	 * Only the value 2 has a meaning noted here. Any other value, including a missing key read as
	 * 0, is not the search assistant.
	 */
	@Expose
	private int rebate_type; // 2 为搜索助手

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

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getShare_link() {
		return share_link;
	}

	public void setShare_link(String share_link) {
		this.share_link = share_link;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	public int getApply() {
		return apply;
	}

	public void setApply(int apply) {
		this.apply = apply;
	}

	public int getStock() {
		return stock;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	public int getRebate_type() {
		return rebate_type;
	}

	public void setRebate_type(int rebate_type) {
		this.rebate_type = rebate_type;
	}

}
