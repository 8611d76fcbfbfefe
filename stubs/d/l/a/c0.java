// Stand-in for AgentWeb's video handler interface (IVideo).
package d.l.a;

public interface c0 {
}
