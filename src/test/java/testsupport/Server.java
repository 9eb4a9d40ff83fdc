package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.evtazo.shoot.home.HomeActivity;

import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import stubserver.ShootServer;

/**
 * Starts the server stand-in, fresh, on the address SHOOT_MAIN_URL names (the build sets it), and
 * stores that address as the splash screen would; waits for the app's replies on the main looper.
 * As a rule, starts it before each test and stops it after, clearing HomeActivity.needRestart.
 */
public class Server extends ExternalResource {

    public static final String URL = System.getenv("SHOOT_MAIN_URL");

    public static void start() throws Exception {
        ShootServer.start(URI.create(URL).getPort());
        prefs().edit().putString("mainUrl", URL).commit();
    }

    @Override
    protected void before() throws Exception {
        HomeActivity.needRestart = false;
        start();
    }

    @Override
    protected void after() {
        ServerSide.stop();
        HomeActivity.needRestart = false;
    }

    public static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ShootShared", Context.MODE_PRIVATE);
    }

    /** Runs the main looper in real time until the condition holds, for at most 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
