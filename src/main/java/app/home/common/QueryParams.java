package app.home.common;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of a URL's query, by name.
 */
public class QueryParams {

    public final Map<String, String> paramMap = new HashMap<>();

    /**
     * Null when the query has no such parameter.
     */
    public String getParam(String name) {
        return paramMap.get(name);
    }
}
