package app.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quadelin.bdd.R;

import b.a.a.b.g.e_2;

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
        RequestOptions requestOption = RequestOptions.circleCropTransform();
        Glide.with(context).load(uri).apply(defaultOptions).apply(requestOption).into(imageView);
    }

    /**
     * Acts on the instance obtained from e_2.b; pair each call with resumeLoading.
     */
    public static void pauseLoading() {
        Glide.with(e_2.b).pauseRequests();
    }

    public static void resumeLoading() {
        Glide.with(e_2.b).resumeRequests();
    }




}
