/*
 * Helpers shared by the Robolectric tests: start SdkStubServer once per JVM from system
 * properties, poll a condition while draining the main looper, edit the app's manifest meta-data,
 * and query the server's request log.
 */
package stub;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Starts the stand-in server once and waits on replies while the main looper runs. */
public final class StandIn {

    /**
     * Guarded by the synchronized start and never reset, so the server is started at most once per
     * JVM.
     */
    private static boolean started;

    public static synchronized void start() throws Exception {
        if (!started) {
            // Needs the stub.keystore and stub.password system properties; if the password
            // property is missing, toCharArray throws a NullPointerException.
            SdkStubServer.start(System.getProperty("stub.keystore"), System.getProperty("stub.password").toCharArray());
            started = true;
        }
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Gives a 15 s deadline, idling the main looper before each check so posted callbacks can
        // make the condition true, and sleeping 20 ms between tries.
        for (long end = System.nanoTime() + 15_000_000_000L; System.nanoTime() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
        }
        fail("timed out");
    }

    /** Sets a meta-data value of the app's manifest. */
    public static void metaData(Application app, String key, String value) {
        // Changes the installed package's info in place, so later meta-data reads in the same test
        // see the new value.
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putString(key, value);
    }

    public static boolean requested(String request) {
        return count(request) > 0;
    }

    public static long count(String request) {
        // Iterating a Collections.synchronizedList needs its lock held, or a request logged
        // mid-stream could break the count.
        synchronized (SdkStubServer.REQUESTS) {
            return SdkStubServer.REQUESTS.stream().filter(request::equals).count();
        }
    }
}
