// Stand-in for AgentWeb's back interceptor interface (EventInterceptor).
package d.l.a;

public interface y {
}
