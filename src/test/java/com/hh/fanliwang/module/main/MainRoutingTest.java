/*
 * Checks that a running MainActivity shows the tab named by the intents Skip starts. @Before
 * builds and sets up one controller per test. route() runs a Skip call, takes the started intent
 * from the shadow application, delivers it with newIntent as Android does to a singleTask
 * activity, idles the main looper and checks the tab bar, the pager index and which BaseFragment
 * is visible. The tests call route() in turn, so each step starts from the tab the previous one
 * left.
 */
package com.hh.fanliwang.module.main;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.flyco.tablayout.CommonTabLayout;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseFragment;
import com.hh.fanliwang.module.mine.MineFragment;
import com.hh.fanliwang.module.money.MoneyFragment;
import com.hh.fanliwang.module.taocoupon.fragment.MainTaoFragmentV2;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.server.AppTestRunner;
import com.hh.fanliwang.utils.Skip;

import android.support.v4.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity (singleTask) takes the intents that Skip sends it and shows the tab they name. */
@RunWith(AppTestRunner.class)
public class MainRoutingTest {
    private Application app;
    private ActivityController<MainActivity> controller;

    @Before
    public void mainScreen() {
        app = RuntimeEnvironment.getApplication();
        UserSession.loginOut();
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
    }

    /** What the app started through Skip reaches the running main screen, as Android delivers it to a singleTask. */
    private void route(Consumer<MainActivity> skip, int tab, Class<? extends Fragment> shown) {
        skip.accept(controller.get());
        // getNextStartedActivity consumes the intent, so each route() call sees only what its own
        // skip started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The existing instance receives the intent; no second MainActivity is created.
        controller.newIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = controller.get();
        assertEquals(tab, ((CommonTabLayout) main.findViewById(R.id.tab_layout)).getCurrentTab());
        assertEquals(tab, main.getCurrentPagerIndex());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment) {
                // The fragment's class name labels a failure; each BaseFragment must be visible
                // exactly when it is an instance of shown.
                assertEquals(f.getClass().getSimpleName(), shown.isInstance(f), !f.isHidden());
            }
        }
    }

    @Test
    public void eachSkipSelectsItsTab() {
        route(main -> Skip.skipMoney(main, false), 1, MoneyFragment.class);
        // These calls start from the application context rather than the activity, and still must
        // reach the same running screen.
        route(main -> Skip.skipMine(app, true), 4, MineFragment.class);
        route(main -> Skip.skipHomepage(app, true), 0, MainTaoFragmentV2.class);
    }

    @Test
    public void anIntentWithoutAPositionKeepsTheTab() {
        route(main -> Skip.skipMoney(main, false), 1, MoneyFragment.class);
        // A plain intent without extras; the expected tab is still 1, the one the previous route
        // left selected.
        route(main -> main.startActivity(new Intent(main, MainActivity.class)), 1, MoneyFragment.class);
        assertTrue(controller.get().findViewById(R.id.tab_tao_coupon_layout).getVisibility() != android.view.View.VISIBLE);
    }
}
