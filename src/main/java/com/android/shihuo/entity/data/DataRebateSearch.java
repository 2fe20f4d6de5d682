/*
 * Holds the search parameters for a rebate product's details. The two ids are ints, and the
 * keyword, price range, store, region and image are strings, copied from JSON keys of the same
 * names.
 */
package com.android.shihuo.entity.data;

import com.google.gson.annotations.Expose;

/**
 * 返利详情搜索
 */
public class DataRebateSearch {
   
    /**
     * Gson leaves an int at 0 when its key is absent, so 0 cannot be told apart from a missing id.
     */
    @Expose
    private int rid;
    @Expose
    private int rebate_type;   //返利详情类型 
    
    @Expose
    private String keyword;
    /**
     * Kept as the raw string from the response, with no parsing into numbers here.
     */
    @Expose
    private String price_range;
    @Expose
    private String store_name;
    
    @Expose
    private String region;
    @Expose
    private String search_img;
	public int getRid() {
		return rid;
	}
	public void setRid(int rid) {
		this.rid = rid;
	}
	public int getRebate_type() {
		return rebate_type;
	}
	public void setRebate_type(int rebate_type) {
		this.rebate_type = rebate_type;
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
	public String getRegion() {
		return region;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public String getSearch_img() {
		return search_img;
	}
	public void setSearch_img(String search_img) {
		this.search_img = search_img;
	}
 

}
