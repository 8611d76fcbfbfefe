package app.listener.ext;

import app.common.listener.BaseCallback;

/**
 * 这是一个拓展的功能回调
 */
public interface ExtendedCallback extends BaseCallback {
}
