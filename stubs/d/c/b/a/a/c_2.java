// Stand-in for the CC component router's result (CCResult) with its data map.
package d.c.b.a.a;

import java.util.HashMap;
import java.util.Map;

public class c_2 {
    /** Data the component put in. */
    public final Map<String, Object> d_4 = new HashMap<>();

    public void a(String key, Object value) {
        d_4.put(key, value);
    }

    /** Result for an action the component does not support: no data. */
    public static c_2 b() {
        return new c_2();
    }
}
