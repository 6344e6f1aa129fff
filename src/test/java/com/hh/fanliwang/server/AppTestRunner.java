package com.hh.fanliwang.server;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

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

    /**
     * A device starts each test afresh, but the app's static state lives on in the sandbox: the screens an earlier
     * test left open stay on the event bus (they would hear a later test's login and ask for its data), and the
     * double-tap guards (the app's and ButterKnife's) keep an earlier clock.
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        ClassLoader app = sandbox.getRobolectricClassLoader();
        set(app, "org.greenrobot.eventbus.EventBus", "defaultInstance", null);
        set(app, "com.hh.fanliwang.utils.Utils", "lastClickTime", Long.MIN_VALUE / 2);
        set(app, "com.hh.fanliwang.utils.Utils", "lastRequestTime", Long.MIN_VALUE / 2);
        set(app, "butterknife.internal.DebouncingOnClickListener", "enabled", true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    private static void set(ClassLoader loader, String type, String name, Object value) throws ReflectiveOperationException {
        Field field = loader.loadClass(type).getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.hh.fanliwang.server").build();
    }
}
