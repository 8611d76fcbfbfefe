package app.modules.network.interceptor;

import app.network.interceptor.CommonInterceptor;

/**
 * The app's common interceptor, installed by BddApplication.
 */
public class HeaderHolder extends CommonInterceptor {
}
