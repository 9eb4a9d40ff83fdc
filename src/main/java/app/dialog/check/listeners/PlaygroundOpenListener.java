/*
 * Keeps one dialog reference and, on each click of its view, passes that dialog to the static
 * refreshTimeSlots helper.
 */
package app.dialog.check.listeners;

import android.view.View;

import com.evtazo.shoot.dialog.check.CheckPlaygroundDialog;

/**
 * Reloads the playground time slots on click.
 */
public class PlaygroundOpenListener implements View.OnClickListener {
	public final CheckPlaygroundDialog dialog;

	public PlaygroundOpenListener(CheckPlaygroundDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		CheckPlaygroundDialog.refreshTimeSlots(dialog);
	}
}
