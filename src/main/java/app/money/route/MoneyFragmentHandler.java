package app.money.route;

import com.quadelin.bdd.money.view.MakeMoneyFragment;

import d.c.b.a.a.a;
import d.c.b.a.a.c_2;
import d.c.b.a.a.j_2;

/**
 * The route name matches the key the fragment is stored under.
 */
public class MoneyFragmentHandler implements j_2 {
    @Override
    public String getName() {
        return "fragment_money";
    }

    @Override
    public boolean a(a request) {
        switch (request.h){
            case "action_fragment_money":
                c_2 result = new c_2();
                result.a("fragment_money", new MakeMoneyFragment());
                a.a(request.q,result);
                return true;

            default:
                a.a(request.q,c_2.b());
                return false;

        }
    }
}
