/*
 * Keeps the dialog given at construction and, on each click, hands it to the static callPhone
 * helper of CheckAcademyDialog.
 */
package app.dialog.check.listeners;

import android.view.View;

import com.evtazo.shoot.dialog.check.CheckAcademyDialog;

/**
 * Calls the academy phone on click.
 */
public class AcademyActionListener implements View.OnClickListener {
	public final CheckAcademyDialog dialog;

	public AcademyActionListener(CheckAcademyDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		CheckAcademyDialog.callPhone(dialog);
	}
}
