/*
 * Shows a form with name and phone inputs and a register button over a transparent window.
 * onCreate finds the views, builds the request and preferences helpers from the activity context,
 * and hands this activity to SendCheckPlaygroundListener for the button. The static context is
 * overwritten on every onCreate with the newest instance.
 */
package com.evtazo.shoot.dialog.check;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import app.network.ApiRequester;
import app.prefs.PreferencesStore;
import app.dialog.check.listeners.SendCheckPlaygroundListener;

import com.evtazo.shoot.R;
import com.evtazo.shoot.public_package.MyApplication;

//send check playground dialog for the users
public class SendCheckPlaygroundDialog extends Activity {


    public Button registerButton;
    public ApiRequester requestHelper;
    public PreferencesStore sessionManager;
    public EditText phoneInput;
    public EditText nameInput;


    public String TAG = "SendCheckPlaygroundDialog";

    public static Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_check_playground_dialog);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_color)));
        // Must be set before the helpers below, which are built from it.
        context = SendCheckPlaygroundDialog.this;

        //init the view data
        registerButton = (Button) findViewById(R.id.buttonRegister);
        nameInput = (EditText) findViewById(R.id.editTextName);
        phoneInput = (EditText) findViewById(R.id.editTextPhone);
        requestHelper = new ApiRequester(context);
        sessionManager = new PreferencesStore(context);

        sessionManager.getCountry();
        //on register click
        registerButton.setOnClickListener(new SendCheckPlaygroundListener(this));

    }

    @Override
    public void onConfigurationChanged(Configuration newConfiguration) {
        //re-apply the saved app language
        super.onConfigurationChanged(newConfiguration);
        String language;
        // Exact, case-sensitive match: "Arabic" gives "ar", and any other stored name, such as
        // "English", gives "en_US".
        switch (sessionManager.getLanguage()) {
            case "Arabic":
                language = "ar";
                break;
            default:
                language = "en_US";
        }
        MyApplication.setLocale(getApplicationContext(), language);
    }
}
