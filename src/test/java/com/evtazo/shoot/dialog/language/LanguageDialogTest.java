/*
 * Robolectric tests for the language screen opened from the second drawer entry on home, with home
 * paused behind it. Confirming Arabic must store it, set the default Locale, and make home restart
 * on resume with Arabic drawer items, city list and playground names, with the drawer opening from
 * the right. Cancelling must keep English and start nothing.
 */
package com.evtazo.shoot.dialog.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evtazo.shoot.R;
import com.evtazo.shoot.home.HomeActivity;

import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testsupport.Server;

@RunWith(RobolectricTestRunner.class)
public class LanguageDialogTest {

    ActivityController<HomeActivity> home;

    @Rule public Server server = new Server();

    @Before
    public void setUp() throws Exception {
        Server.prefs().edit().putString("country", "Kuwait").putString("language", "English").commit();
        home = Robolectric.buildActivity(HomeActivity.class).setup();
    }

    /** Opens the drawer on home, taps Language and shows the screen it opens, home paused behind it. */
    LanguageDialog openFromDrawer() {
        home.get().findViewById(R.id.imageViewLogo).performClick();
        // Drawer position 2 is the entry that opens this screen, clicked with a null view.
        home.get().drawerListView.performItemClick(null, 2, 0);
        LanguageDialog dialog = Robolectric.buildActivity(LanguageDialog.class,
                shadowOf(home.get()).getNextStartedActivity()).setup().get();
        home.pause();
        return dialog;
    }

    @Test
    public void confirmingArabicRestartsHomeInArabicWithTheDrawerOnTheRight() throws Exception {
        LanguageDialog dialog = openFromDrawer();
        dialog.linearArabic.performClick();
        dialog.buttonConfirm.performClick();
        assertEquals("Arabic", Server.prefs().getString("language", ""));
        // The default Locale is changed at once on confirm, before home resumes.
        assertEquals("ar", Locale.getDefault().getLanguage());

        // The new home is built from the intent the old one started, so it reads the stored Arabic
        // setting when created.
        home.resume();
        assertTrue(home.get().isFinishing());
        HomeActivity arabic = Robolectric.buildActivity(HomeActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
        ListView drawer = arabic.drawerListView;
        assertEquals("الرئيسية", ((TextView) drawer.getAdapter().getView(1, null, drawer).findViewById(R.id.nameText)).getText().toString());
        assertEquals("الكل", ((Spinner) arabic.findViewById(R.id.spinnerCityType)).getItemAtPosition(0).toString());
        ListView list = arabic.findViewById(R.id.listView);
        // The list holds three rows here, and waiting for that count shows the request done with
        // the new language has returned.
        Server.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("ملعب العاصمة", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.textViewName)).getText().toString());

        arabic.findViewById(R.id.imageViewLogo).performClick();
        // The drawer is read through HomeActivity's static drawerLayout, which the logo click on
        // the new home must open at the right edge.
        assertTrue(HomeActivity.drawerLayout.isDrawerOpen(Gravity.RIGHT));
    }

    @Test
    public void cancelKeepsTheLanguage() {
        LanguageDialog dialog = openFromDrawer();
        dialog.linearArabic.performClick();
        dialog.buttonCancel.performClick();
        assertTrue(dialog.isFinishing());
        assertEquals("English", Server.prefs().getString("language", ""));
        // After cancel, resuming home starts no activity, so it did not restart.
        home.resume();
        assertNull(shadowOf(home.get()).getNextStartedActivity());
    }
}
