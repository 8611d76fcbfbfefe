package app.util;

import d.j.a.j_2;
import d.j.a.k;
import d.j.a.z.n;

/**
 * 这是一个JSON转换配置
 */

public class JsonConfig {
    /**
     * Returns a new builder on each call, so changes to one builder never reach gson.
     */
    public static k createBuilder() {
        k gsonBuilder = new k();
        gsonBuilder.p = true;
        gsonBuilder.h = "yyyy-MM-dd'T'HH:mm:ssZ";
        return gsonBuilder;
    }

    public static final j_2 gson = createBuilder().a();
    static {
        k builder = createBuilder();

        n newSettings = builder.a.clone();
        newSettings.d = true;
        builder.a = newSettings;

        builder.a();
    }
}
