/*
 * Holds the shared Gson instance used to read and write cached data. It is built from
 * createBuilder with lenient parsing and a fixed date pattern.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 这是一个JSON转换配置
 */

public class JsonConfig {
    public static GsonBuilder createBuilder() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        // Dates carry a numeric zone offset such as +0800.
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        return gsonBuilder;
    }

    public static final Gson gson = createBuilder().create();
    static {
        GsonBuilder builder = createBuilder();

        builder.excludeFieldsWithoutExposeAnnotation();

        builder.create();
    }
}
