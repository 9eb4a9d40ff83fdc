/*
 * Reacts to the reply after a user is added from the send-check form. The JSON reply is parsed,
 * and its "message" is toasted only when a "result" other than "success" is present, so a
 * successful reply changes nothing on screen.
 */
package app.dialog.check.listeners;

import android.widget.Toast;

import app.network.ApiRequester;

import com.evtazo.shoot.dialog.check.SendCheckPlaygroundDialog;

import org.json.JSONObject;

public class SendCheckPlaygroundCallback implements ApiRequester.ResponseCallback{
	public final SendCheckPlaygroundDialog dialog;

	public SendCheckPlaygroundCallback(SendCheckPlaygroundDialog dialog){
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
			// only a failed result is reported to the user
			if(object.has("result") && !object.get("result").toString().equalsIgnoreCase("success")) {
				// When the reply has no "message" key, the toast shows empty text.
				Toast.makeText(SendCheckPlaygroundDialog.context, message, Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			// an unparsable response is ignored
		}
	}

	@Override
	public void onError(String response) {

	}
}
