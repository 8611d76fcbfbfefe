/*
 * Opens links from app code. App links with the "scheme" scheme become VIEW intents limited to
 * this package, other URLs open in BaseBrowserActivity, and whole intents are handed to UrlRouter.
 */
package app.web.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.home.common.IntentResolver;

import app.util.AppHelper;

import com.quadelin.bdd.HomeActivity;
import com.quadelin.bdd.utils.browser.BaseBrowserActivity;

public class LinkOpener {

    static {
        // Registers the "home" route when this class is first loaded, so UrlRouter can resolve
        // /native with name=home only after LinkOpener has been used.
        UrlRouter.routes.put("home", HomeActivity.class);
    }

    public static void openIntent(Activity activity, Intent intent) {
        if ((activity == null) || (intent == null)) {
            return;
        }
        // The intent is stored on the activity before routing; the router's true or false result
        // is ignored here.
        activity.setIntent(intent);
        UrlRouter.instance.handleIntent(activity, intent);
    }

    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (AppHelper.isAppLink(url)) {
            if (!TextUtils.isEmpty(url)) {
                Uri queryUri = Uri.parse(url);
                if ("scheme".equals(queryUri.getScheme())){
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(queryUri);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setPackage(context.getPackageName());
                    // The intent starts only if some activity in this package resolves it. App
                    // links with any other scheme do nothing.
                    if (IntentResolver.canResolve(context, intent)) {
                        context.startActivity(intent);
                    }
                }
            }
        } else {
            context.startActivity(new Intent(context, BaseBrowserActivity.class).putExtra("url", url));
        }
    }

}
