package com.quadelin.bdd;

import apiserver.ApiServer;

/** The stub API server, started once for the test run, with the app pointed at it. */
public final class TestServer {
    public static final ApiServer SERVER;

    static {
        try {
            SERVER = ApiServer.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("api.base.url", SERVER.baseUrl());
    }

    private TestServer() {
    }
}
