/*
 * Request manager that makes every request builder a GlideRequestBuilder and keeps its default
 * options as GlideRequestOptions. The as, asBitmap, asDrawable and load overrides only create,
 * narrow or cast what the base methods build.
 */
package app.image;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * 这是一个GlideRequestManager请求加载对象
 */
public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode requestManagerTreeNode, @NonNull Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder as(@NonNull Class resourceClass) {
        // Every builder this manager creates is a GlideRequestBuilder. The casts in asBitmap(), asDrawable() and
        // load() hold only while this stays true.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }


    @Override
    public void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // Other option objects are copied onto a fresh GlideRequestOptions. E.g. a plain
        // RequestOptions with a placeholder becomes a GlideRequestOptions with the same
        // placeholder, so the stored defaults are always this subtype.
        if (!(requestOptions instanceof GlideRequestOptions)) {
            requestOptions = new GlideRequestOptions().apply(requestOptions);
        }
        super.setRequestOptions(requestOptions);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder asBitmap() {
        return (GlideRequestBuilder) super.asBitmap();
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder asDrawable() {
        return (GlideRequestBuilder) super.asDrawable();
    }

    @NonNull
    @Override
    @CheckResult
    public RequestBuilder load(@Nullable Object model) {
        // The base load goes through asDrawable, so the result is a GlideRequestBuilder for
        // drawables.
        return (GlideRequestBuilder) super.load(model);
    }

}
