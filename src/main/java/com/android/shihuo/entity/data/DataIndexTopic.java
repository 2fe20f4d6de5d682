/*
 * Splits the home page topics into one main item and a list of the others, all DataIndexTopicItem
 * objects that Gson fills from keys with the same names.
 */
package com.android.shihuo.entity.data;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 首页专题
 */
public class DataIndexTopic {

	@Expose
	private DataIndexTopicItem mainTopic; // 专题
	/**
	 * Stays null when the response has no otherTopic key, so callers get null rather than an empty
	 * list.
	 */
	@Expose
	private List<DataIndexTopicItem> otherTopic; // 专题列表

	public DataIndexTopicItem getMainTopic() {
		return mainTopic;
	}

	public void setMainTopic(DataIndexTopicItem mainTopic) {
		this.mainTopic = mainTopic;
	}

	public List<DataIndexTopicItem> getOtherTopic() {
		return otherTopic;
	}

	public void setOtherTopic(List<DataIndexTopicItem> otherTopic) {
		this.otherTopic = otherTopic;
	}

}
