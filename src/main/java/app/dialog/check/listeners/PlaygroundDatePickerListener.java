package app.dialog.check.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.evtazo.shoot.R;
import com.evtazo.shoot.dialog.check.CheckPlaygroundDialog;
import com.evtazo.shoot.dialog.pickers.MyDatePickerDialog;

/**
 * Opens the date picker only after a size has been chosen.
 */
public class PlaygroundDatePickerListener implements View.OnClickListener {

	public final CheckPlaygroundDialog dialog;

	public PlaygroundDatePickerListener(CheckPlaygroundDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// 1000 marks that no size has been selected yet; with no size listed there is no adapter
		if(dialog.sizeAdapter != null && dialog.sizeAdapter.highlightedPosition != 1000) {
			Intent intent = new Intent(CheckPlaygroundDialog.context, MyDatePickerDialog.class);
			// The chosen date returns to the dialog under DATE_REQUEST_CODE.
			dialog.startActivityForResult(intent, dialog.DATE_REQUEST_CODE);
		}else{
			// An empty error string marks the size field and the toast explains why.
			dialog.textSizeView.setError("");
			Toast.makeText(CheckPlaygroundDialog.context, dialog.getResources().getString(R.string.please_select_playground_size_first), Toast.LENGTH_LONG).show();
		}
	}
}
