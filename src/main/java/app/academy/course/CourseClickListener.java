/*
 * Click handler that makes the academy course dialog reload its courses, passing in the dialog it
 * was constructed with.
 */
package app.academy.course;

import android.view.View;

import com.evtazo.shoot.dialog.check.course.AcademyCourseDialog;

public class CourseClickListener implements View.OnClickListener {
    public final AcademyCourseDialog dialog;

    public CourseClickListener(AcademyCourseDialog d) {
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        AcademyCourseDialog.reloadCourses(dialog);
    }

}
