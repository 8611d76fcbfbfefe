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
            .c(R.mipmap.man)
            .a(R.mipmap.man)
            .b(R.mipmap.man);

    public static void load(Context context, Object uri, ImageView imageView) {
        // Filled once on first use and reused afterwards. It is applied after defaultOptions, so
        // it wins where both set the same option.
        if (RequestOptions.A == null) {
            RequestOptions.A = new RequestOptions().b().a();
        }
        RequestOptions requestOption = RequestOptions.A;
        Glide.b(context).load(uri).apply(defaultOptions).apply(requestOption).into(imageView);
    }

    /**
     * Acts on the instance obtained from e_2.b; pair each call with resumeLoading.
     */
    public static void pauseLoading() {
        Glide.b(e_2.b).i();
    }

    public static void resumeLoading() {
        Glide.b(e_2.b).h();
    }




}
