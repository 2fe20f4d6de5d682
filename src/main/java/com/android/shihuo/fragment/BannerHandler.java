/*
 * Advances the banner pager of IndexFragment by one page on message 2, wrapping to the first page
 * after the last. A set isPaused flag makes one message do nothing and clears the flag.
 */
package com.android.shihuo.fragment;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler{
	final IndexFragment fragment;
	
	BannerHandler(IndexFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
			switch(msg.what) {
			case 2 :{
				// The pause flag swallows exactly one tick: it is reset here, so the next message
				// 2 advances the pager again.
				if (fragment.isPaused) {
					fragment.isPaused = false;
					break;
				}
				// 自动翻到下一页，到最后一页后回到第一页
				int currentItem = fragment.bannerPager.getCurrentItem();
				int size = fragment.banners == null ? 0 : fragment.banners.size();
				size--;
				// Example: 4 banners give size 3, so item 2 goes to 3 and item 3 wraps to 0. With
				// null banners size becomes -1 and the pager always goes to 0.
				currentItem = currentItem < size ? currentItem + 1 : 0;
				fragment.bannerPager.setCurrentItem(currentItem, true);
				break;
			}
	}
}

}
