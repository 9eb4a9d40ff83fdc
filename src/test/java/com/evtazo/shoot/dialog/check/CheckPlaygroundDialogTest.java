/*
 * Robolectric tests for the playground details screen, each reached the way a user reaches it:
 * home is built, one of its list rows is clicked, and the captured intent builds the screen. The
 * Server rule serves the backend, and Server.waitFor polls until asynchronous loads settle.
 * ServerSide.post changes server data directly, so tests can take or free a slot while the screen
 * is open. Slot ids are built as playground-size-date-time, so reserve, slot and pick must all use
 * the same DAY. Helpers read views through the screen field, which build replaces, so after open
 * or build every helper sees the new screen.
 */
package com.evtazo.shoot.dialog.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evtazo.shoot.R;
import com.evtazo.shoot.dialog.location.LocationDialog;
import com.evtazo.shoot.dialog.login.LoginDialog;
import com.evtazo.shoot.dialog.pickers.MyDatePickerDialog;
import com.evtazo.shoot.dialog.result.SuccessDialog;
import com.evtazo.shoot.home.HomeActivity;

import app.playground.list.Playground;

import java.time.LocalDate;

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
public class CheckPlaygroundDialogTest {

    /**
     * Computed once when the class loads, so the date in the picker and every slot id agree even
     * if a test runs past midnight.
     */
    static final LocalDate DAY = LocalDate.now().plusDays(1);
    /**
     * Kept apart from build so a test can change preferences after home has produced the intent
     * but before the screen is created from it.
     */
    Intent opened;
    CheckPlaygroundDialog screen;

    @Rule public Server server = new Server();

    @Test
    public void homeRowOpensDetailsGallerySizesAndServices() throws Exception {
        open(0);
        assertEquals("Amman Stars", text(R.id.textViewTitle));
        assertEquals("0791111111", text(R.id.textViewPhone));
        assertEquals("Khalda, Amman", text(R.id.textViewAddress));
        assertEquals("Grass pitch in Khalda.", text(R.id.textViewDetails));
        assertEquals("Sports shoes only.", text(R.id.textViewCondition));
        assertEquals("5 x 5", cell(screen.gridViewSizes, 0));
        assertEquals("7 x 7", cell(screen.gridViewSizes, 1));
        // The service grid fills after a server reply, while the size grid above is read at once,
        // so only the services need a wait before counting.
        Server.waitFor(() -> screen.gridViewService.getAdapter() != null);
        assertEquals(3, screen.gridViewService.getAdapter().getCount());
        assertEquals("Floodlights", cell(screen.gridViewService, 2));
        // slideColour gives 0 until a bitmap is shown, so waiting for one exact colour both waits
        // for the image to load and checks which image it is.
        Server.waitFor(() -> slideColour() == 0x66BB6A);
    }

    @Test
    public void emptyGalleryShowsOwnImage() throws Exception {
        // Home row 3 is expected to show the same slide colour as the failed-gallery case below.
        open(3);
        Server.waitFor(() -> slideColour() == 0x2E7D32);
    }

    @Test
    public void failedGalleryShowsOwnImage() throws Exception {
        openHome(0);
        // The base URL is redirected after home has loaded and the intent is captured, so only the
        // details screen's own requests go to the path that does not exist.
        Server.prefs().edit().putString("mainUrl", Server.URL + "gone/").commit();
        build();
        Server.waitFor(() -> slideColour() == 0x2E7D32);
    }

    @Test
    public void dateBeforeSizeMarksSizeAndSaysSo() throws Exception {
        open(0);
        screen.linearLayoutDate.performClick();
        // The size field is marked with an empty error text and the message goes to a toast, and
        // no activity start shows that the date screen did not open.
        assertEquals("", screen.textSizeView.getError().toString());
        assertEquals(screen.getString(R.string.please_select_playground_size_first), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void withNoSizeListedTheDateStillAsksForASize() {
        // A hand-built playground with an empty sizeId skips home, so the guard is tested without
        // any size list from the server.
        Playground open = new Playground();
        open.id = "1";
        open.sizeId = "";
        opened = new Intent(RuntimeEnvironment.getApplication(), CheckPlaygroundDialog.class).putExtra("playgroundObject", open);
        build();
        screen.linearLayoutDate.performClick();
        assertEquals(screen.getString(R.string.please_select_playground_size_first), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void pickedDayListsThatSizesFreeSlotsAndOtherSizeReloads() throws Exception {
        open(0);
        pick(0, DAY);
        assertEquals(DAY.toString(), text(R.id.textViewCheckDate));
        // The first size lists seven hourly slots, 16:00 to 22:00, the same seven hours the loop
        // in the next test books.
        Server.waitFor(() -> slots() == 7 && screen.buttonSend.getVisibility() == View.VISIBLE);
        assertEquals("16:00", row(0, R.id.textViewFromTime));
        assertEquals("17:00", row(0, R.id.textViewToTime));
        // Booking 16:00 for size 7, the size behind grid cell 1, leaves size 5 unaffected; after
        // the switch the list must be a new adapter with 7 − 1 = 6 rows, starting at 17:00.
        reserve(user(), 7, "1600");
        Object before = screen.listViewTimeSlots.getAdapter();
        screen.gridViewSizes.performItemClick(null, 1, 0);
        Server.waitFor(() -> screen.listViewTimeSlots.getAdapter() != before && slots() == 6);
        assertEquals("17:00", row(0, R.id.textViewFromTime));
    }

    @Test
    public void dayWithNoSlotShowsNoTimeTextWhichReloads() throws Exception {
        String user = user();
        // h runs 16 to 22, booking all seven slots of size 5 for DAY, so the first size has
        // nothing free once the day is picked.
        for (int h = 16; h < 23; h++) {
            reserve(user, 5, h + "00");
        }
        open(0);
        pick(0, DAY);
        Server.waitFor(() -> screen.textViewNoTimeReservation.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.buttonSend.getVisibility());
        // Frees the 18:00 slot on the server behind the screen's back, so only a fresh request
        // after the tap can show exactly one row.
        ServerSide.post("deleteReservation.php", "id", "3", "time_id", slot(5, "1800"), "language", "English");
        screen.textViewNoTimeReservation.performClick();
        Server.waitFor(() -> slots() == 1 && screen.buttonSend.getVisibility() == View.VISIBLE);
        assertEquals("18:00", row(0, R.id.textViewFromTime));
    }

    @Test
    public void reserveLoggedOutOpensLogin() throws Exception {
        open(0);
        screen.buttonSend.performClick();
        // With no login preference stored, the button opens login before any check on size, day or
        // slot.
        assertEquals(LoginDialog.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reserveWithNoSlotChosenSaysSo() throws Exception {
        logIn();
        open(0);
        pick(0, DAY);
        Server.waitFor(() -> slots() == 7);
        screen.buttonSend.performClick();
        assertEquals(screen.getString(R.string.please_select_reservation_playground_time_first), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reserveSendsChosenSlotOpensSuccessAndSlotIsGone() throws Exception {
        logIn();
        open(0);
        pick(1, DAY);
        Server.waitFor(() -> slots() == 7);
        // Row 2 is the third hourly slot, 18:00, which is why the reopened list below must no
        // longer contain 18:00.
        tapRow(2);
        screen.buttonSend.performClick();
        // The screen finishes only after the server's reply arrives, so the success intent is read
        // after waiting for that.
        Server.waitFor(() -> screen.isFinishing());
        Intent success = shadowOf(screen).getNextStartedActivity();
        assertEquals(SuccessDialog.class.getName(), success.getComponent().getClassName());
        SuccessDialog shown = Robolectric.buildActivity(SuccessDialog.class, success).setup().get();
        assertEquals("Your reservation has been made", ((TextView) shown.findViewById(R.id.textViewMessage)).getText().toString());

        // Opening again builds a fresh screen whose list comes from the server, so six rows show
        // that the booking was stored.
        open(0);
        pick(1, DAY);
        Server.waitFor(() -> slots() == 6);
        for (int i = 0; i < 6; i++) assertFalse(row(i, R.id.textViewFromTime).equals("18:00"));
    }

    @Test
    public void slotTakenMeanwhileShowsServerMessage() throws Exception {
        String user = logIn();
        open(0);
        pick(0, DAY);
        Server.waitFor(() -> slots() == 7);
        tapRow(0);
        // The same slot is booked directly after it is chosen but before sending, so the reply
        // reports it as taken and the screen must stay open.
        reserve(user, 5, "1600");
        screen.buttonSend.performClick();
        Server.waitFor(() -> "This time has already been reserved".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void phoneAsksCallPermissionThenDials() throws Exception {
        open(0);
        screen.textViewPhone.performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // The test answers the permission request itself with code 1 and a grant; the dial intent
        // is then read from the application's record of started activities.
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0791111111", dial.getDataString());
    }

    @Test
    public void locationOpensMapAtPlaygroundWithoutConfirm() throws Exception {
        // Fine location is granted before the screen opens, and the map screen is built from the
        // click's intent; the marker is compared to 1e-9.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        open(0);
        screen.linearLayoutLocation.performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        LocationDialog map = Robolectric.buildActivity(LocationDialog.class, intent).setup().get();
        Server.waitFor(() -> map.marker != null);
        assertEquals(31.999, map.marker.getPosition().latitude, 1e-9);
        assertEquals(35.817, map.marker.getPosition().longitude, 1e-9);
        assertEquals(View.GONE, map.confirmButton.getVisibility());
    }

    // ---- helpers

    void open(int row) throws Exception {
        openHome(row);
        build();
    }

    /**
     * English is stored before home is built so expected texts match, and the wait for four rows
     * makes sure the clicked row exists.
     */
    void openHome(int row) throws Exception {
        Server.prefs().edit().putString("language", "English").commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = home.findViewById(R.id.listView);
        Server.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        list.getAdapter().getView(row, null, list).performClick();
        opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    void build() {
        // setup() takes the activity through create, start and resume, so views and first requests
        // exist when this returns.
        screen = Robolectric.buildActivity(CheckPlaygroundDialog.class, opened).setup().get();
    }

    /** Chooses a size, then a day on the date screen, and hands its answer back. */
    void pick(int size, LocalDate day) {
        // DatePicker months are zero-based, hence getMonthValue() − 1, so a day in March is set as
        // month 2; receiveResult then passes the picker's result code and intent back to the
        // screen.
        screen.gridViewSizes.performItemClick(null, size, 0);
        screen.linearLayoutDate.performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        MyDatePickerDialog picker = Robolectric.buildActivity(MyDatePickerDialog.class, intent).setup().get();
        ((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.findViewById(R.id.buttonConfirm).performClick();
        shadowOf(screen).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    String logIn() throws Exception {
        String id = user();
        Server.prefs().edit().putBoolean("login", true).putString("id", id).commit();
        return id;
    }

    /** Registers a user on the server and gives its id. */
    static String user() throws Exception {
        // The id is the digits after "id":, with or without a quote; if the pattern is absent,
        // replaceAll returns the whole reply unchanged.
        ServerSide.post("add_user.php", "name", "Sam", "phone", "0790000000", "username", "sam", "password", "secret1");
        String reply = ServerSide.post("login.php", "username", "sam", "password", "secret1");
        return reply.replaceAll(".*\"id\":\"?([0-9]+).*", "$1");
    }

    static String slot(int size, String hhmm) {
        // Playground 1, then the size, the ISO date with dashes removed and the time, so size 5 at
        // "1600" gives "1-5-" + date digits + "-1600".
        return "1-" + size + "-" + DAY.toString().replace("-", "") + "-" + hhmm;
    }

    static void reserve(String user, int size, String hhmm) throws Exception {
        ServerSide.post("addPlaygroundReservation.php", "playground_id", "1", "size_id", "" + size,
                "time_id", slot(size, hhmm), "user_id", user);
    }

    String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String cell(GridView grid, int i) {
        // Each call inflates a new cell from the adapter and reads its title, so the grid need not
        // be laid out.
        return ((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.textViewTitle)).getText().toString();
    }

    int slots() {
        // Returns −1 while no adapter is set, so no count check can pass before the list exists.
        return screen.listViewTimeSlots.getAdapter() == null ? -1 : screen.listViewTimeSlots.getAdapter().getCount();
    }

    String row(int i, int id) {
        ListView list = screen.listViewTimeSlots;
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
    }

    void tapRow(int i) {
        ListView list = screen.listViewTimeSlots;
        // Clicks a new row view from getView, so selection must come from the row's own click
        // listener.
        list.getAdapter().getView(i, null, list).performClick();
    }

    int slideColour() {
        View slide = screen.sliderImages.getChildAt(0);
        Object image = slide instanceof ImageView ? ((ImageView) slide).getDrawable() : null;
        if (!(image instanceof BitmapDrawable)) return 0;
        android.graphics.Bitmap b = ((BitmapDrawable) image).getBitmap();
        // The alpha byte is masked off so only RGB is compared; a view that is not an ImageView
        // holding a bitmap gives 0.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2) & 0xFFFFFF;
    }
}
