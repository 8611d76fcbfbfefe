// Stand-in for the CC component router's component interface (IComponent).
package d.c.b.a.a;

public interface j_2 {
    String getName();

    /** Handles a call; the result goes back through a.a(call.q, result). */
    boolean a(a call);
}
