package app.dialog.check.listeners;

import app.network.ApiRequester;

import com.evtazo.shoot.dialog.check.CheckAcademyDialog;

import java.util.HashMap;

/**
 * Handles the academy check reply; on error it retries the check with the academy code.
 */
public class AcademyCheckCallback implements ApiRequester.ResponseCallback{
	public final CheckAcademyDialog dialog;

	public AcademyCheckCallback(CheckAcademyDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(String response) {
		CheckAcademyDialog.handleCheckResponse(dialog, response);
	}

	@Override
	public void onError(String response) {
		HashMap<String, String> backto = new HashMap<String, String>();
		// The code goes under key "1000", the key checkAgain is given.
		backto.put("1000", dialog.academy.code);
		dialog.checkAgain(backto);
	}
}
