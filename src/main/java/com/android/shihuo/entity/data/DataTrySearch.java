/*
 * Holds the search parameters for a trial product's details. It has the same shape as
 * DataRebateSearch, with gid and goods_type in place of rid and rebate_type.
 */
package com.android.shihuo.entity.data;

import com.google.gson.annotations.Expose;

/**
 * 试用详情搜索
 */
public class DataTrySearch {
   
    /**
     * An absent int key leaves 0, the same as for the rebate search ids.
     */
    @Expose
    private int  gid;
    @Expose
    private int  goods_type;
    
    @Expose
    private String keyword;
    @Expose
    private String price_range;
    @Expose
    private String store_name;
    
    /**
     * Null when the response has no search_img key; no checking is done here.
     */
    @Expose
    private String search_img;
    @Expose
    private String region;
    
	public int getGid() {
		return gid;
	}
	public void setGid(int gid) {
		this.gid = gid;
	}
	public int getGoods_type() {
		return goods_type;
	}
	public void setGoods_type(int goods_type) {
		this.goods_type = goods_type;
	}
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public String getPrice_range() {
		return price_range;
	}
	public void setPrice_range(String price_range) {
		this.price_range = price_range;
	}
	public String getStore_name() {
		return store_name;
	}
	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}

	public String getSearch_img() {
		return search_img;
	}
	public void setSearch_img(String search_img) {
		this.search_img = search_img;
	}
	public String getRegion() {
		return region;
	}
	public void setRegion(String region) {
		this.region = region;
	}
   

}
