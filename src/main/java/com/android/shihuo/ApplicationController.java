/*
 * Application subclass that sets up process-wide services at start: push registration, the
 * Universal Image Loader singleton, and the version and channel values in SessionData's static
 * fields. It also lazily builds one Volley request queue, which getImageLoader and
 * addToRequestQueue share. getInstance returns null until onCreate finishes, because the static is
 * assigned as its last step.
 */
package com.android.shihuo;

import android.app.Application;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.android.shihuo.network.BitmapLruCache;
import com.android.shihuo.util.StoragePaths;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.StorageUtils;

import lib.app.common.util.log.DebugLog;

import java.io.File;

/**
 * <p>
 * 应用程序全局Controller类
 * 
 */
public class ApplicationController extends Application {
	private static ApplicationController instance;

	// 网络请求队列
	private RequestQueue requestQueue;

	private ImageLoader imageLoader;

	public static synchronized ApplicationController getInstance() {
		return instance;
	}

	/**
	 * Double-checked creation: the outer check skips the lock once the queue exists, and the inner
	 * check stops two threads that both saw null from building two queues.
	 */
	public RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			synchronized (ApplicationController.class) {
				if (requestQueue == null) {
					requestQueue = Volley
							.newRequestQueue(getApplicationContext());
				}
			}
		}
		return requestQueue;
	}

	public ImageLoader getImageLoader() {
		// Called only for its side effect of creating requestQueue, which the ImageLoader
		// constructor below reads directly rather than through the getter.
		getRequestQueue();
		if (imageLoader == null) {
			imageLoader = new ImageLoader(requestQueue,
					new BitmapLruCache());
		}
		return imageLoader;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// 消息推送注册
		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);

		// 初始化图片加载组件
		initImageLoader();

		loadAppInfo();

		instance = this;
	}

	/**
	 * If either lookup throws, the exception is swallowed; a failure on the channel lookup still
	 * keeps the appVersion already assigned, and SessionData otherwise keeps its defaults.
	 */
	private void loadAppInfo() {
		try {
			// Concatenating with an empty string turns a null versionName into the text "null"
			// instead of a null field.
			SessionData.appVersion = ""
					+ getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			SessionData.umengChannel = getPackageManager().getApplicationInfo(
					getPackageName(), PackageManager.GET_META_DATA).metaData
					.getString("UMENG_CHANNEL");
		} catch (Exception e) {
			// Ignore
		}
	}

	private void initImageLoader() {

		File cacheDir = StorageUtils.getOwnCacheDirectory(this, StoragePaths.imageCacheDir);

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_loading).showImageOnFail(R.drawable.ic_loading).cacheInMemory(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();

		L.writeDebugLogs(false);
		L.writeLogs(false);

		// Five loader threads share one unlimited disk cache in cacheDir, and every display
		// defaults to the memory and disk caching and power-of-2 downsampling set above.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.threadPoolSize(5).threadPriority(4).diskCache(new UnlimitedDiskCache(cacheDir))
				.defaultDisplayImageOptions(options).build();

		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
	}

	public <T> void addToRequestQueue(Request<T> req, String tag) {
		// set the default tag if tag is empty
		req.setTag(TextUtils.isEmpty(tag) ? "VolleyPatterns" : tag);

		DebugLog.b("Adding request to queue: %s", req.getUrl());
		getRequestQueue().add(req);

	}
}
