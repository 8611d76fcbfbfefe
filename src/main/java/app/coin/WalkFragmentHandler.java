package app.coin;

import com.quadelin.bdd.walk.WalkFragment;

import d.c.b.a.a.a;
import d.c.b.a.a.c_2;
import d.c.b.a.a.j_2;

public class WalkFragmentHandler implements j_2 {
    @Override
    public boolean a(a actionRequest) {
        String action = actionRequest.h;

        switch (action) {
            case "action_fragment_walk":
                c_2 actionResult = new c_2();
                actionResult.a("fragment_walk", new WalkFragment());
                a.a(actionRequest.q, actionResult);
                return true;
            default:
                a.a(actionRequest.q, c_2.b());
                return false;
        }
    }

    @Override
    public String getName() {
        return "fragment_walk";
    }
}
