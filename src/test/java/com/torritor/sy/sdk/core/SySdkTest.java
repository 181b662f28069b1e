/*
 * Robolectric tests of the SDK start. Before each test, StandIn starts and counts the requests it
 * receives, SySdk.init runs on the test Application, and an Activity is built. The tests check
 * that modules are created and found under their interfaces, that named wait queues are shared and
 * drain in order, that a SyLifecycle mark on an interface method decides when a registered module
 * is called, and that a regained network asks for the outer IP only after two seconds.
 */
package com.torritor.sy.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.torritor.auto.service.event.SyInnerMapKey;
import com.torritor.lib.jsbridge.SyWebView;
import com.torritor.sy.sdk.core.factory.model.StimulateAdApi;
import com.torritor.sy.sdk.core.fun.active.SyActiveImpl;
import com.torritor.sy.sdk.core.fun.apk.update.ApkUpdateEvent;
import com.torritor.sy.sdk.core.fun.auth.LoginType;
import com.torritor.sy.sdk.core.fun.box.listener.BoxEvent;
import com.torritor.sy.sdk.core.fun.box.listener.BoxOneKeyCheckResultListener;
import com.torritor.sy.sdk.core.fun.inner.ad.InnerAdEvent;
import com.torritor.sy.sdk.core.http.NetworkChangeCallback;
import com.torritor.sy.sdk.core.http.entity.SdkConfig;
import com.torritor.sy.sdk.core.plugin.inner.ad.InnerAD;
import com.torritor.sy.sdk.core.utils.wait.queue.QueueUtil;
import com.torritor.sy.sdk.core.utils.wait.queue.WaitQueueEvent;
import com.torritor.sy.sdk.core.web.WebFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stub.StandIn;

/** The SDK start as a game calls it, and what it starts. */
@RunWith(RobolectricTestRunner.class)
public class SySdkTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;

    @Before
    public void start() throws Exception {
        StandIn.start();
        SySdk.init(app);
        // setup() drives the activity through create, start and resume.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void startCreatesModulesAndRunsTheirInit() {
        // One module serves both interfaces, so both lookups must return the same object.
        assertTrue(SySdk.get(StimulateAdApi.class) instanceof InnerAdEvent);
        assertSame(SySdk.get(StimulateAdApi.class), SySdk.get(InnerAdEvent.class));
        assertTrue(SySdk.get(ApkUpdateEvent.class) != null && SySdk.get(SyActiveImpl.class) != null);
        // SySdk.init alone leaves the ad plugin uninitialised; initActivity is what initialises
        // it.
        assertFalse(InnerAD.singleInstance().isInit());
        SySdk.initActivity(activity);
        assertTrue(InnerAD.singleInstance().isInit());
    }

    @Test
    public void waitQueueIsOnePerNameAndRunsWhatWaits() {
        WaitQueueEvent queues = SySdk.get(WaitQueueEvent.class);
        QueueUtil queue = queues.getWaitQueue("a");
        assertSame(queue, queues.getWaitQueue("a"));
        assertNotSame(queue, queues.getWaitQueue("b"));
        List<String> ran = new ArrayList<>();
        queue.add(() -> ran.add("1"));
        queue.add(() -> ran.add("2"));
        // This event sits in queue "b", so draining "a" must not run it.
        queues.getWaitQueue("b").add(() -> ran.add("b"));
        queue.run();
        // The second run finds the queue empty, so nothing runs twice.
        queue.run();
        assertEquals(List.of("1", "2"), ran);
    }

    /**
     * Registered under BoxEvent through its annotation; the empty methods only complete the
     * interface.
     */
    @SyInnerMapKey(BoxEvent.class)
    static class Box implements BoxEvent {
        final List<Activity> resumed = new ArrayList<>();

        @Override
        public void boxOnResume(Activity activity) {
            resumed.add(activity);
        }

        public LoginType getBoxType() {
            return null;
        }

        public void boxInitRegisterWebView(WebFragment fragment, SyWebView webView) {
        }

        public void boxCheckOneKeyLogin(Activity fragmentActivity, BoxOneKeyCheckResultListener listener) {
        }

        public void boxConfigInit(SdkConfig config) {
        }

        public String boxGetAuthCode() {
            return null;
        }
    }

    @Test
    public void lifecycleMarkOnInterfaceMethodIsHonoured() {
        Box box = new Box();
        SySdk.register(box);
        assertSame(box, SySdk.get(BoxEvent.class));
        SySdk.initActivity(activity);
        // initActivity is not an onResume point, so the box has not been called yet.
        assertEquals(List.of(), box.resumed);
        SySdk.onResume(activity);
        assertEquals(List.of(activity), box.resumed);
    }

    @Test
    public void networkBackAsksOuterIpTwoSecondsLater() throws Exception {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        // Finds the callback that the SDK registered with the connectivity manager during init.
        ConnectivityManager.NetworkCallback callback = shadowOf(manager).getNetworkCallbacks().stream()
                .filter(c -> c instanceof NetworkChangeCallback).findFirst().get();
        long before = StandIn.count("GET /noncore/ip");
        // ShadowNetwork.newInstance(1) builds a Network with id 1 to report as available.
        callback.onAvailable(ShadowNetwork.newInstance(1));
        // Waits until the SDK has posted its delayed task. The main looper is paused under
        // Robolectric and runs nothing until it is idled.
        StandIn.await(() -> !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());
        // Gives any immediate request time to arrive, so the next assert proves that none was
        // sent.
        Thread.sleep(300);
        assertEquals(before, StandIn.count("GET /noncore/ip"));
        // Advancing the main looper's clock by 2 s runs the delayed task.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StandIn.await(() -> StandIn.count("GET /noncore/ip") == before + 1);

        AtomicReference<String> ip = new AtomicReference<>();
        // The lookup answers with what the server returned.
        SyGlobalUtils.syUtil().outerNetIp(ip::set);
        StandIn.await(() -> ip.get() != null);
        assertEquals("127.0.0.1", ip.get());
    }
}
