package app.sports;

import com.quadelin.bdd.sports.SportsFragment;

import d.c.b.a.a.a;
import d.c.b.a.a.c_2;
import d.c.b.a.a.j_2;

import java.util.Objects;

/**
 * The route name matches the key the fragment is stored under.
 */
public final class SportsRouter implements j_2 {
    @Override
    public String getName() {
        return "fragment_sports";
    }

    @Override
    public boolean a(final a request) {
        final String action = request.h;
        // Objects.equals lets a null action fall to the else branch instead of throwing.
        if (Objects.equals(action, "action_fragment_sports")){
            c_2 result = new c_2();
            result.a("fragment_sports", new SportsFragment());
            a.a(request.q,result);
            return true;
        }else {

            a.a(request.q,c_2.b());
            return false;

        }
    }
}
