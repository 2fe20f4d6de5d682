package com.android.shihuo.fragment;

import com.android.shihuo.SessionData;
import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataIndex;
import com.android.shihuo.entity.data.DataIndexTopic;
import com.android.shihuo.entity.data.DataIndexTopicItem;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

/**
 * Home header data: the banner pages and the three topic images. An error leaves the header as it
 * is; the list callbacks switch the status views.
 */
class IndexLoadCallback implements ApiCallback<DataIndex> {
    final IndexFragment fragment;

    IndexLoadCallback(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(DataIndex data) {
        if (data == null) {
            return;
        }
        SessionData.getInstance().indexData = data;

        fragment.banners = data.getIndex_banners();
        // A tap before any page change opens the first banner's link.
        if (fragment.banners != null && fragment.banners.size() > 0) {
            fragment.bannerTitle = fragment.banners.get(0).getLink();
        } else {
            fragment.bannerTitle = "";
        }
        fragment.refreshBanners();

        // The main topic fills the square image, the first two other topics the wide ones.
        DataIndexTopic topics = data.getTopics();
        if (topics != null) {
            showTopic(fragment.bannerImage1, topics.getMainTopic());
            List<DataIndexTopicItem> others = topics.getOtherTopic();
            if (others != null && others.size() > 0) {
                showTopic(fragment.bannerImage2, others.get(0));
            }
            if (others != null && others.size() > 1) {
                showTopic(fragment.bannerImage3, others.get(1));
            }
        }
    }

    private void showTopic(NetworkImageView image, DataIndexTopicItem topic) {
        if (topic == null) {
            return;
        }
        image.setImageUrl(topic.getImg(), fragment.imageLoader);
        image.setOnClickListener(new TopicClickListener(fragment, topic.getLink()));
    }

    @Override
    public void onError(String... messages) {

    }
}
