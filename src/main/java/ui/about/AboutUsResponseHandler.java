/*
 * Turns the about reply into screen text. The reply is parsed as a JSON array whose first object
 * must carry an id. The title and description come from the fields for the session language:
 * Arabic and English are matched ignoring case, and any other language falls back to the _tr
 * fields. On a failure the description shows the no-connection string, and a missing id also opens
 * ErrorDialog with a fixed message.
 */
package ui.about;

import android.content.Intent;

import com.evtazo.shoot.R;
import com.evtazo.shoot.dialog.result.ErrorDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import app.network.ApiEndpoints;
import app.network.ApiRequester;

public class AboutUsResponseHandler implements ApiRequester.ResponseCallback {
    public final AboutUsFragment fragment;
    public AboutUsResponseHandler(AboutUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        try {
            // Both start empty, so if the language's fields are absent the views are cleared
            // rather than keeping their old text.
            String title = "";
            String description = "";

            // An empty array makes getJSONObject(0) throw, which lands in the catch below and
            // leaves the title view unchanged.
            JSONArray array = new JSONArray(response);
            JSONObject jsonObject = array.getJSONObject(0);
            if (jsonObject.has("id")) {
                if (fragment.session.getLanguage().equalsIgnoreCase(ApiEndpoints.arabicLanguage)) {
                    if (jsonObject.has("title_ar")) {
                        title = jsonObject.getString("title_ar");
                    }
                    if (jsonObject.has("description_ar")) {
                        description = jsonObject.getString("description_ar");
                    }
                }
                else if (fragment.session.getLanguage().equalsIgnoreCase(ApiEndpoints.englishLanguage)) {
                    if (jsonObject.has("title_en")) {
                        title = jsonObject.getString("title_en");
                    }
                    if (jsonObject.has("description_en")) {
                        description = jsonObject.getString("description_en");
                    }
                }
                else {
                    if (jsonObject.has("title_tr")) {
                        title = jsonObject.getString("title_tr");
                    }
                    if (jsonObject.has("description_tr")) {
                        description = jsonObject.getString("description_tr");
                    }
                }

                fragment.titleView.setText(title);
                fragment.descriptionView.setText(description);
            }
            else {
                onError("هناك خطأ معين");
            }
        } catch (Exception e) {
            fragment.descriptionView.setText(fragment.getResources().getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onError(String error) {
        fragment.descriptionView.setText(fragment.getResources().getString(R.string.no_internet_connection));
        Intent intent = new Intent(fragment.context, ErrorDialog.class);
        intent.putExtra("text", error);
        fragment.startActivity(intent);
    }
}
