/*
 * Opens the course screen for the dialog's academy: each click builds an intent for
 * AcademyCourseDialog, attaches the academy object under the extra key "academyObject", and starts
 * it from the dialog.
 */
package app.dialog.check.listeners;

import android.content.Intent;
import android.view.View;

import com.evtazo.shoot.dialog.check.CheckAcademyDialog;
import com.evtazo.shoot.dialog.check.course.AcademyCourseDialog;

public class AcademyCourseOpenListener implements View.OnClickListener {
	public final CheckAcademyDialog dialog;

	public AcademyCourseOpenListener(CheckAcademyDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(CheckAcademyDialog.context, AcademyCourseDialog.class);
		intent.putExtra("academyObject", dialog.academyObject);
		dialog.startActivity(intent);
	}
}
