package app.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quadelin.bdd.R;

import app.util.AppHelper;

/**
 * 这是一个加载模块针对Glide库的一个封装加载
 */
public final class ImageLoader {

    /**
     * Shared by every load call; all three options use the same R.mipmap.man drawable.
     */
    public static RequestOptions defaultOptions = new RequestOptions()
            .placeholder(R.mipmap.man)
            .error(R.mipmap.man)
            .fallback(R.mipmap.man);

    public static void load(Context context, Object uri, ImageView imageView) {
        // Glide's shared circle-crop options. It is applied after defaultOptions, so
        // it wins where both set the same option.
        Glide.with(context).load(uri).apply(defaultOptions).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Acts on the instance obtained from AppHelper.appContext; pair each call with resumeLoading.
     */
    public static void pauseLoading() {
        Glide.with(AppHelper.appContext).pauseRequests();
    }

    public static void resumeLoading() {
        Glide.with(AppHelper.appContext).resumeRequests();
    }




}
