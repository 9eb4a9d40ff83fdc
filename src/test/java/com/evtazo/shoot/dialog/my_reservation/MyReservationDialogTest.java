/*
 * Robolectric tests of the "my reservations" screen for a logged-in user with id 1. reserve()
 * books tomorrow's 16:00 slot on the test server, and the screen is opened from home's drawer. The
 * tests cover the empty state and reloading by tapping the no-item text, cancelling through a
 * confirm alert that leads to a success or error screen, and a row's phone and address links.
 * row() renders the first list row through the adapter, and texts() joins its text views so one
 * assertion checks them all.
 */
package com.evtazo.shoot.dialog.my_reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evtazo.shoot.R;
import com.evtazo.shoot.dialog.location.LocationDialog;
import com.evtazo.shoot.dialog.result.ErrorDialog;
import com.evtazo.shoot.dialog.result.SuccessDialog;
import com.evtazo.shoot.home.HomeActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import testsupport.Server;
import testsupport.ServerSide;

@RunWith(RobolectricTestRunner.class)
public class MyReservationDialogTest {

    /**
     * Tomorrow's date as of class load; it is used both to book the slot and to check the shown
     * date.
     */
    static final LocalDate TOMORROW = LocalDate.now().plusDays(1);

    @Rule public Server server = new Server();

    @Before
    public void setUp() throws Exception {
        ServerSide.post("add_user.php", "name", "Sami", "phone", "0790000001", "username", "sami", "password", "pw");
        // commit() writes synchronously, so home reads the logged-in session when it is built.
        Server.prefs().edit().putBoolean("login", true).putString("id", "1").putString("language", "English").commit();
    }

    @Test
    public void listsTheUsersReservationsAfterTheNoItemTextIsTapped() throws Exception {
        MyReservationDialog dialog = open();
        // The first load finds nothing; the test waits for the progress dialog to close before
        // checking the empty-state text.
        Server.waitFor(() -> !dialog.requestManager.progressDialog.isShowing());
        assertEquals(View.VISIBLE, dialog.noItemText.getVisibility());

        // Booking after the first load means the row appears only because tapping the no-item text
        // reloads the list.
        reserve();
        dialog.noItemText.performClick();
        Server.waitFor(() -> dialog.reservationList.getAdapter() != null);
        assertEquals(View.GONE, dialog.noItemText.getVisibility());
        // Title, date, times, address and phone of the first row, in the order of the ids, joined
        // by "|".
        assertEquals("Amman Stars ( 5 * 5 )|" + TOMORROW + "|16:00|17:00|Khalda, Amman|0791111111", texts(row(dialog),
                R.id.textViewTitle, R.id.textViewDate, R.id.textViewFromTime, R.id.textViewToTime, R.id.textViewAddress, R.id.textViewPhone));
    }

    @Test
    public void confirmedCloseCancelsOnTheServerAndRemovesTheRow() throws Exception {
        reserve();
        MyReservationDialog dialog = openWithRows();
        Intent shown = confirmClose(dialog);
        assertEquals(SuccessDialog.class.getName(), shown.getComponent().getClassName());
        assertEquals("Your reservation has been cancelled", shown.getStringExtra("text"));
        assertEquals(0, dialog.reservationList.getAdapter().getCount());
        // A successful cancel also empties the server's reservation store.
        assertTrue(ServerSide.held("reservations").isEmpty());
    }

    @Test
    public void refusedCancelShowsTheErrorScreen() throws Exception {
        reserve();
        MyReservationDialog dialog = openWithRows();
        // Deletes the reservation on the server behind the screen's back, so the screen's own
        // cancel is refused and its row stays.
        ServerSide.post("deleteReservation.php", "id", "1", "time_id", "", "language", "English");
        Intent shown = confirmClose(dialog);
        assertEquals(ErrorDialog.class.getName(), shown.getComponent().getClassName());
        assertEquals("Reservation not found", shown.getStringExtra("text"));
        assertEquals(1, dialog.reservationList.getAdapter().getCount());
    }

    @Test
    public void phoneOpensTheDialerAndAddressTheMapWithALocationPermission() throws Exception {
        reserve();
        MyReservationDialog dialog = openWithRows();
        View row = row(dialog);
        row.findViewById(R.id.textViewPhone).performClick();
        assertEquals("tel:0791111111", shadowOf(dialog).getNextStartedActivity().getDataString());

        row.findViewById(R.id.textViewAddress).performClick();
        // Without location permission, tapping the address starts nothing.
        assertNull(shadowOf(dialog).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        row.findViewById(R.id.textViewAddress).performClick();
        Intent map = shadowOf(dialog).getNextStartedActivity();
        assertEquals(LocationDialog.class.getName(), map.getComponent().getClassName());
        // The map screen receives the playground's coordinates as double extras.
        assertEquals("31.999,35.817", map.getDoubleExtra("latitude", 0) + "," + map.getDoubleExtra("longitude", 0));
    }

    static void reserve() throws Exception {
        // Slot id "1-5-<yyyyMMdd>-1600": playground 1, size 5, tomorrow in BASIC_ISO_DATE form,
        // 16:00.
        String slot = "1-5-" + TOMORROW.format(DateTimeFormatter.BASIC_ISO_DATE) + "-1600";
        ServerSide.post("addPlaygroundReservation.php", "playground_id", "1", "size_id", "5", "time_id", slot,
                "user_id", "1", "language", "English");
    }

    /** Opens the screen from the drawer's "my reservations" row, as a logged-in user. */
    static MyReservationDialog open() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView drawer = home.findViewById(R.id.listViewSlide);
        // Drawer position 4 is the "my reservations" row for a logged-in user; the view argument
        // may be null because only position and id are used.
        drawer.performItemClick(null, 4, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(MyReservationDialog.class, intent).setup().get();
    }

    static MyReservationDialog openWithRows() throws Exception {
        MyReservationDialog dialog = open();
        // The adapter is set only once the server's reply arrives, so a non-null adapter means
        // rows are loaded.
        Server.waitFor(() -> dialog.reservationList.getAdapter() != null);
        return dialog;
    }

    /** Taps the first row's close icon, confirms, and returns the screen then started. */
    static Intent confirmClose(MyReservationDialog dialog) throws Exception {
        View close = row(dialog).findViewById(R.id.imageViewClose);
        // The close icon must be visible on a cancellable row before it is tapped.
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        // Confirms the alert that the close icon opens; the cancel request goes out only after
        // this.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can still
        // return it.
        Server.waitFor(() -> shadowOf(dialog).peekNextStartedActivity() != null);
        return shadowOf(dialog).getNextStartedActivity();
    }

    static View row(MyReservationDialog dialog) {
        // Builds row 0 from the adapter with no recycled view, so clicks on it run the listeners
        // the adapter attaches.
        return dialog.reservationList.getAdapter().getView(0, null, dialog.reservationList);
    }

    static String texts(View row, int... ids) {
        StringBuilder texts = new StringBuilder();
        // A "|" goes before every text except the first; for example, two ids give "a|b".
        for (int id : ids) texts.append(texts.length() == 0 ? "" : "|").append(((TextView) row.findViewById(id)).getText());
        return texts.toString();
    }
}
