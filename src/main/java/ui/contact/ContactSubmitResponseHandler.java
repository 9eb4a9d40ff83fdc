/*
 * Handles the reply to a submitted contact message. If the JSON object carries result and message,
 * it opens SuccessDialog when result equals success ignoring case, and otherwise opens ErrorDialog
 * with the message. A reply without result goes to onError with a fixed text.
 */
package ui.contact;

import android.content.Intent;

import com.evtazo.shoot.dialog.result.ErrorDialog;
import com.evtazo.shoot.dialog.result.SuccessDialog;
import com.evtazo.shoot.home.HomeActivity;

import org.json.JSONObject;

import app.network.ApiRequester;

public class ContactSubmitResponseHandler implements ApiRequester.ResponseCallback {
    public final ContactUsFragment fragment;

    public ContactSubmitResponseHandler(ContactUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("result")) {
                String result = jsonObject.getString("result");
                // getString throws when message is absent, so a reply with a result but no message
                // ends in the catch below and no dialog opens.
                String message = jsonObject.getString("message");
                if (result.equalsIgnoreCase("success")) {
                    Intent intent = new Intent(fragment.context, SuccessDialog.class);
                    intent.putExtra("text", message);
                    fragment.startActivity(intent);

                    // After a success the home menu switches to its first item, index 0.
                    HomeActivity.selectMenuItem(0);
                }
                else {
                    Intent intent = new Intent(fragment.context, ErrorDialog.class);
                    intent.putExtra("text", message);
                    fragment.startActivity(intent);
                }
            }
            else {
                onError("هناك خطأ معين");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onError(String error) {
        Intent intent = new Intent(fragment.context, ErrorDialog.class);
        intent.putExtra("text", error);
        fragment.startActivity(intent);
    }
}
