package app.share;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.AppHelper;

/**
 * The app's one link to WeChat: sign-in requests, their answers and shares all go through this IWXAPI.
 */
public class WeChatShare {

    /**
     * The WeChat app id: system property "wechat.app.id", this placeholder by default.
     */
    private static final String APP_ID = System.getProperty("wechat.app.id", "YOUR_WECHAT_APP_ID");

    private static WeChatShare instance;

    public final IWXAPI api;

    /**
     * The same IWXAPI as api.
     */
    public final IWXAPI wxApi;

    private WeChatShare() {
        api = WXAPIFactory.createWXAPI(AppHelper.appContext, APP_ID, true);
        api.registerApp(APP_ID);
        wxApi = api;
    }

    public static synchronized WeChatShare getInstance() {
        if (instance == null) {
            instance = new WeChatShare();
        }
        return instance;
    }

    /**
     * Sends the image to a WeChat chat, with a small copy as its thumbnail.
     */
    public void shareImage(Bitmap bitmap) {
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        message.setThumbImage(Bitmap.createScaledBitmap(bitmap, 150, Math.max(1, 150 * bitmap.getHeight() / bitmap.getWidth()), true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
