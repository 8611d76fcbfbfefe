// Stand-in for the CC component router's call (CC, with its Builder): finds a registered component by name and returns the result it sends.
package d.c.b.a.a;

import java.util.HashMap;
import java.util.Map;

public class a {
    /** Debug, verbose log and remote-call switches: kept as set; this router logs nothing and calls in-process only. */
    public static boolean u, v, w;
    private static final Map<String, j_2> components = new HashMap<>();
    private static final Map<String, c_2> sent = new HashMap<>();
    private static int lastCallId;

    public String componentName;
    /** Action name. */
    public String h;
    /** Call id. */
    public String q;

    /** Registers a component under its getName(); the program calls this at start-up. */
    public static void register(j_2 component) {
        components.put(component.getName(), component);
    }

    /** Starts a call to the named component. */
    public static b_2 a(String componentName) {
        b_2 builder = new b_2();
        builder.a_4.componentName = componentName;
        return builder;
    }

    /** Sends a component's result for the call with this id. */
    public static void a(String callId, c_2 result) {
        sent.put(callId, result);
    }

    /** Calls the component synchronously; an unknown name or no result sent gives an empty result. */
    public c_2 a() {
        q = String.valueOf(++lastCallId);
        j_2 component = components.get(componentName);
        if (component != null) {
            component.a(this);
        }
        c_2 result = sent.remove(q);
        return result != null ? result : new c_2();
    }

    public static class b_2 {
        /** The call being built. */
        public final a a_4 = new a();

        public a a() {
            return a_4;
        }
    }
}
