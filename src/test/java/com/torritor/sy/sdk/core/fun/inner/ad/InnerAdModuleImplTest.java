/*
 * Runs the rewarded-ad path end to end. StimulateAdApi.showStimulateAd checks the params, app key
 * and user, posts to the server's ad-begin path, then hands the returned order number to the ad
 * plugin, whose toast and delayed finish call are observed here. Request counts come from StandIn
 * over SdkStubServer's log, and toasts come from ShadowToast. The server and its per-user ad
 * counts persist across tests, so start() gives every test a new user id and counts are compared
 * against a snapshot taken before each test.
 */
package com.torritor.sy.sdk.core.fun.inner.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.torritor.sy.sdk.core.SySdk;
import com.torritor.sy.sdk.core.entity.RequestParams;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.factory.model.StimulateAdApi;
import com.torritor.sy.sdk.wx.BuildConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import stub.StandIn;

/** The rewarded ad, from the game's call to the ad plugin's end. */
@RunWith(RobolectricTestRunner.class)
public class InnerAdModuleImplTest {

    /**
     * The "METHOD path" form in which SdkStubServer logs each request.
     */
    private static final String BEGIN = "POST /h5sdk/ad/pangolin/begin";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Incremented by the play-finished listener; it must stay 0 until the ad's delay has passed.
     */
    private final AtomicInteger finished = new AtomicInteger();
    private Activity activity;

    @Before
    public void start() throws Exception {
        StandIn.start();
        StandIn.metaData(app, "SY_APP_KEY", "key-1");
        SySdk.init(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SySdk.initActivity(activity);
        // nanoTime makes the user new to the server, whose daily ad count per user and app key
        // lives for the whole JVM.
        SySdk.get(UtilFactory.class).config().setUserId("user-" + System.nanoTime());
    }

    private static RequestParams params() {
        RequestParams params = new RequestParams();
        params.setRoleId("r1");
        params.setServerId("s1");
        params.setAdCodeId("loc1");
        params.setRewardName("gold");
        params.setRewardAmount(10);
        return params;
    }

    private void show(RequestParams params) {
        SySdk.get(StimulateAdApi.class).showStimulateAd(activity, params, finished::incrementAndGet);
    }

    @Test
    public void adPlaysAndListenerHearsItsEnd() throws Exception {
        long before = StandIn.count(BEGIN);
        show(params());
        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(before + 1, StandIn.count(BEGIN));
        // The order number is "AD" + userId + "-" + locationId + "-" + count; for a new user the
        // count is 1, e.g. "ADuser-123-loc1-1".
        assertTrue(ShadowToast.getTextOfLatestToast().matches("ad loc1 for ADuser-\\d+-loc1-1"));
        assertEquals(0, finished.get());
        // The plugin posts its finish call 15000 ms ahead on the main looper, so advancing the
        // clock 15 s runs it exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(1, finished.get());
    }

    @Test
    public void eachCheckStopsBeforeAnyRequest() throws Exception {
        long before = StandIn.count(BEGIN);
        // Each of the following shows fails one check: empty ad code id, null reward name,
        // negative amount, then an empty app key.
        RequestParams noId = params();
        noId.setAdCodeId("");
        show(noId);
        RequestParams noName = params();
        noName.setRewardName(null);
        show(noName);
        RequestParams negative = params();
        negative.setRewardAmount(-1);
        show(negative);
        StandIn.metaData(app, "SY_APP_KEY", "");
        show(params());
        StandIn.metaData(app, "SY_APP_KEY", "key-1");
        // Init runs again without SySdk.initActivity, and the next two shows, before and after
        // setting user id "u", must still send nothing.
        SySdk.init(app);
        show(params());
        SySdk.get(UtilFactory.class).config().setUserId("u");
        show(params());
        // The sleep gives any request sent in the background time to reach the server before
        // counting. The idle flushes any toast posted to the main looper.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, StandIn.count(BEGIN));
        assertEquals(0, finished.get());
        // No toast at all: every check stops silently.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void dailyLimitAndFailedRequestToast() throws Exception {
        // The same user is used four times against the server's limit of 3. Shows one to three
        // play and toast the order, and the fourth gets status 2 and the daily-limit toast. Each
        // loop waits until the toast count equals that show's number.
        for (int shown = 1; shown <= 4; shown++) {
            int count = shown;
            show(params());
            StandIn.await(() -> ShadowToast.shownToastCount() == count);
        }
        assertEquals("今日领取次数已达上限，请明天再来。", ShadowToast.getTextOfLatestToast());
        // put returns the old value so the finally block can restore it. HOST_CONFIG is static, so
        // leaving the bad host in place would break later tests.
        String server = BuildConfig.HOST_CONFIG.put("SY_SERVER", "https://localhost:1/");
        try {
            // Init runs again so the SDK picks up the changed server address; the request to port
            // 1 is expected to fail, giving the fifth toast.
            SySdk.init(app);
            SySdk.initActivity(activity);
            SySdk.get(UtilFactory.class).config().setUserId("u");
            show(params());
            StandIn.await(() -> ShadowToast.shownToastCount() == 5);
            assertEquals("调起失败", ShadowToast.getTextOfLatestToast());
        } finally {
            BuildConfig.HOST_CONFIG.put("SY_SERVER", server);
        }
    }

    @Test
    public void debugViewShowsThePlugin() {
        // start() already called initActivity, so the plugin reports itself ready as type 1.
        SySdk.get(InnerAdEvent.class).innerAdShowDebugView(activity);
        assertEquals("ad plugin 1 ready", ShadowToast.getTextOfLatestToast());
    }
}
