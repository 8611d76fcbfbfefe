/*
 * Single shared PreferenceStore backed by a fixed file name; getInstance creates it on first use
 * with double-checked locking on a volatile field.
 */
package app.preference;

/**
 * 这是一个基本数据的本地存储
 */
public class BasicDataPreference extends PreferenceStore {
    public static volatile BasicDataPreference instance;

    public static BasicDataPreference getInstance() {
        if (instance == null) {
            synchronized (BasicDataPreference.class) {
                if (instance == null) {
                    instance = new BasicDataPreference();
                }
            }
        }
        return instance;

    }

    @Override
    public String getPreferenceName() {
        return "network_api_module_basic_data_preference";
    }
}
