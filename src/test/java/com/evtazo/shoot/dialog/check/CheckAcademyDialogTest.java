/*
 * Robolectric tests of the academy detail screen, reached the way a user gets there: optionally
 * logging in, opening home, switching to academies and tapping a row. They check the academy data
 * shown, the phone and map actions, and the reservation form's checks. They also check what the
 * server stores for a reservation and how a refusal is shown. restartServer lets a test change the
 * server's data while the screen stays open.
 */
package com.evtazo.shoot.dialog.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evtazo.shoot.R;
import com.evtazo.shoot.dialog.location.LocationDialog;
import com.evtazo.shoot.dialog.login.LoginDialog;
import com.evtazo.shoot.dialog.result.SuccessDialog;
import com.evtazo.shoot.home.HomeActivity;

import app.home.academy.Academy;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.ShootServer;
import testsupport.Server;
import testsupport.ServerSide;

@RunWith(RobolectricTestRunner.class)
public class CheckAcademyDialogTest {

    @Rule public Server server = new Server();

    @Before
    public void setUp() throws Exception {
        // Jordan and English pick the seed data whose first academy is Amman Football Academy,
        // which each test opens at row 0.
        Server.prefs().edit().putString("country", "Jordan").putString("language", "English").commit();
    }

    /** Registers a user with the server and logs in through the login screen. */
    public static void logIn() throws Exception {
        // The name and phone registered here are what the reservation form later prefills. The
        // username and password are the ones typed into the login screen below.
        ServerSide.post("add_user.php", "name", "Rami Saleh", "phone", "0791234567", "username", "rami", "password", "secret");
        LoginDialog login = Robolectric.buildActivity(LoginDialog.class).setup().get();
        login.editTextUserName.setText("rami");
        login.editTextPassword.setText("secret");
        login.loginButton.performClick();
        // The stored login flag is the sign that the login answer was handled.
        Server.waitFor(() -> Server.prefs().getBoolean("login", false));
    }

    /**
     * Opens home (logging in from it first, when asked, after which home restarts itself), taps
     * the academy at this row of its academies list and opens the screen that tap starts.
     */
    public static CheckAcademyDialog openAcademy(boolean loggedIn, int row) throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        if (loggedIn) {
            // Home is paused while the login screen runs and resumed afterwards, as when a user
            // returns to it. The intent home then starts is its restart, and a new controller is
            // built from that intent.
            controller.pause();
            logIn();
            controller.resume();
            controller = Robolectric.buildActivity(HomeActivity.class, shadowOf(controller.get()).getNextStartedActivity()).setup();
        }
        HomeActivity home = controller.get();
        ListView list = home.findViewById(R.id.listView);
        Server.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        home.findViewById(R.id.buttonAcademy).performClick();
        // Comparing the exact class matters: Playground extends Academy, so an instanceof check
        // would already pass on the playground list.
        Server.waitFor(() -> list.getAdapter().getItem(0).getClass() == Academy.class);
        list.getAdapter().getView(row, null, list).performClick();
        // The row click starts the academy screen with the academy in its intent, and the screen
        // is built from that intent.
        Intent next = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(CheckAcademyDialog.class, next).setup().get();
    }

    public interface SeedChange {
        void apply(JSONObject seed) throws Exception;
    }

    /** Restarts the server on its port from the seed file as changed here. */
    public static void restartServer(SeedChange change) throws Exception {
        // The seed path is relative to the working directory. The changed copy goes to a temp
        // file, and the server restarts on the port of Server.URL, so the screen's base address
        // still reaches it.
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
        change.apply(seed);
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        ShootServer.start(URI.create(Server.URL).getPort(), file);
    }

    public static List<Map<String, String>> academyReservations() throws Exception {
        // Reads what the server has stored under the academyReservations key, one map of field
        // names to values per reservation.
        return ServerSide.held("academyReservations");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void academyScreenShowsTheAcademyAndSessionDialsAndOpensMap() throws Exception {
        // The user is logged in, so the reservation name and phone come prefilled from the
        // registration in logIn.
        CheckAcademyDialog academy = openAcademy(true, 0);
        assertEquals("Amman Football Academy", text(academy, R.id.textViewTitle));
        assertEquals("0795555555", text(academy, R.id.textViewPhone));
        assertEquals("Sweifieh, Amman", text(academy, R.id.textViewAddress));
        assertEquals("Courses for all ages.", text(academy, R.id.textViewDetails));
        assertEquals("Medical form required.", text(academy, R.id.textViewCondition));
        assertEquals("Rami Saleh", text(academy, R.id.editTextReservationName));
        assertEquals("0791234567", text(academy, R.id.editTextReservationPhone));
        // the gallery's first image (the server paints gallery images 0x42A5F5)
        Server.waitFor(() -> academy.sliderImages.getChildCount() == 1);
        ImageView slide = (ImageView) academy.sliderImages.getChildAt(0);
        // Images arrive asynchronously, so the test first waits for the single gallery view and
        // then for its bitmap.
        Server.waitFor(() -> slide.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) slide.getDrawable()).getBitmap().getPixel(1, 1) == 0xFF42A5F5);

        academy.textViewPhone.performClick();
        // The phone tap first asks for CALL_PHONE. The test then delivers a granted result itself,
        // with request code 1, and expects a dial intent carrying the phone as a tel URI.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(academy).getLastRequestedPermission().requestedPermissions[0]);
        academy.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = shadowOf(academy).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0795555555", dial.getDataString());

        // Granting fine location beforehand lets the location tap open the map screen directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        academy.linearLayoutLocation.performClick();
        Intent map = shadowOf(academy).getNextStartedActivity();
        assertEquals(LocationDialog.class.getName(), map.getComponent().getClassName());
        LocationDialog location = Robolectric.buildActivity(LocationDialog.class, map).setup().get();
        // Idling the main looper runs posted work. After that, the map view's first child is a
        // text view ending in the coordinates to six decimals.
        shadowOf(Looper.getMainLooper()).idle();
        String shown = ((TextView) location.mapView.getChildAt(0)).getText().toString();
        assertTrue(shown, shown.endsWith("31.957000, 35.862000"));
    }

    @Test
    public void reservingWhileLoggedOutOpensLogin() throws Exception {
        CheckAcademyDialog academy = openAcademy(false, 0);
        academy.buttonSend.performClick();
        assertEquals(LoginDialog.class.getName(), shadowOf(academy).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyNameIsMarkedAndNothingIsSent() throws Exception {
        CheckAcademyDialog academy = openAcademy(true, 0);
        // With the name cleared, the send must stop at validation: an error on the field, no
        // progress dialog and nothing stored by the server.
        academy.editTextReservationName.setText("");
        academy.buttonSend.performClick();
        assertNotNull(academy.editTextReservationName.getError());
        assertFalse(academy.requestHelper.progressDialog.isShowing());
        assertTrue(academyReservations().isEmpty());
    }

    @Test
    public void reservationIsSentWithoutCourseAndSuccessScreenShowsMessage() throws Exception {
        CheckAcademyDialog academy = openAcademy(true, 0);
        academy.editTextReservationPhone.setText("0799999999");
        academy.editTextDescription.setText("Two boys");
        academy.buttonSend.performClick();
        // The screen finishes once the reservation succeeds, so finishing marks the point where
        // the success screen's intent exists.
        Server.waitFor(academy::isFinishing);
        Intent next = shadowOf(academy).getNextStartedActivity();
        assertEquals(SuccessDialog.class.getName(), next.getComponent().getClassName());
        SuccessDialog success = Robolectric.buildActivity(SuccessDialog.class, next).setup().get();
        assertEquals("Your registration request has been sent", text(success, R.id.textViewMessage));
        Map<String, String> held = academyReservations().get(0);
        assertEquals("1", held.get("academy_id"));
        // No course was chosen, so course_id is sent as an empty string. new_phone is the edited
        // phone, not the registered one.
        assertEquals("", held.get("course_id"));
        assertEquals("Rami Saleh", held.get("name_of_reservation"));
        assertEquals("0799999999", held.get("new_phone"));
        assertEquals("1", held.get("user_id"));
        assertEquals("Two boys", held.get("description"));
    }

    @Test
    public void refusalShowsTheServersMessage() throws Exception {
        CheckAcademyDialog academy = openAcademy(true, 0);
        // Removing the first seeded academy while the screen stays open makes the server refuse
        // the reservation. String.valueOf turns the toast's CharSequence, or null, into a string
        // that equals can compare, and the screen must stay open.
        restartServer(seed -> seed.getJSONArray("academies").remove(0));
        academy.buttonSend.performClick();
        Server.waitFor(() -> "Academy or course not found".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(academy.isFinishing());
    }
}
