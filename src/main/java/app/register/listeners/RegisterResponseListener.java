/*
 * Parses the registration reply as a JSON object and acts on its result field. A result of
 * "success", in any letter case, calls the dialog's onRegisterSuccess; any other value shows the
 * message field in a long toast.
 */
package app.register.listeners;

import android.widget.Toast;

import app.network.ApiRequester;

import com.evtazo.shoot.dialog.register.RegisterDialog;

import org.json.JSONObject;

public class RegisterResponseListener implements ApiRequester.ResponseCallback {

    public final RegisterDialog dialog;

    public RegisterResponseListener(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String body) {
        try {
            JSONObject response = new JSONObject(body);
            String message = "";
            if (response.has("message")) {
                message = response.getString("message").toString();
            }
            // A reply with no result field does nothing, and a missing message leaves the toast
            // text empty.
            if (response.has("result")) {
                if (response.get("result").toString().equalsIgnoreCase("success")) {
                    dialog.onRegisterSuccess();
                } else {
                    Toast.makeText(RegisterDialog.activityContext, message, Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception ignored) {}
    }

    @Override
    public void onError(String body) {}
}
