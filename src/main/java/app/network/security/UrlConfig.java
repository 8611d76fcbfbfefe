/*
 * Maps a numeric environment to a host URL. Only 0, 2 and 3 are known, so the initial 255 or any
 * other value yields an empty string.
 */
package app.network.security;

public class UrlConfig {

    public static int currentEnv = 255;

    /**
     * 获取域名
     */
    public static String getBaseUrl() {
        switch (currentEnv) {
            case 0:
                return "https://bds.snssdk.com";
            case 2:
                return "https://bds-sg.byteoversea.com";
            case 3:
                return "https://bds-va.byteoversea.com";
            default:
                return "";
        }
    }

    public static synchronized void setEnvironment(int env) {
        currentEnv = env;
    }

}
