/*
 * Robolectric tests for an academy's course list, opened through the academy screen's courses
 * button. openCourses is reused by the details tests so they reach courses by the same clicks. One
 * test empties the first academy's courses when restarting the server, checks that the empty view
 * shows, and then checks that tapping it reloads once the server is started again.
 */
package com.evtazo.shoot.dialog.check.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.evtazo.shoot.R;
import com.evtazo.shoot.dialog.check.CheckAcademyDialog;
import com.evtazo.shoot.dialog.check.CheckAcademyDialogTest;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Server;

@RunWith(RobolectricTestRunner.class)
public class AcademyCourseDialogTest {

    @Rule public Server server = new Server();

    @Before
    public void setUp() throws Exception {
        // Country and language are stored before any screen is built.
        Server.prefs().edit().putString("country", "Jordan").putString("language", "English").commit();
    }

    /** Opens the first academy on home and taps its courses button. */
    public static AcademyCourseDialog openCourses(boolean loggedIn) throws Exception {
        CheckAcademyDialog academy = CheckAcademyDialogTest.openAcademy(loggedIn, 0);
        academy.buttonCoarse.performClick();
        // The course screen is built from the intent the academy screen started, so the extras it
        // reads are the ones the academy screen sent.
        return Robolectric.buildActivity(AcademyCourseDialog.class, shadowOf(academy).getNextStartedActivity()).setup().get();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void coursesButtonListsTheAcademysCourses() throws Exception {
        AcademyCourseDialog courses = openCourses(false);
        Server.waitFor(() -> courses.courseListView.getAdapter() != null);
        // Row 1 is the second of the two courses, and its fields are compared with the text each
        // view shows.
        assertEquals(2, courses.courseListView.getAdapter().getCount());
        View row = courses.courseListView.getAdapter().getView(1, null, courses.courseListView);
        assertEquals("حراس المرمى", text(row, R.id.textViewTrainingTitle));
        assertEquals("12-18", text(row, R.id.textViewAgeGroup));
        assertEquals("خاص", text(row, R.id.textViewType));
        assertEquals("1 month", text(row, R.id.textViewTrainingPeriod));
        assertEquals("5", text(row, R.id.textViewMaximum));
        assertEquals("25", text(row, R.id.textViewPrice));
        assertEquals(View.GONE, courses.emptyView.getVisibility());
    }

    @Test
    public void academyWithoutCoursesShowsNoItemTextAndTappingItReloads() throws Exception {
        CheckAcademyDialogTest.restartServer(seed -> seed.getJSONArray("academies").getJSONObject(0).put("courses", new JSONArray()));
        AcademyCourseDialog courses = openCourses(false);
        // With no courses the adapter stays null, so the test waits for the progress dialog to
        // hide instead.
        Server.waitFor(() -> !courses.requestHelper.progressDialog.isShowing());
        assertEquals(View.VISIBLE, courses.emptyView.getVisibility());
        assertNull(courses.courseListView.getAdapter());

        // After the server starts again, a tap on the empty view must refetch, fill two rows and
        // hide the empty view.
        Server.start();
        courses.emptyView.performClick();
        Server.waitFor(() -> courses.courseListView.getAdapter() != null);
        assertEquals(2, courses.courseListView.getAdapter().getCount());
        assertEquals(View.GONE, courses.emptyView.getVisibility());
    }
}
