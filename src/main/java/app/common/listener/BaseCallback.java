package app.common.listener;

/**
 * 这是一个标志接口，用来标志所有callback
 */
public interface BaseCallback {
}
