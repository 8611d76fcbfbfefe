/*
 * Turns app-link intents into screen launches. handleIntent checks the intent's URI, parses its
 * query string and dispatches on the path. Screens are looked up in the shared static routes map,
 * and query parameters are passed on as string extras.
 */
package app.web.route;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.home.common.QueryParams;

import app.util.AppHelper;

import com.blankj.utilcode.util.LogUtils;

import com.quadelin.bdd.utils.browser.BaseBrowserActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UrlRouter {

    /**
     * Maps a route name to an Activity class. Other classes such as LinkOpener fill it, and
     * /native and /native_no_params read it.
     */
    public static Map<String, Class<?>> routes = new HashMap<String, Class<?>>();

    public static UrlRouter instance = new UrlRouter();

    //-------------------------------------------------------------------------
    // 处理URL
    //-------------------------------------------------------------------------
    public boolean handleIntent(Activity activity, Intent intent) {
        Uri uri = intent.getData();
        if (uri==null) {
            return false;
        }
        
        String url = uri.toString();
        
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        
        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        
        if (!AppHelper.isAppLink(url)) {
            return false;
        }
        
    	QueryParams params = null;
		// The query runs from the first '?' up to the first '#' after it; for
		// …/native?name=home&id=5#top the parsed string is "name=home&id=5". With no '?', or if
		// parseQuery returns null, an empty QueryParams is used.
		if (url != null && url.indexOf('?') > -1) {
	    	String queryStr = url.substring(url.indexOf('?') + 1);
	    	int barIdx = queryStr.indexOf('#');
	    	if (barIdx > -1) {
	    		queryStr = queryStr.substring(0, barIdx);
	    	} 
	    	params = AppHelper.parseQuery(queryStr);
	    } 
		
		if (params == null) {
			params = new QueryParams();
		}

		Set<String> keys = params.paramMap.keySet();
		
		// 是否需要登录
		boolean needLogin = TextUtils.equals("1", params.getParam("need_login"));
		
		boolean needTouristLogin= TextUtils.equals("1",params.getParam("need_yk_login"));
		if (TextUtils.equals("/jump", path)) {
			String tmpUrl = params.getParam("url");
			Log.e("url",String.valueOf(tmpUrl));
            Bundle bundle = new Bundle();
            bundle.putString("url", tmpUrl);
			try {
				Intent intentUrl = new Intent(activity, BaseBrowserActivity.class);
				intentUrl.setPackage(activity.getPackageName());
				intentUrl.putExtras(bundle);
				// Request code 240 lets the opening Activity recognise the browser's result. A
				// failed start is only logged, and true is still returned.
				activity.startActivityForResult(intentUrl,240);
			}catch (Exception e) {
				LogUtils.e(e.getMessage());
			}
	        return true;
	    } else if (TextUtils.equals("/native", path)) {
            String name = params.getParam("name");
            Bundle bundle = new Bundle();
            Class<?> cls = routes.get(name);
            // An unknown or missing name returns false without starting anything.
            if (cls == null) {
                return false;
            }
            if (keys != null) {
                for (String key : keys) {
                    if (key.equals("name")) {
                        continue;
                    }
                    // Every other parameter is copied as a string extra; for example, id=5 becomes
                    // extra "id" with the value "5".
                    bundle.putString(key, params.getParam(key));
                }
            }
            AppHelper.startActivity(activity, cls, bundle);
        } else if (TextUtils.equals("/native_no_params", path)) {
            String name = params.getParam("a_name");
            try {
                // The name is appended with no separator, so a_name must start with '.':
                // ".HomeActivity" gives com.quadelin.bdd.HomeActivity. A missing class or a null
                // name throws, and the catch only logs it.
                Class<?> cls = Class.forName("com.quadelin.bdd" + name);
                // Only a screen that a route names opens.
                if (!routes.containsValue(cls)) {
                    return false;
                }
                Bundle bundle = new Bundle();
                if (keys != null) {
                    for (String key : keys) {
                        // Unlike /native, this branch copies a_name itself into the extras as
                        // well.
                        bundle.putString(key, params.getParam(key));
                    }
                }
                AppHelper.startActivity(activity, cls, bundle);
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }

        } else if (TextUtils.equals("/home", path)) {
        	
        }
        // Every branch except /jump ends here, so callers get false even when a screen was
        // started.
        return false;
    }
}
