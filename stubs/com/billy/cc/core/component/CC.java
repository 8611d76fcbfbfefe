// Stand-in for the CC component router's call (CC, with its Builder): finds a registered component by name and returns the result it sends.
package com.billy.cc.core.component;

import java.util.HashMap;
import java.util.Map;

public class CC {
    /** Debug, verbose log and remote-call switches: kept as set; this router logs nothing and calls in-process only. */
    private static boolean debug, verboseLog, remoteCC;
    private static final Map<String, IComponent> components = new HashMap<>();
    private static final Map<String, CCResult> sent = new HashMap<>();
    private static int lastCallId;

    private String componentName;
    private String actionName;
    private String callId;

    public static void enableDebug(boolean enable) {
        debug = enable;
    }

    public static void enableVerboseLog(boolean enable) {
        verboseLog = enable;
    }

    public static void enableRemoteCC(boolean enable) {
        remoteCC = enable;
    }

    /** Registers a component under its getName(); the program calls this at start-up. */
    public static void register(IComponent component) {
        components.put(component.getName(), component);
    }

    /** Starts a call to the named component. */
    public static Builder obtainBuilder(String componentName) {
        Builder builder = new Builder();
        builder.cc.componentName = componentName;
        return builder;
    }

    /** Sends a component's result for the call with this id. */
    public static void sendCCResult(String callId, CCResult result) {
        sent.put(callId, result);
    }

    public String getActionName() {
        return actionName;
    }

    public String getCallId() {
        return callId;
    }

    /** Calls the component synchronously; an unknown name or no result sent gives an empty result. */
    public CCResult call() {
        callId = String.valueOf(++lastCallId);
        IComponent component = components.get(componentName);
        if (component != null) {
            component.onCall(this);
        }
        CCResult result = sent.remove(callId);
        return result != null ? result : new CCResult();
    }

    public static class Builder {
        /** The call being built. */
        private final CC cc = new CC();

        public Builder setActionName(String actionName) {
            cc.actionName = actionName;
            return this;
        }

        public CC build() {
            return cc;
        }
    }
}
