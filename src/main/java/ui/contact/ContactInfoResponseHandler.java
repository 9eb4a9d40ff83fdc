/*
 * Fills the contact screen from a JSON object reply. Each key that is present overwrites the
 * matching fragment field, and absent keys keep the fragment's defaults. The address, phone and
 * email views are then refreshed from those fields. The URL fields are not shown here; the social
 * click listeners read them later. A request error opens ErrorDialog with the error text.
 */
package ui.contact;

import android.content.Intent;

import com.evtazo.shoot.dialog.result.ErrorDialog;

import org.json.JSONObject;

import app.network.ApiRequester;

public class ContactInfoResponseHandler implements ApiRequester.ResponseCallback {
    public final ContactUsFragment fragment;

    public ContactInfoResponseHandler(ContactUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("facebook_url"))
                fragment.facebookUrl = jsonObject.getString("facebook_url");
            if (jsonObject.has("instagram_url"))
                fragment.instagramUrl = jsonObject.getString("instagram_url");
            if (jsonObject.has("twitter_url"))
                fragment.twitterUrl = jsonObject.getString("twitter_url");
            if (jsonObject.has("phone"))
                fragment.phone = jsonObject.getString("phone");
            if (jsonObject.has("email"))
                fragment.email = jsonObject.getString("email");
            if (jsonObject.has("address"))
                fragment.address = jsonObject.getString("address");

            // The views are set from the fragment fields, not from the reply, so a reply without a
            // phone key still shows the default number.
            fragment.addressText.setText(fragment.address);
            fragment.phoneText.setText(fragment.phone);
            fragment.emailText.setText(fragment.email);
        }
        catch (Exception e) {
        }
    }

    @Override
    public void onError(String error) {
        Intent intent = new Intent(fragment.context, ErrorDialog.class);
        intent.putExtra("text", error);
        fragment.startActivity(intent);
    }
}
