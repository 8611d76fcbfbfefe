package app.mine;

import com.quadelin.bdd.mine.MineFragment;

import d.c.b.a.a.a;
import d.c.b.a.a.c_2;
import d.c.b.a.a.j_2;

/**
 * The route name matches the key the fragment is stored under.
 */
public class MineFragmentHandler implements j_2 {
    @Override
    public String getName() {
        return "fragment_mine";
    }

    @Override
    public boolean a(a request) {
        switch (request.h){
            case "action_fragment_mine":
                c_2 result = new c_2();
                result.a("fragment_mine", new MineFragment());
                a.a(request.q,result);
                return true;

            default:
                a.a(request.q,c_2.b());
                return false;

        }
    }
}
