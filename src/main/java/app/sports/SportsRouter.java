/*
 * Registers a CC component under the name fragment_sports. For the matching action it replies with
 * a new SportsFragment under the key fragment_sports; any other action gets the library's
 * unsupported-action error result.
 */
package app.sports;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.quadelin.bdd.sports.SportsFragment;

import java.util.Objects;

public final class SportsRouter implements IComponent {
    @Override
    public String getName() {
        return "fragment_sports";
    }

    @Override
    public boolean onCall(final CC request) {
        final String action = request.getActionName();
        // Objects.equals treats a null action name as a mismatch, so it falls to the error branch
        // instead of throwing.
        if (Objects.equals(action, "action_fragment_sports")){
            CCResult result = new CCResult();
            result.addData("fragment_sports", new SportsFragment());
            CC.sendCCResult(request.getCallId(),result);
            return true;
        }else {

            CC.sendCCResult(request.getCallId(),CCResult.errorUnsupportedActionName());
            return false;

        }
    }
}
