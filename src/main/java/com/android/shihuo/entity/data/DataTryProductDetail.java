/*
 * Plain Gson data holder for one trial product. TryProductDetailListener parses it from
 * JsonTryProductDetail, stores it in SessionData.tryProductDetail and passes it to the callback of
 * TryApi.queryProductDetail. Its fields cover identity, display text for the two application
 * steps, price and deposit, quota counts and int flags. The class has no logic beyond one getter
 * and setter per field.
 */
package com.android.shihuo.entity.data;

import com.google.gson.annotations.Expose;

/**
 * 试用商品详情
 */
public class DataTryProductDetail {

	@Expose
	private int gid;
	@Expose
	private String name;
	@Expose
	private String img;
	@Expose
	private String link; // 商品地址
	@Expose
	private String share_link; // 分享地址
	@Expose
	private String require; // 第一步说明
	@Expose
	private String detail; // 第二步说明
	/**
	 * price and money are floats. A missing key leaves 0.0, so a product with no deposit key shows
	 * a deposit of 0.
	 */
	@Expose
	private float price; // 价格
	@Expose
	private float money; // 押金
	@Expose
	private int apply; // 是否已申请 0/1
	/**
	 * apply_num, limit and over are separate server values that are stored as given. Nothing here
	 * ties them together; for example, limit 10 and over 3 are kept as sent.
	 */
	@Expose
	private int apply_num; // 申请人数
	@Expose
	private int limit; // 名额
	@Expose
	private int over; // 剩余
	@Expose
	private int mode;
	@Expose
	private int from; // 1 淘宝 2 天猫 3 京东
	/**
	 * The value 2 marks the search assistant; TryApi.search fetches the search-assistant data by
	 * gid.
	 */
	@Expose
	private int goods_type; // 2 为搜索助手
	@Expose
	private int free_post; // 1 包邮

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

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getShare_link() {
		return share_link;
	}

	public void setShare_link(String share_link) {
		this.share_link = share_link;
	}

	public String getRequire() {
		return require;
	}

	public void setRequire(String require) {
		this.require = require;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public float getMoney() {
		return money;
	}

	public void setMoney(float money) {
		this.money = money;
	}

	public int getApply() {
		return apply;
	}

	public void setApply(int apply) {
		this.apply = apply;
	}

	public int getApply_num() {
		return apply_num;
	}

	public void setApply_num(int apply_num) {
		this.apply_num = apply_num;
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

	public int getGoods_type() {
		return goods_type;
	}

	public void setGoods_type(int goods_type) {
		this.goods_type = goods_type;
	}

	public int getFree_post() {
		return free_post;
	}

	public void setFree_post(int free_post) {
		this.free_post = free_post;
	}

}
