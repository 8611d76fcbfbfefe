/*
 * Glide module that puts Glide's disk cache in a glide folder under MaskPaths.maskDir. It creates
 * the folder if it does not exist, then hands the path and size limit to DiskLruCacheFactory.
 */
package com.quadelin.bdd.basic.img.img;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

import app.share.MaskPaths;

import java.io.File;

@GlideModule
public class GlideCache extends AppGlideModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        String directory = MaskPaths.maskDir + "glide";
        File file = new File(directory);
        if (!file.exists()) {
            file.mkdirs();
        }
        // 100 MB disk cache
        long cacheSize = 104857600L;
        builder.setDiskCache(new DiskLruCacheFactory(directory, cacheSize));
    }
}
