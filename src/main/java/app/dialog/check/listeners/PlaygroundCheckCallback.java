package app.dialog.check.listeners;

import app.network.ApiRequester;

import com.evtazo.shoot.dialog.check.CheckPlaygroundDialog;

import java.util.HashMap;

/**
 * Handles the playground check reply; on error it retries the check with the playground code.
 */
public class PlaygroundCheckCallback implements ApiRequester.ResponseCallback{
	public final CheckPlaygroundDialog dialog;

	public PlaygroundCheckCallback(CheckPlaygroundDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(String response) {
		CheckPlaygroundDialog.handleCheckResponse(dialog, response);
	}

	@Override
	public void onError(String response) {
		HashMap<String, String> backto = new HashMap<String, String>();
		// The code goes under key "1000", the key checkAgain is given.
		backto.put("1000", dialog.playground.code);
		dialog.checkAgain(backto);
	}
}
