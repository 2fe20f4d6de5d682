/*
 * Holds the home page data that Gson fills: one topic block, a list of recommended rebate items
 * and a list of banners. @Expose only matters to a Gson built with
 * excludeFieldsWithoutExposeAnnotation, because a plain new Gson() reads every field anyway.
 */
package com.android.shihuo.entity.data;

import com.android.shihuo.entity.listitem.ListItemIndexBanners;
import com.android.shihuo.entity.listitem.ListItemIndexRecommended;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 首页
 */
public class DataIndex {

	@Expose
	private DataIndexTopic topics; // 专题
	@Expose
	private List<ListItemIndexRecommended> recommended; // 推荐返利列表
	@Expose 
	private List<ListItemIndexBanners> index_banners; // 首页banners

	public DataIndexTopic getTopics() {
		return topics;
	}

	public void setTopics(DataIndexTopic topics) {
		this.topics = topics;
	}

	public List<ListItemIndexRecommended> getRecommended() {
		return recommended;
	}

	public void setRecommended(List<ListItemIndexRecommended> recommended) {
		this.recommended = recommended;
	}

	public List<ListItemIndexBanners> getIndex_banners() {
		return index_banners;
	}

	public void setIndex_banners(List<ListItemIndexBanners> index_banners) {
		this.index_banners = index_banners;
	}

}
