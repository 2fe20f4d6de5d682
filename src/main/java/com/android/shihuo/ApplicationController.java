package com.android.shihuo;

import android.app.Application;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.jpush.android.b.f;

import com.a.a.a.a.a.b;
import com.a.a.b.f_2;
import com.a.a.b.g_2;
import com.android.shihuo.network.BitmapLruCache;
import com.android.shihuo.util.StoragePaths;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.io.File;

/**
 * <p>
 * 应用程序全局Controller类
 * 
 */
public class ApplicationController extends Application {
	/**
	 * Assigned only as the last step of onCreate, so getInstance returns null until the
	 * application's onCreate has finished.
	 */
	private static ApplicationController instance;

	// 网络请求队列
	private RequestQueue requestQueue;

	private ImageLoader imageLoader;

	public static synchronized ApplicationController getInstance() {
		return instance;
	}

	/**
	 * Builds the Volley queue on the first call; every later call returns that same queue.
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
		// Called first so that requestQueue is non-null before the ImageLoader captures it.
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
		f.a(false);
		f.a(this);

		// 初始化图片加载组件
		initImageLoader();

		loadAppInfo();

		instance = this;
	}

	private void loadAppInfo() {
		try {
			// The "" + prefix turns a null versionName into the text "null" instead of null.
			SessionData.appVersion = ""
					+ getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			// If anything here throws, each field not yet assigned keeps its SessionData default.
			SessionData.umengChannel = getPackageManager().getApplicationInfo(
					getPackageName(), PackageManager.GET_META_DATA).metaData
					.getString("UMENG_CHANNEL");
		} catch (Exception e) {
			// Ignore
		}
	}

	private void initImageLoader() {

		File cacheDir = com.a.a.c.h.a(this, StoragePaths.imageCacheDir);

		com.a.a.b.d_2 options = new f_2().a(R.drawable.ic_loading)
				.b(R.drawable.ic_loading).a(true).b(true)
				.a(com.a.a.b.a.e.IN_SAMPLE_POWER_OF_2).a();

		com.a.a.c.e.a(false);
		com.a.a.c.e.b(false);

		com.a.a.b.h config = new com.a.a.b.j(getApplicationContext())
				.a(5).b(4).a(new b(cacheDir)).a(options).a();

		g_2.a().a(config);
	}

	public <T> void addToRequestQueue(Request<T> req, String tag) {
		// set the default tag if tag is empty
		req.setTag(TextUtils.isEmpty(tag) ? "VolleyPatterns" : tag);

		a.a.a.a.c.a_2.b("Adding request to queue: %s", req.f());
		// Goes through getRequestQueue so the queue exists even when nothing was queued before.
		getRequestQueue().add(req);

	}
}
