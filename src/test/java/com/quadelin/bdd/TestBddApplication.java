package com.quadelin.bdd;

import org.robolectric.shadows.ShadowProcess;

/**
 * The app as the tests run it: BddApplication's own start-up, in a process with a real id (this JVM's), as on a
 * phone. Its name is not the app's package, so crash reports are not uploaded from the tests (no outside traffic,
 * and no upload retries moving Robolectric's clock).
 */
public class TestBddApplication extends BddApplication {
    @Override
    public void onCreate() {
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        super.onCreate();
    }
}
