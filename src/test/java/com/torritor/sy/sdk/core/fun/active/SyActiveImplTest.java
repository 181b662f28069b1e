/*
 * Tests the activity-show check. The first POST returns a timed config, and the SDK then schedules
 * one re-check on the main looper after the remaining online time, waiting at least 120 s and
 * replacing any check still pending. A second timing value of 2 schedules nothing further.
 */
package com.torritor.sy.sdk.core.fun.active;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torritor.sy.sdk.core.SySdk;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.http.entity.SyActivityShowResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.StandIn;

/**
 * The activity-show check and its timed re-check. robolectric.properties instruments the check's
 * package, so its clock is the main looper's.
 */
@RunWith(RobolectricTestRunner.class)
public class SyActiveImplTest {

    private static final String SHOW = "POST /h5sdk/activity/show";

    private final List<SyActivityShowResp> configs = new ArrayList<>();

    @Before
    public void start() throws Exception {
        StandIn.start();
        SySdk.init(RuntimeEnvironment.getApplication());
        // Each test gets a new user id, so the online time starts at 0.
        SySdk.get(UtilFactory.class).config().setUserId("user-" + System.nanoTime());
    }

    /**
     * Advances the main looper's clock, lets any request thread finish, then runs what that thread
     * posted back to the main looper.
     */
    private void pass(long seconds) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void timedConfigChecksAgainAtTargetOnlineTimeOnly() throws Exception {
        long before = StandIn.count(SHOW);
        SySdk.get(SyActiveImpl.class).activityShow(configs::add);
        StandIn.await(() -> configs.size() == 1);
        assertEquals(1, (int) configs.get(0).getTiming());
        assertEquals(300, (int) configs.get(0).getTargetOnlineTime());
        assertEquals(0, (int) configs.get(0).getRoleOnlineTime());
        // One second short of 300, so there is no re-check yet.
        pass(299);
        assertEquals(before + 1, StandIn.count(SHOW));
        // The 300th second fires the re-check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StandIn.await(() -> configs.size() == 2);
        assertEquals(2, (int) configs.get(1).getTiming());
        assertEquals(300, (int) configs.get(1).getRoleOnlineTime());
        // The next 1000 s show that the timing 2 reply schedules no further check.
        pass(1000);
        assertEquals(before + 2, StandIn.count(SHOW));
        assertEquals(2, configs.size());
    }

    @Test
    public void shortRemainderWaitsAtLeast120Seconds() throws Exception {
        SyActiveImpl active = SySdk.get(SyActiveImpl.class);
        active.activityShow(configs::add);
        StandIn.await(() -> configs.size() == 1);
        // After 250 s, 50 s of the 300 remain, which is below the 120 s floor.
        pass(250);
        active.activityShow(configs::add);
        StandIn.await(() -> configs.size() == 2);
        assertEquals(250, (int) configs.get(1).getRoleOnlineTime());
        // The new check therefore waits 120 s, so nothing has happened at 119.
        pass(119);
        // the check that the first config left for 300 s is replaced, not run beside the new one
        assertEquals(2, configs.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StandIn.await(() -> configs.size() == 3);
    }
}
