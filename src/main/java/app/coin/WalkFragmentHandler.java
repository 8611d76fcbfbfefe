/*
 * Registers a CC component named "fragment_walk" that answers the "action_fragment_walk" action
 * with a new WalkFragment in the result data; any other action name gets an unsupported-action
 * error.
 */
package app.coin;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.quadelin.bdd.walk.WalkFragment;

public class WalkFragmentHandler implements IComponent {
    @Override
    public boolean onCall(CC actionRequest) {
        String action = actionRequest.getActionName();

        switch (action) {
            case "action_fragment_walk":
                CCResult actionResult = new CCResult();
                actionResult.addData("fragment_walk", new WalkFragment());
                // The result is routed by call id, so it reaches the caller that issued this
                // request.
                CC.sendCCResult(actionRequest.getCallId(), actionResult);
                return true;
            default:
                CC.sendCCResult(actionRequest.getCallId(), CCResult.errorUnsupportedActionName());
                return false;
        }
    }

    @Override
    public String getName() {
        return "fragment_walk";
    }
}
