package app.home;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.evtazo.shoot.R;
import com.evtazo.shoot.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ShootServer;
import testsupport.Server;

@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {

    @Before
    public void setUp() throws Exception {
        Server.start();
    }

    @After
    public void tearDown() {
        ShootServer.stop();
    }

    @Test
    public void homeListsTheStoredCountrysPlaygroundsThenItsAcademies() throws Exception {
        Server.prefs().edit().putString("country", "Kuwait").putString("language", "English").commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = home.findViewById(R.id.listView);
        Server.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("Capital Pitch", name(list, 0));

        home.findViewById(R.id.buttonAcademy).performClick();
        Server.waitFor(() -> list.getAdapter().getCount() == 2 && name(list, 0).equals("Gulf Football School"));
    }

    static String name(ListView list, int position) {
        TextView name = list.getAdapter().getView(position, null, list).findViewById(R.id.textViewName);
        return name.getText().toString();
    }
}
