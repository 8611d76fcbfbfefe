/*
 * Header provider whose constructor fills params with fixed app identifiers and values read from
 * android.os.Build, while isEnabled reports false.
 */
package app.home;

import android.os.Build;

import app.network.HeaderHolder;

import java.util.HashMap;

public class DeviceInfoProvider implements HeaderHolder {

    @Override
    public boolean isEnabled() {
        return false;
    }


    /**
     * Filled once at construction; nothing in this class changes it afterwards.
     */
    public HashMap<String, String> params = new HashMap<>();

    public DeviceInfoProvider() {
        params.put("applicationId", "com.quadelin.bdd");
        params.put("appVersion", "1.0.0");
        params.put("appVersionCode", String.valueOf(100));
        params.put("os", "android");
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("deviceModel", Build.DEVICE);
        params.put("deviceBrand", Build.BRAND);
        params.put("deviceManufacturer", Build.MANUFACTURER);
    }

}
