/*
 * Robolectric tests for the course details screen, reached by tapping the first row of the first
 * academy's course list. tapFirstCourse returns the start intent instead of the screen, so one
 * test can edit the parcelled course before building it. The tests check the shown fields and
 * skill bars, loading of academy images and coaches, the login redirect, phone validation, and the
 * reservation held by the server.
 */
package com.evtazo.shoot.dialog.check.course.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import com.evtazo.shoot.R;
import com.evtazo.shoot.dialog.check.CheckAcademyDialogTest;
import com.evtazo.shoot.dialog.check.course.AcademyCourseDialog;
import com.evtazo.shoot.dialog.check.course.AcademyCourseDialogTest;
import com.evtazo.shoot.dialog.login.LoginDialog;
import com.evtazo.shoot.dialog.result.SuccessDialog;

import app.academy.course.AcademyCourse;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Server;

@RunWith(RobolectricTestRunner.class)
public class AcademyCourseDetailsDialogTest {

    @Rule public Server server = new Server();

    @Before
    public void setUp() throws Exception {
        Server.prefs().edit().putString("country", "Jordan").putString("language", "English").commit();
    }

    /** Opens the first academy's courses, taps the first course and gives the intent that opens its details. */
    static Intent tapFirstCourse(boolean loggedIn) throws Exception {
        AcademyCourseDialog courses = AcademyCourseDialogTest.openCourses(loggedIn);
        Server.waitFor(() -> courses.courseListView.getAdapter() != null);
        courses.courseListView.getAdapter().getView(0, null, courses.courseListView).performClick();
        return shadowOf(courses).getNextStartedActivity();
    }

    static AcademyCourseDetailsDialog openCourse(boolean loggedIn) throws Exception {
        return Robolectric.buildActivity(AcademyCourseDetailsDialog.class, tapFirstCourse(loggedIn)).setup().get();
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void tappingACourseShowsItsDetailsAcademyAndCoaches() throws Exception {
        AcademyCourseDetailsDialog course = openCourse(false);
        assertEquals("الناشئين", text(course.trainingTitle));
        assertEquals("8-12", text(course.ageGroupView));
        assertEquals("جماعي", text(course.typeView));
        assertEquals("3 months", text(course.periodView));
        assertEquals("20", text(course.maximumView));
        assertEquals("40", text(course.priceView));
        assertEquals("Monthly", text(course.subscriptionPeriodView));
        // Each skill shows as a percentage in brackets while its bar holds the same number, for
        // example 70 gives "(70%)" and progress 70.
        assertEquals("(70%)", text(course.basicSkillView));
        assertEquals(70, course.basicProgress.getProgress());
        assertEquals("(60%)", text(course.dribblingSkillView));
        assertEquals(60, course.dribblingProgress.getProgress());
        assertEquals("(50%)", text(course.flexibilitySkillView));
        assertEquals(50, course.flexibilityProgress.getProgress());
        assertEquals("(65%)", text(course.speedSkillView));
        assertEquals(65, course.speedProgress.getProgress());
        assertEquals("(55%)", text(course.agilitySkillView));
        assertEquals(55, course.agilityProgress.getProgress());
        assertEquals("Amman Football Academy", text(course.titleView));
        // the academy's image (the server paints academy images 0x1565C0)
        Server.waitFor(() -> course.profileImage.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) course.profileImage.getDrawable()).getBitmap().getPixel(1, 1) == 0xFF1565C0);
        // Coaches arrive in a separate reply, so the grid is waited on before counting.
        Server.waitFor(() -> course.coachesGrid.getAdapter() != null);
        assertEquals(2, course.coachesGrid.getAdapter().getCount());
        assertEquals("Omar Haddad(Head coach)", coach(course, 0));
        assertEquals("Sami Khalil(Fitness coach)", coach(course, 1));
    }

    static String coach(AcademyCourseDetailsDialog course, int position) {
        return text(course.coachesGrid.getAdapter().getView(position, null, course.coachesGrid).findViewById(R.id.textViewTitle));
    }

    @Test
    public void aMissingOrDecimalSkillStillOpensTheCourse() throws Exception {
        Intent next = tapFirstCourse(false);
        AcademyCourse course = next.getParcelableExtra("academyCourseObject");
        // Editing the course and putting it back into the intent sends the new skill values to the
        // details screen.
        course.agilitySkills = "";
        course.speedSkills = "75.5";
        next.putExtra("academyCourseObject", course);
        AcademyCourseDetailsDialog details = Robolectric.buildActivity(AcademyCourseDetailsDialog.class, next).setup().get();
        // An empty skill gives progress 0, and "75.5" gives 75, its whole part.
        assertEquals(0, details.agilityProgress.getProgress());
        assertEquals(75, details.speedProgress.getProgress());
    }

    @Test
    public void reservingWhileLoggedOutOpensLogin() throws Exception {
        AcademyCourseDetailsDialog course = openCourse(false);
        course.sendButton.performClick();
        assertEquals(LoginDialog.class.getName(), shadowOf(course).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyPhoneIsMarkedAndNothingIsSent() throws Exception {
        AcademyCourseDetailsDialog course = openCourse(true);
        course.phoneInput.setText("");
        course.sendButton.performClick();
        // Any error on the phone field counts; the server holding no academy reservation shows
        // nothing was posted.
        assertNotNull(course.phoneInput.getError());
        assertFalse(course.requestHelper.progressDialog.isShowing());
        assertTrue(CheckAcademyDialogTest.academyReservations().isEmpty());
    }

    @Test
    public void reservationIsSentWithTheCourseAndSuccessScreenShowsMessage() throws Exception {
        AcademyCourseDetailsDialog course = openCourse(true);
        // A logged-in user finds the name and phone already filled, so the send needs no typing.
        assertEquals("Rami Saleh", text(course.nameInput));
        assertEquals("0791234567", text(course.phoneInput));
        course.sendButton.performClick();
        // Finishing comes after the server's reply, so the success intent exists once this wait
        // ends.
        Server.waitFor(course::isFinishing);
        Intent next = shadowOf(course).getNextStartedActivity();
        assertEquals(SuccessDialog.class.getName(), next.getComponent().getClassName());
        SuccessDialog success = Robolectric.buildActivity(SuccessDialog.class, next).setup().get();
        assertEquals("Your registration request has been sent", text(success.messageView));
        // Entry 0 is the first stored reservation; academy and course id 1 come from the first row
        // tapped on each list.
        Map<String, String> held = CheckAcademyDialogTest.academyReservations().get(0);
        assertEquals("1", held.get("academy_id"));
        assertEquals("1", held.get("course_id"));
        assertEquals("Rami Saleh", held.get("name_of_reservation"));
    }
}
