/*
 * Opens the About us fragment through the home drawer and checks two cases. Normally it loads its
 * title and description in the stored language. When the reply has no content, it shows the
 * no-connection text and starts the error screen. open keeps the built activity in the home field
 * so the tests can inspect what it starts.
 */
package ui.about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.evtazo.shoot.R;
import com.evtazo.shoot.dialog.result.ErrorDialog;
import com.evtazo.shoot.home.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Server;
import testsupport.ServerSide;

@RunWith(RobolectricTestRunner.class)
public class AboutUsFragmentTest {

    HomeActivity home;

    @Rule public Server server = new Server();

    @Test
    public void showsTitleAndDescriptionInTheStoredLanguage() throws Exception {
        Server.prefs().edit().putString("language", "Arabic").commit();
        AboutUsFragment about = open();
        // The description arrives over the network, so the test waits for the exact text in the
        // stored language and checks the title only after that.
        Server.waitFor(() -> about.descriptionView.getText().toString().equals("احجز ملاعب كرة القدم ودورات الأكاديميات في الأردن والكويت."));
        assertEquals("عن التطبيق", about.titleView.getText().toString());
    }

    @Test
    public void replyWithoutContentShowsNoConnectionAndTheErrorScreen() throws Exception {
        Server.prefs().edit().putString("language", "English").commit();
        // Every request now gets an array holding one empty object, so there is no title or
        // description to show.
        ServerSide.replaceWith(200, "[{}]");
        AboutUsFragment about = open();
        // Peeking leaves the intent queued, so the next line can still read it.
        Server.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(ErrorDialog.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(about.getResources().getString(R.string.no_internet_connection), about.descriptionView.getText().toString());
    }

    /** Opens about us from the drawer (its fifth row when logged out). */
    AboutUsFragment open() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ListView) home.findViewById(R.id.listViewSlide)).performItemClick(null, 4, 0);
        // The fragment change runs on the main looper, so the test waits for it instead of reading
        // right after the click.
        Server.waitFor(() -> home.getFragmentManager().findFragmentById(R.id.fragment_place) instanceof AboutUsFragment);
        return (AboutUsFragment) home.getFragmentManager().findFragmentById(R.id.fragment_place);
    }
}
