/*
 * Robolectric tests of the home screen's list against a local test server. They cover which rows
 * load for the stored country, what each row shows, and how the city spinner and the search box
 * narrow the list. They also check how the playground and academy buttons switch the list while a
 * loading bar is shown. Each test commits its preferences before building HomeActivity, so the
 * first load already sees them, and waits on the list because its rows arrive asynchronously.
 */
package app.home;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evtazo.shoot.R;
import com.evtazo.shoot.home.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Server;
import testsupport.ServerSide;

@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {

    @Rule public Server server = new Server();

    @Test
    public void homeListsTheStoredCountrysPlaygroundsThenItsAcademies() throws Exception {
        Server.prefs().edit().putString("country", "Kuwait").putString("language", "English").commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = home.findViewById(R.id.listView);
        // The server's Kuwait data holds three playgrounds. The adapter can still be null before
        // the first answer, so that is checked before the count.
        Server.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("Capital Pitch", name(list, 0));

        home.findViewById(R.id.buttonAcademy).performClick();
        // Checking the first name as well as the count keeps a leftover list of the same size from
        // passing.
        Server.waitFor(() -> list.getAdapter().getCount() == 2 && name(list, 0).equals("Gulf Football School"));
    }

    @Test
    public void rowsShowNamePlaceImageAndSizesAndAnotherCityReloads() throws Exception {
        Server.prefs().edit().putString("country", "Jordan").putString("language", "English").commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = home.findViewById(R.id.listView);
        Server.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);

        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Amman Stars", ((TextView) row.findViewById(R.id.textViewName)).getText().toString());
        assertEquals("Khalda, Amman", ((TextView) row.findViewById(R.id.textViewPlace)).getText().toString());
        // The size labels mirror the row's own size list: 5 and 7 shown with 6 hidden means this
        // playground offers 5 and 7 but not 6.
        assertEquals(View.VISIBLE, row.findViewById(R.id.textViewSize5).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.textViewSize6).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.textViewSize7).getVisibility());
        // the server's playground images are solid 0x2E7D32
        ImageView image = row.findViewById(R.id.imageViewPlay);
        // getPixel returns ARGB, so the opaque colour reads with a full 0xFF alpha. The image
        // loads after the row is built, hence the wait.
        Server.waitFor(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(1, 1) == 0xFF2E7D32);

        // what picking from the drop-down does on a device (Robolectric's setSelection(int) tells the listener twice)
        ((Spinner) home.findViewById(R.id.spinnerCityType)).setSelection(3, false);
        // Position 3 of the city spinner is a city whose list holds only Irbid Field, so the list
        // must reload to that one row.
        Server.waitFor(() -> list.getAdapter().getCount() == 1 && name(list, 0).equals("Irbid Field"));
    }

    @Test
    public void aRowWithoutAPictureStillShowsItsOwnSizes() throws Exception {
        // The server's answer is replaced by one playground with no image and a size list holding
        // just 6; no country is stored in this test.
        ServerSide.replaceWith(200, "[{\"id\":\"9\",\"name_en\":\"Open Field\",\"size_id\":\",6\"}]");
        Server.prefs().edit().putString("language", "English").commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = home.findViewById(R.id.listView);
        Server.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        // Size 5 hidden and 6 shown proves the labels are still set from ",6" when the row has no
        // picture.
        assertEquals(View.GONE, row.findViewById(R.id.textViewSize5).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.textViewSize6).getVisibility());
    }

    @Test
    public void searchFiltersEachListAndTheTabsSwitchWithALoadingBar() throws Exception {
        Server.prefs().edit().putString("country", "Jordan").putString("language", "English").commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = home.findViewById(R.id.listView);
        EditText search = home.findViewById(R.id.editTextSearch);
        Server.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        // Search matches more than the name: "khalda" appears only in Amman Stars' place text, and
        // "0794" matches a field of Zarqa Goal other than its name.
        assertSearch(search, list, "abdoun", "Abdoun Arena");
        assertSearch(search, list, "khalda", "Amman Stars");
        assertSearch(search, list, "0794", "Zarqa Goal");
        search.setText("");
        assertEquals(4, list.getAdapter().getCount());

        View loading = home.findViewById(R.id.linearLoading);
        home.findViewById(R.id.buttonAcademy).performClick();
        // The bar is checked right after the click with no wait, so it must be shown before the
        // request is answered.
        assertEquals(View.VISIBLE, loading.getVisibility());
        Server.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(View.GONE, loading.getVisibility());
        // Lower-case text finds a capitalised name, so matching ignores case. "all ages" and
        // "sweifieh" hit the academy's description and address.
        assertSearch(search, list, "north", "North Stars Academy");
        assertSearch(search, list, "all ages", "Amman Football Academy");
        assertSearch(search, list, "sweifieh", "Amman Football Academy");
        search.setText("");
        assertEquals(2, list.getAdapter().getCount());

        home.findViewById(R.id.buttonPlayground).performClick();
        Server.waitFor(() -> list.getAdapter().getCount() == 4 && name(list, 0).equals("Amman Stars"));
    }

    static void assertSearch(EditText search, ListView list, String text, String onlyName) {
        // The assertions follow setText with no wait, so filtering must finish synchronously on
        // the text change.
        search.setText(text);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(onlyName, name(list, 0));
    }

    static String name(ListView list, int position) {
        TextView name = list.getAdapter().getView(position, null, list).findViewById(R.id.textViewName);
        return name.getText().toString();
    }
}
