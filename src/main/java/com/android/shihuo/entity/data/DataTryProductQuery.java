/*
 * Holds an order lookup result: an info text and a list of logistics entries, mapped from the keys
 * info and list onto the m-prefixed fields.
 */
package com.android.shihuo.entity.data;

import com.android.shihuo.entity.listitem.ListItemProductQuery;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 订单查询
 */
public class DataTryProductQuery {
	
	@SerializedName("info")
	private String mInfo;   // 查询信息
	@SerializedName("list")
	private List<ListItemProductQuery> mList;  //物流状态列表
	/**
	 * The accessors drop the m prefix, so callers use getInfo and getList while the JSON keys stay
	 * info and list.
	 */
	public String getInfo() {
		return mInfo;
	}
	public void setInfo(String mInfo) {
		this.mInfo = mInfo;
	}
	public List<ListItemProductQuery> getList() {
		return mList;
	}
	public void setList(List<ListItemProductQuery> mList) {
		this.mList = mList;
	}

 

}
