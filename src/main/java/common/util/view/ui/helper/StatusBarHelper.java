package common.util.view.ui.helper;

import app.network.util.Md5Util;

import java.util.Map;
import java.util.TreeMap;

/**
 * The app's static helpers for the status and title bars, views, text and request signing.
 */
public class StatusBarHelper {

    /**
     * Signs a request's fields: the fields sorted by name, written "name=value" and joined with "&", hashed with MD5.
     * A null value counts as empty. The API server checks the same rule.
     */
    public static String sign(Map<String, String> fields) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : new TreeMap<>(fields).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(field.getKey()).append('=').append(field.getValue() == null ? "" : field.getValue());
        }
        return Md5Util.md5(text.toString());
    }
}
