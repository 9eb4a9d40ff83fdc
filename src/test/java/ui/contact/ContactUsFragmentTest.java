/*
 * Opens the Contact us fragment from the home drawer and checks three things: the message form,
 * the contact details it loads, and the intents its links start. loaded waits for the fragment's
 * progress dialog to close, which marks the details as loaded. next waits for and removes the home
 * activity's next started intent, so each click is checked against the intent it caused. The
 * Server rule gives each test a fresh server, whose stored lists show what the app posted.
 */
package ui.contact;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;

import com.evtazo.shoot.R;
import com.evtazo.shoot.dialog.location.LocationDialog;
import com.evtazo.shoot.dialog.result.ErrorDialog;
import com.evtazo.shoot.dialog.result.SuccessDialog;
import com.evtazo.shoot.home.HomeActivity;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Server;
import testsupport.ServerSide;

@RunWith(RobolectricTestRunner.class)
public class ContactUsFragmentTest {

    HomeActivity home;

    @Rule public Server server = new Server();

    @Before
    public void setUp() throws Exception {
        // English is stored so that the reply texts compared below come back in English.
        Server.prefs().edit().putString("language", "English").commit();
    }

    @Test
    public void emptyMessageIsMarkedAndNotSent() throws Exception {
        ContactUsFragment contact = loaded();
        contact.submitButton.performClick();
        assertEquals(contact.getResources().getString(R.string.field_required), contact.messageInput.getError().toString());
        // The progress dialog stays hidden, which shows that no request was sent.
        assertFalse(contact.requester.progressDialog.isShowing());
    }

    @Test
    public void messageIsSentWithItsTypeAndTheReplyShown() throws Exception {
        ContactUsFragment contact = loaded();
        contact.messageInput.setText("The lights are out");
        // The spinner position itself is sent as message_type, so position 2 arrives as "2".
        contact.messageTypeSpinner.setSelection(2);
        contact.submitButton.performClick();
        Intent shown = next();
        assertEquals(SuccessDialog.class.getName(), shown.getComponent().getClassName());
        assertEquals("Thank you, your message has been sent", shown.getStringExtra("text"));
        List<Map<String, String>> messages = ServerSide.held("messages");
        // A fresh server holds only this message, at index 0.
        assertEquals("2", messages.get(0).get("message_type"));
        assertEquals("The lights are out", messages.get(0).get("message"));
    }

    @Test
    public void refusalShowsTheErrorScreenAndEmailFallsBackToResources() throws Exception {
        // Replacing the server before the fragment opens means both the details load and the send
        // get this reply. The reply has no contact details, so the email link below falls back to
        // the app's own resource address.
        ServerSide.replaceWith(200, "{\"result\":\"fail\",\"message\":\"Refused\"}");
        ContactUsFragment contact = loaded();
        contact.messageInput.setText("Hello");
        contact.submitButton.performClick();
        Intent shown = next();
        assertEquals(ErrorDialog.class.getName(), shown.getComponent().getClassName());
        assertEquals("Refused", shown.getStringExtra("text"));

        contact.emailLayout.performClick();
        assertEquals("mailto:" + contact.getResources().getString(R.string.my_email), next().getDataString());
    }

    @Test
    public void showsTheServersDetailsWhichOpenTheirApps() throws Exception {
        ContactUsFragment contact = loaded();
        // The three texts are joined with "|" so one assertion covers phone, email and address
        // together.
        assertEquals("+962790000000|info@example.com|Amman, Jordan", contact.phoneText.getText() + "|"
                + contact.emailText.getText() + "|" + contact.addressText.getText());
        contact.facebookIcon.performClick();
        assertEquals("https://www.facebook.com/", next().getDataString());
        contact.instagramIcon.performClick();
        assertEquals("https://www.instagram.com/", next().getDataString());
        contact.twitterIcon.performClick();
        assertEquals("https://twitter.com/", next().getDataString());
        contact.youtubeIcon.performClick();
        // Only the action is checked for the video link.
        assertEquals(Intent.ACTION_VIEW, next().getAction());
        contact.emailLayout.performClick();
        assertEquals("mailto:info@example.com", next().getDataString());
        // The developer credit mails a fixed resource address, not the one from the server.
        contact.developerAppsText.performClick();
        assertEquals("mailto:" + contact.getResources().getString(R.string.alhijjawi_email_email), next().getDataString());
        contact.addressLayout.performClick();
        assertEquals(LocationDialog.class.getName(), next().getComponent().getClassName());

        // Without CALL_PHONE granted, the first tap asks for it instead of dialling; Robolectric
        // records the request as a started intent carrying the permission names.
        contact.phoneLayout.performClick();
        Intent ask = next();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
                ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        // Once the permission is granted, the same tap dials the number loaded from the server.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        contact.phoneLayout.performClick();
        assertEquals("tel:+962790000000", next().getDataString());
    }

    /** Opens contact us from the drawer (its fourth row when logged out). */
    ContactUsFragment open() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ListView) home.findViewById(R.id.listViewSlide)).performItemClick(null, 3, 0);
        // The click above picks list position 3, Contact us after the header, Home and Language.
        // Its fragment change runs on the main looper, so this waits until the fragment is in
        // place.
        Server.waitFor(() -> home.getFragmentManager().findFragmentById(R.id.fragment_place) instanceof ContactUsFragment);
        return (ContactUsFragment) home.getFragmentManager().findFragmentById(R.id.fragment_place);
    }

    ContactUsFragment loaded() throws Exception {
        ContactUsFragment contact = open();
        // The progress dialog shows while the details load; once it closes, the texts and links
        // are filled.
        Server.waitFor(() -> !contact.requester.progressDialog.isShowing());
        return contact;
    }

    Intent next() throws Exception {
        // Peeking leaves the intent queued; the get below then removes it, so later calls see only
        // later starts.
        Server.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }
}
