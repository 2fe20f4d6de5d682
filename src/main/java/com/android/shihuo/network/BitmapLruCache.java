/*
 * Volley image cache that keeps bitmaps in memory and evicts the least recently used ones once
 * their total size passes the limit, counted in KB.
 */
package com.android.shihuo.network;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    // 最大可用内存的 1/8，单位为 KB
    public static int defaultSize() {
        return (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
    }

    public BitmapLruCache() {
        this(defaultSize());
    }

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Gives the size in KB to match defaultSize: a 100x100 ARGB_8888 bitmap has 400 bytes per
        // row, so 40000 bytes, which is 39 after integer division.
        return value.getRowBytes() * value.getHeight() / 1024;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String key, Bitmap bitmap) {
        put(key, bitmap);
    }
}
