/*
 * Holds the dialog given at construction and, on every click, passes it to CheckPlaygroundDialog's
 * static callPhone helper.
 */
package app.dialog.check.listeners;

import android.view.View;

import com.evtazo.shoot.dialog.check.CheckPlaygroundDialog;

/**
 * Calls the playground phone on click.
 */
public class PlaygroundSaveListener implements View.OnClickListener {
	public final CheckPlaygroundDialog dialog;

	public PlaygroundSaveListener(CheckPlaygroundDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		CheckPlaygroundDialog.callPhone(dialog);
	}
}
