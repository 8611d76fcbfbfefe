/*
 * Wraps blankj SPUtils' default store behind one shared instance; every getter and put looks the
 * store up again through store(), so this class holds no values of its own and each call goes
 * straight to the store.
 */
package app.common.prefs;

import com.blankj.utilcode.util.SPUtils;

/**
 * The app's preferences: the same store as blankj SPUtils' default one, so a key written through either is read
 * through both.
 */
public class PrefsUtil {

    private static final PrefsUtil INSTANCE = new PrefsUtil();

    public static PrefsUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every call instead of being kept in a field.
     */
    private SPUtils store() {
        return SPUtils.getInstance();
    }

    public String getString(String key) {
        return store().getString(key);
    }

    /**
     * defaultValue comes back when the key is absent; AppVersionUtils passes -1 for login_status,
     * so a login never saved differs from every stored status.
     */
    public int getInt(String key, int defaultValue) {
        return store().getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return store().getLong(key, defaultValue);
    }

    /**
     * This overload leaves the default to SPUtils.
     */
    public boolean getBoolean(String key) {
        return store().getBoolean(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return store().getBoolean(key, defaultValue);
    }

    public void put(String key, String value) {
        store().put(key, value);
    }

    public void put(String key, int value) {
        store().put(key, value);
    }

    public void put(String key, long value) {
        store().put(key, value);
    }

    public void put(String key, boolean value) {
        store().put(key, value);
    }

    public void remove(String key) {
        store().remove(key);
    }
}
