/*
 * Registers a CC component under the name fragment_money that supplies the money screen. For the
 * one action it knows it replies with a fresh MakeMoneyFragment under the key fragment_money; any
 * other action gets an error result.
 */
package app.money.route;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.quadelin.bdd.money.view.MakeMoneyFragment;

public class MoneyFragmentHandler implements IComponent {
    @Override
    public String getName() {
        return "fragment_money";
    }

    @Override
    public boolean onCall(CC request) {
        switch (request.getActionName()){
            case "action_fragment_money":
                CCResult result = new CCResult();
                // A new fragment is created on every call, so callers never share an instance.
                result.addData("fragment_money", new MakeMoneyFragment());
                CC.sendCCResult(request.getCallId(),result);
                return true;

            default:
                // Any other action name, including null, gets the library's unsupported-action
                // error result.
                CC.sendCCResult(request.getCallId(),CCResult.errorUnsupportedActionName());
                return false;

        }
    }
}
