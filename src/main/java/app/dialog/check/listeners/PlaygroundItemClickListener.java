/*
 * Records the tapped size row as the adapter's highlighted position and redraws the list so the
 * highlight moves to it.
 */
package app.dialog.check.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.evtazo.shoot.dialog.check.CheckPlaygroundDialog;

public class PlaygroundItemClickListener implements AdapterView.OnItemClickListener {
	public final CheckPlaygroundDialog dialog;

	public PlaygroundItemClickListener(CheckPlaygroundDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
		// The date picker and submit listeners later read this position to learn which size was
		// picked.
		dialog.sizeAdapter.highlightedPosition = pos;
		dialog.sizeAdapter.notifyDataSetChanged();
		// Times are reloaded only when a date has been chosen.
		if(!CheckPlaygroundDialog.textViewDate.getText().toString().equalsIgnoreCase("")) dialog.requestTimeSlots();
	}
}
