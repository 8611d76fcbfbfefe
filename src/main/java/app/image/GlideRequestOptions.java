/*
 * Final RequestOptions subclass whose overrides each call the matching base method and cast the
 * result back to GlideRequestOptions, so option chains keep this type.
 * GlideRequestManager.setRequestOptions turns any other options into this type by applying them
 * onto a new instance. The casts rely on the base methods returning this object or a copy of it
 * with the same runtime class.
 */
package app.image;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * {@link GlideRequestManager} 使用的请求选项
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * After this, each later option change works on a copy instead of altering this instance.
     */
    @NonNull
    @Override
    public GlideRequestOptions autoClone() {
        return (GlideRequestOptions) super.autoClone();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    /**
     * Crops to a circle, the same transformation RequestOptions.circleCropTransform provides.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    @NonNull
    @Override
    public GlideRequestOptions lock() {
        // Locks this instance itself, like every lock().
        return (GlideRequestOptions) super.lock();
    }

    /**
     * Returns a copy that can then be changed on its own.
     */
    @CheckResult
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    /**
     * Copies every option set on the argument onto this instance, replacing values already here.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
        return (GlideRequestOptions) super.apply(options);
    }

    /**
     * Pixel size to load at, e.g. override(200, 100) loads 200 by 100 whatever the target view
     * measures.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * The placeholder shows while loading, error after a failure, and fallback when the model is
     * null.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions placeholder(@DrawableRes int drawableRes) {
        return (GlideRequestOptions) super.placeholder(drawableRes);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions fallback(@DrawableRes int drawableRes) {
        return (GlideRequestOptions) super.fallback(drawableRes);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions error(@DrawableRes int drawableRes) {
        return (GlideRequestOptions) super.error(drawableRes);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions priority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    /**
     * Controls only the memory cache; disk caching is set through diskCacheStrategy.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions skipMemoryCache(boolean skip) {
        return (GlideRequestOptions) super.skipMemoryCache(skip);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    /**
     * True makes the request fail rather than fetch when nothing is cached.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions onlyRetrieveFromCache(boolean flag) {
        return (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    /**
     * Names the resource class to decode into; the Class is raw to match the base signature.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions decode(@NonNull Class resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    /**
     * Stores a value for a decoder or encoder option, keyed by the Option object.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions set(@NonNull Option option, @NonNull Object value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    /**
     * Changes the cache key, so results cached under a different signature are not reused.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions signature(@NonNull Key signature) {
        return (GlideRequestOptions) super.signature(signature);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions transform(@NonNull Transformation transformation) {
        // Casts the result like the other overrides.
        return (GlideRequestOptions) super.transform(transformation);
    }

}
