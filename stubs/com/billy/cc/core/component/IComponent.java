// Stand-in for the CC component router's component interface (IComponent).
package com.billy.cc.core.component;

public interface IComponent {
    String getName();

    /** Handles a call; the result goes back through CC.sendCCResult(cc.getCallId(), result). */
    boolean onCall(CC cc);
}
