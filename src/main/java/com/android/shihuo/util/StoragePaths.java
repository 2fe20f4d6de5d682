/*
 * Holds two relative directory paths under mihui, one for APK files and one for cached images,
 * joined with the platform's file separator.
 */
package com.android.shihuo.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StoragePaths {
    private static List<File> cacheFiles = new ArrayList<File>();


    public static final String apkDir = "mihui" + File.separator + "apk";

    public static final String imageCacheDir = "mihui" + File.separator + "cacheImgs";

}
