/*
 * Swipe-to-refresh listener that keeps the course dialog passed to its constructor; its onRefresh
 * body is empty.
 */
package app.academy.course;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evtazo.shoot.dialog.check.course.AcademyCourseDialog;

public class CourseRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AcademyCourseDialog dialog;

    public CourseRefreshListener(AcademyCourseDialog d) {
        dialog = d;
    }

    @Override
    public void onRefresh() {

    }
}
