package app.dialog.check.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.network.ApiEndpoints;

import com.evtazo.shoot.R;
import com.evtazo.shoot.dialog.check.CheckPlaygroundDialog;
import com.evtazo.shoot.dialog.login.LoginDialog;

import java.util.HashMap;

/**
 * Sends a playground reservation for the chosen size and time slot, or opens the login screen when
 * the user is not logged in.
 */
public class PlaygroundSubmitListener implements View.OnClickListener {

	public final CheckPlaygroundDialog dialog;

	public PlaygroundSubmitListener(CheckPlaygroundDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if(dialog.sessionManager.getLogin()){
			// 10000 marks that no time has been selected yet
			if(dialog.timeAdapter.selectedPosition != 10000) {
				HashMap<String, String> data = new HashMap<String, String>();
				data.put(ApiEndpoints.playgroundIdKey, dialog.playgroundObject.id);
				// highlightedPosition must index into sizesList. The date picker listener treats 1000
				// as meaning no size chosen, and that is not checked here.
				data.put(ApiEndpoints.sizeIdKey, dialog.sizesList.get(dialog.sizeAdapter.highlightedPosition).label);
				// The time slot is sent by its id, taken from the selected index in timeItemsList.
				data.put(ApiEndpoints.timeSlotKey, dialog.timeItemsList.get(dialog.timeAdapter.selectedPosition).slotId);
				data.put(ApiEndpoints.userIdKey, dialog.sessionManager.getId());
				data.put(ApiEndpoints.languageKey, dialog.sessionManager.getLanguage());

				String url = dialog.sessionManager.getMainUrl() + ApiEndpoints.addPlaygroundReservationUrl;
				dialog.requestHelper.requestWithDialog(url, data, new PlaygroundSubmitCallback(dialog), dialog.TAG);
			}else{
				Toast.makeText(CheckPlaygroundDialog.context, dialog.getResources().getString(R.string.please_select_reservation_playground_time_first), Toast.LENGTH_LONG).show();
			}
		}else{
			Intent intent = new Intent(CheckPlaygroundDialog.context, LoginDialog.class);
			dialog.startActivity(intent);
		}
	}
}
