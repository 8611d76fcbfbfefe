// Stand-in for the CC component router's result (CCResult) with its data map.
package com.billy.cc.core.component;

import java.util.HashMap;
import java.util.Map;

public class CCResult {
    /** Data the component put in. */
    private final Map<String, Object> data = new HashMap<>();

    public CCResult addData(String key, Object value) {
        data.put(key, value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T getDataItem(String key) {
        return (T) data.get(key);
    }

    /** Result for an action the component does not support: no data. */
    public static CCResult errorUnsupportedActionName() {
        return new CCResult();
    }
}
