/*
 * Robolectric tests of how network requests from the home screen behave: a refused connection,
 * where the form fields travel, and an HTTP error status.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.evtazo.shoot.R;
import com.evtazo.shoot.dialog.result.ErrorDialog;
import com.evtazo.shoot.home.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.Server;
import testsupport.ServerSide;

@RunWith(RobolectricTestRunner.class)
public class ApiRequesterTest {

    @Rule public Server server = new Server();

    @Test
    public void serverDownShowsNoConnection() throws Exception {
        // With the server stopped, the request cannot connect, and this must surface as the
        // no-connection toast.
        ServerSide.stop();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String noConnection = home.getString(R.string.no_internet_connection);
        Server.waitFor(() -> noConnection.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void formFieldsGoInTheBodyNotInTheHeaders() throws Exception {
        ServerSide.replaceWith(200, "[]");
        Server.prefs().edit().putString("country", "Kuwait").commit();
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Any answer, here an empty list, lets the home request finish so that its headers are
        // recorded. The country and city must then be absent from those headers.
        Server.waitFor(() -> ServerSide.lastHeaders != null);
        assertNull(ServerSide.lastHeaders.getFirst("country"));
        assertNull(ServerSide.lastHeaders.getFirst("city"));
    }

    @Test
    public void httpErrorAnsweringTheHomeListOpensTheErrorScreen() throws Exception {
        ServerSide.replaceWith(500, "Internal failure");
        Robolectric.buildActivity(HomeActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        // peekNextStartedActivity checks without consuming the intent, so getNextStartedActivity
        // can still take that same intent afterwards.
        Server.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(ErrorDialog.class.getName(), shown.getComponent().getClassName());
    }
}
