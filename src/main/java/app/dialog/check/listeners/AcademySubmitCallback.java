/*
 * Interprets the server reply to an academy reservation request. The reply is parsed as JSON, and
 * the optional "message" is read first so that either outcome can show it. A "result" of
 * "success", in any letter case, opens SuccessDialog with that message and closes the reservation
 * dialog. Any other result value is toasted, and a reply with no "result" key does nothing.
 */
package app.dialog.check.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.network.ApiRequester;

import com.evtazo.shoot.dialog.check.CheckAcademyDialog;
import com.evtazo.shoot.dialog.result.SuccessDialog;

import org.json.JSONObject;

public class AcademySubmitCallback implements ApiRequester.ResponseCallback {
	public final CheckAcademyDialog dialog;

	public AcademySubmitCallback(CheckAcademyDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject object = new JSONObject(response);
			String message = "";
			if(object.has("message")) {
				message = object.getString("message").toString();
			}
			if(object.has("result")) {
				if(object.get("result").toString().equalsIgnoreCase("success")) {
					Intent intent = new Intent(CheckAcademyDialog.context, SuccessDialog.class);
					intent.putExtra("text", message);
					dialog.startActivity(intent);
					// Finishing after starting the success screen removes the reservation form
					// from the back stack, so going back does not return to it.
					dialog.finish();
				}else{
					Toast.makeText(CheckAcademyDialog.context, message, Toast.LENGTH_LONG).show();
				}
			}
		} catch (Exception e) {
			// an unparsable response is ignored
		}
	}

	@Override
	public void onError(String response) {

	}
}
