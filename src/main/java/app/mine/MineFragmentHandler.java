/*
 * CC component that answers one action with a new MineFragment, stored in the result under
 * "fragment_mine"; any other action gets an unsupported-action error.
 */
package app.mine;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.quadelin.bdd.mine.MineFragment;

/**
 * The route name matches the key the fragment is stored under.
 */
public class MineFragmentHandler implements IComponent {
    @Override
    public String getName() {
        return "fragment_mine";
    }

    @Override
    public boolean onCall(CC request) {
        // Each branch calls sendCCResult before returning, so the caller gets an answer either
        // way.
        switch (request.getActionName()){
            case "action_fragment_mine":
                CCResult result = new CCResult();
                // A new fragment on each call; none is reused.
                result.addData("fragment_mine", new MineFragment());
                CC.sendCCResult(request.getCallId(),result);
                return true;

            default:
                CC.sendCCResult(request.getCallId(),CCResult.errorUnsupportedActionName());
                return false;

        }
    }
}
