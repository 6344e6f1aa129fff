package com.hh.fanliwang.server;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with the stand-in backend: one StubServer on a free localhost port for the whole JVM, started before
 * any app is created, and the app's host settings pointed at it. The server's package stays outside Robolectric's
 * sandbox, so a test reads the very server the app talks to through {@link #SERVER}.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public static final StubServer SERVER;

    static {
        try {
            SERVER = new StubServer(0).start();
        } catch (java.io.IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("fanliwang.api.url", SERVER.baseUrl());
        System.setProperty("fanliwang.event.url", SERVER.baseUrl());
        System.setProperty("fanliwang.splash.ad.url", SERVER.baseUrl() + "xmqd/ad");
        System.setProperty("mdsdk.host", "http://127.0.0.1:" + SERVER.port());
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.hh.fanliwang.server").build();
    }
}
