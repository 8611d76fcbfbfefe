/*
 * Base for stores that open a SharedPreferences file when constructed, choosing the file by the
 * name the subclass returns.
 */
package app.preference;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 这是一个抽象的数据偏好存储类，用来配置本地存储的字符串
 */
public abstract class PreferenceStore {

    /**
     * 获取当前文件的名称
     */
    public abstract String getPreferenceName();

    /**
     * 当前的应用引用
     */
    public static Application application;

    /**
     * 本地参数配置
     */
    public SharedPreferences preferences;

    /**
     * 初始化当前本地配置项
     */
    public PreferenceStore() {
        // This is called from the constructor before subclass fields are set, so the name must not
        // depend on them; application must be set before any store is built.
        String fileName = getPreferenceName();

        if ((fileName == null || fileName.length() <= 0)) {
            // 使用默认的参数文件
            preferences = PreferenceManager.getDefaultSharedPreferences(application);
        } else {
            // 使用指定的本地配置文件
            preferences = application.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE);
        }
    }

}
