/*
 * Handles the reservation reply, a JSON object whose result field decides what happens. "success"
 * opens the success screen with the server message and closes the details screen; any other value
 * shows that message as a long toast. Malformed JSON is swallowed, and onError does nothing.
 */
package app.academy.course.details;

import android.content.Intent;
import android.widget.Toast;

import app.network.ApiRequester;

import com.evtazo.shoot.dialog.check.course.details.AcademyCourseDetailsDialog;
import com.evtazo.shoot.dialog.result.SuccessDialog;

import org.json.JSONObject;

public class RegistrationResponseHandler implements ApiRequester.ResponseCallback {
    public final AcademyCourseDetailsDialog dialog;

    public RegistrationResponseHandler(AcademyCourseDetailsDialog d) {
        dialog = d;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Defaults to empty, so a reply without a message opens the success screen or shows
            // the toast with empty text.
            String message = "";
            if (jsonObject.has("message")) {
                message = jsonObject.getString("message").toString();
            }
            // With no result key, neither branch runs and the user sees no feedback.
            if (jsonObject.has("result")) {
                // The comparison ignores case, so "SUCCESS" or "Success" also counts as success.
                if (jsonObject.get("result").toString().equalsIgnoreCase("success")) {
                    Intent intent = new Intent(dialog.context, SuccessDialog.class);
                    intent.putExtra("text", message);
                    dialog.startActivity(intent);
                    // finish removes the details screen, so leaving the success screen does not
                    // return to it.
                    dialog.finish();
                } else {
                    Toast.makeText(dialog.context, message, Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onError(String result) {
    }
}
