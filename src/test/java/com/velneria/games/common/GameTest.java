/*
 * Robolectric tests for the packaged game's ad flow. Each test calls start() to build NiyaActivity
 * and capture the CoronaRuntime that main.lua ran in, so lua() can run more Lua in the same state.
 * The tests then check the decor view, the content view and the interstitial's readiness, and use
 * idle() to move the paused main looper's clock for delayed requests. start() must come before
 * lua(), and reset() clears the static state after each test.
 */
package com.velneria.games.common;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.naef.jnlua.LuaState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the game that the build packaged: Robolectric creates its application and NiyaActivity,
 * the Corona stand-in runs main.lua (adsInit, then smartwall), and Lua calls googleCall.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * Kept so a test can take the same activity through pause, stop and destroy.
     */
    private ActivityController<NiyaActivity> controller;
    /**
     * Set by the proxy listener while the activity is being created; it is null until start()
     * runs, so lua() before start() throws.
     */
    private CoronaRuntime runtime;

    // NiyaActivity's AsyncTask requests run at once, on the main looper's time.
    private NiyaActivity start() {
        // Installed before setup() so tasks started while the activity is being created already
        // run inline.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // One proxy handler covers the whole listener interface; returning null suits every
        // callback, since all of them are void. It must be registered before setup(), because the
        // stub activity tells its listeners from onCreate.
        CoronaEnvironment.addRuntimeListener((CoronaRuntimeListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {CoronaRuntimeListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onLoaded")) {
                        runtime = (CoronaRuntime) args[0];
                    }
                    return null;
                }));
        // setup() creates, starts and resumes the activity, so main.lua has already run when it
        // returns.
        controller = Robolectric.buildActivity(NiyaActivity.class).setup();
        return controller.get();
    }

    private void lua(String code) {
        LuaState luaState = runtime.getLuaState();
        luaState.load(new ByteArrayInputStream(code.getBytes()), "test");
        // No arguments and no results; a Lua error, such as a failed assert in the chunk, throws
        // out of call() and fails the test.
        luaState.call(0, 0);
    }

    private static ViewGroup decor(NiyaActivity activity) {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    // The ad stand-in's placeholder over the window, if one is shown: its text, then a Skip button.
    private static ViewGroup ad(NiyaActivity activity) {
        View last = decor(activity).getChildAt(decor(activity).getChildCount() - 1);
        // The placeholder is recognised by a Button at index 1. Otherwise this returns null, so
        // ad(...).getChildAt(1) throws when no ad is on screen.
        return last instanceof ViewGroup && ((ViewGroup) last).getChildAt(1) instanceof Button ? (ViewGroup) last : null;
    }

    private static boolean ready() {
        // Throws NullPointerException while AdsUtil has no interstitial yet.
        return AdsUtil.getInstance().mInterstitialAd.isReady();
    }

    private static void idle(long millis) {
        // Runs every task due within the given time; idle(0) runs only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // AdsUtil and CoronaEnvironment keep their state in statics across tests in one sandbox.
    @After
    public void reset() throws Exception {
        Field instance = AdsUtil.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The next test must not see this test's AdsUtil.
        instance.set(null, null);
        // Without this, each earlier test's proxy stays registered and is told about every later
        // runtime too.
        Field listeners = CoronaEnvironment.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(null)).clear();
    }

    @Test
    public void gameStartsFromItsManifestAndShowsAnInterstitial() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(NiyaActivity.class.getName(), launcher.getComponent().getClassName());
        assertEquals(app.getPackageName() + ".CoronaApplication", app.getClass().getName());
        // AdSdk logs only after setDebugOn(), so this also shows that debug was switched on before
        // initialize while the application was being created.
        assertEquals("initialize, app id " + BaseCoronaApplication.getInstance().getAppId(),
                ShadowLog.getLogsForTag("AdSdk").get(0).msg);

        NiyaActivity activity = start();
        lua("assert(type(googleCall.adsInit) == 'function' and type(googleCall.ads) == 'function')");
        // main.lua's smartwall call already showed the interstitial during setup, and it displays
        // the position id.
        assertEquals(BaseCoronaApplication.getInstance().getInterstitialPosId(),
                ((TextView) ad(activity).getChildAt(0)).getText().toString());
        // show() clears ready, and nothing has requested a new ad yet.
        assertFalse(ready());
    }

    @Test
    public void adsInitAddsAnOverlayWithABannerStripThatShowsAndHides() {
        NiyaActivity activity = start();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Counted first so the new overlay is found by index, whatever views are already there.
        int overlays = content.getChildCount();
        lua("googleCall.adsInit()");
        assertEquals(overlays + 1, content.getChildCount());
        RelativeLayout overlay = (RelativeLayout) content.getChildAt(overlays);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, overlay.getLayoutParams().height);
        View banner = overlay.getChildAt(0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(150, params.height);
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        // adsInit requested an interstitial, and the stub loads it at once.
        assertTrue(ready());

        AdsUtil.getInstance().HideStandardBanner();
        assertEquals(View.GONE, banner.getVisibility());
        AdsUtil.getInstance().ShowStandardBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void adsShowTheInterstitialOnlyWhenOneIsReady() throws Exception {
        NiyaActivity activity = start();
        int views = decor(activity).getChildCount();
        lua("googleCall.ads('moreapps')");
        // With no ad ready, the call only requests one, and it loads at once.
        assertEquals(views, decor(activity).getChildCount());
        assertTrue(ready());
        lua("googleCall.ads('moreapps')");
        // Nobody taps the placeholders, so they pile up on the decor and the count keeps rising.
        assertEquals(views + 1, decor(activity).getChildCount());
        AdsUtil.getInstance().showVideo();
        assertTrue(ready());
        AdsUtil.getInstance().showVideo();
        assertEquals(views + 2, decor(activity).getChildCount());
        assertFalse(ready());

        // Two calls before the UI thread runs either: each runs with its own type.
        Thread game = new Thread(() -> lua("googleCall.ads('moreapps') googleCall.ads('cache')"));
        // The game thread only posts the work, so the looper must run it; idle(0) runs both posted
        // calls, and the second leaves an ad ready.
        game.start();
        game.join();
        idle(0);
        assertTrue(ready());
    }

    @Test
    public void otherAdTypesChangeNothing() throws Exception {
        NiyaActivity activity = start();
        int views = decor(activity).getChildCount();
        // Off the UI thread, as Corona calls Lua, anything scheduled would wait on the main looper.
        Thread game = new Thread(() -> lua("googleCall.ads() googleCall.ads({}) googleCall.ads(true, true)"));
        game.start();
        game.join();
        // Missing or non-string types posted nothing to the main looper.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        lua("googleCall.ads('cache') googleCall.ads('banner') googleCall.ads('interstitial')");
        assertTrue(ShadowLog.getLogsForTag("XiaomiAd").stream()
                .anyMatch(log -> log.msg.equals("Cache SmartWall for Corona Call")));
        // None of these types requested an ad, so the one shown by main.lua is still the last.
        assertFalse(ready());
        assertEquals(views, decor(activity).getChildCount());
    }

    @Test
    public void skipOrClickRequestsANewInterstitialASecondLater() {
        NiyaActivity activity = start();
        idle(2000);
        // The ad shown by main.lua was not closed, so no re-request is pending.
        assertFalse("a shown ad queues no request", ready());

        ad(activity).getChildAt(1).performClick();
        assertNull(ad(activity));
        idle(999);
        // At 999 ms the request is still pending; one more millisecond fires it, so the delay is
        // exactly 1000 ms.
        assertFalse(ready());
        idle(1);
        assertTrue(ready());

        lua("googleCall.ads('smartwall')");
        // A tap on the placeholder itself counts as a click; it also closes the ad and queues the
        // same delayed request.
        ad(activity).performClick();
        assertNull(ad(activity));
        idle(1000);
        assertTrue(ready());
    }

    @Test
    public void adCallsDoNothingBeforeAdsInitAndAfterExitUntilTheNextAdsInit() {
        AdsUtil.getInstance().showInterstitial();
        AdsUtil.getInstance().showVideo();
        // Before adsInit, neither call creates an interstitial.
        assertNull(AdsUtil.getInstance().mInterstitialAd);

        NiyaActivity first = start();
        ad(first).getChildAt(1).performClick();
        // Skip has queued a request a second ahead, and destroy fires onExiting before it runs.
        controller.pause().stop().destroy();
        int views = decor(first).getChildCount();
        idle(1000);
        lua("googleCall.ads('smartwall') googleCall.ads('moreapps')");
        AdsUtil.getInstance().showVideo();
        // The queued request fired after exit but created no interstitial.
        assertNull(AdsUtil.getInstance().mInterstitialAd);
        assertEquals(views, decor(first).getChildCount());

        NiyaActivity second = start();
        assertEquals(BaseCoronaApplication.getInstance().getInterstitialPosId(),
                ((TextView) ad(second).getChildAt(0)).getText().toString());
        // The new ad went to the new window; the old decor is unchanged.
        assertEquals(views, decor(first).getChildCount());
    }
}
