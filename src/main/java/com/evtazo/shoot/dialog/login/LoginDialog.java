package com.evtazo.shoot.dialog.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.login.listeners.EmptyLoginClickListener;
import app.ui.login.listeners.LoginDismissTouchListener;
import app.ui.login.listeners.LoginRegisterClickListener;
import app.ui.login.listeners.LoginSubmitClickListener;
import app.ui.login.listeners.RememberMeToggleListener;
import app.util.FormFields;
import app.network.ApiEndpoints;
import app.network.ApiRequester;
import app.prefs.PreferencesStore;
import app.fonts.FontHelper;

import com.evtazo.shoot.R;
import com.evtazo.shoot.home.HomeActivity;
import com.evtazo.shoot.public_package.MyApplication;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * LoginDialog displays the login form as an Activity styled like a dialog.
 *
 * <p>This class handles UI interactions, form submission, network response handling,
 * and persisting session state after a successful login. It delegates HTTP calls to
 * {@link ApiRequester}, stores session data using {@link PreferencesStore}, and uses
 * the backend endpoint {@link ApiEndpoints#loginUrl}.</p>
 *
 * <p><strong>Important:</strong> The layout {@code R.layout.login_dialog} must contain
 * the view IDs referenced by {@code findViewById()} calls below; otherwise the corresponding
 * {@code findViewById} will return {@code null} and may cause {@link NullPointerException}.</p>
 */
public class LoginDialog extends AppCompatActivity {

    /**
     * Handles the server response of a login request.
     *
     * <p>On a {@code "success"} result the returned user data is stored, the dialog is
     * closed and the home screen is flagged. Otherwise the server message is shown in a toast.</p>
     *
     * @param dialog the dialog that sent the request
     * @param response the raw JSON response
     */
    public static void handleLoginResponse(LoginDialog dialog, String response) {
        try {
            JSONObject object = new JSONObject(response);
            String message = "";
            if (object.has("message")) {
                message = object.getString("message");
            }
            if (object.has("result")) {
                if (object.getString("result").equalsIgnoreCase("success")) {
                    if (object.has("id")) {
                        PreferencesStore store = dialog.sessionManager;
                        String id = object.getString("id");
                        store.editor.putString("id", id);
                        store.editor.commit();
                    }
                    if (object.has("name")) {
                        dialog.sessionManager.setName(object.getString("name"));
                    }
                    if (object.has("phone")) {
                        dialog.sessionManager.setPhone(object.getString("phone"));
                    }
                    if (object.has("email")) {
                        dialog.sessionManager.setEmail(object.getString("email"));
                    }
                    if (object.has("image_url")) {
                        PreferencesStore store = dialog.sessionManager;
                        String imageUrl = dialog.sessionManager.getMainUrl() + "service/" + object.getString("image_url");
                        store.editor.putString("imageUrl", imageUrl);
                        store.editor.commit();
                    }
                    if (object.has("gender")) {
                        PreferencesStore store = dialog.sessionManager;
                        String gender = object.getString("gender");
                        store.editor.putString("gender", gender);
                        store.editor.commit();
                    }
                    if (object.has("date_of_birth")) {
                        PreferencesStore store = dialog.sessionManager;
                        String birthday = object.getString("date_of_birth");
                        store.editor.putString("birthday", birthday);
                        store.editor.commit();
                    }
                    PreferencesStore store = dialog.sessionManager;
                    store.editor.putBoolean("login", true);
                    store.editor.commit();
                    PreferencesStore userStore = dialog.sessionManager;
                    String userName = dialog.editTextUserName.getText().toString();
                    userStore.editor.putString("username", userName);
                    userStore.editor.commit();
                    dialog.sessionManager.setPassword(dialog.editTextPassword.getText().toString());
                    HomeActivity.needRestart = true;
                    dialog.finish();
                } else {
                    Toast.makeText(dialog.context, message, Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            // Malformed responses are ignored.
        }
    }

    /**
     * Called when the activity is starting.
     *
     * <p>This method inflates the UI layout {@code R.layout.login_dialog}, retrieves view
     * references, initializes the shared session manager ({@link PreferencesStore}),
     * prepares the {@link ApiRequester} client, and attaches listeners for UI interactions
     * (login, register, touch handling, etc.).</p>
     *
     * <p>Precondition: The layout {@code R.layout.login_dialog} must define these view IDs:
     * textViewForgetPassword, textViewRegister, textViewHeader, editTextUserName,
     * editTextPassword, buttonLogin, linearLayoutDialogBackground, linearLayoutCheckBox,
     * checkBoxRememberMe. If any ID is missing, {@code findViewById} will return null
     * and cause NPEs when used.</p>
     *
     * @param savedInstanceState Saved state bundle (may be null).
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_color)));
        context = this;
        setTitle("");
        sessionManager = new PreferencesStore(context);

        loginButton = (Button) findViewById(R.id.buttonLogin);
        headerTextView = (TextView) findViewById(R.id.textViewHeader);
        registerTextView = (TextView) findViewById(R.id.textViewRegister);
        forgetPasswordTextView = (TextView) findViewById(R.id.textViewForgetPassword);
        backgroundLayout = (LinearLayout) findViewById(R.id.linearLayoutDialogBackground);
        checkBoxLayout = (LinearLayout) findViewById(R.id.linearLayoutCheckBox);
        rememberMeCheckBox = (CheckBox) findViewById(R.id.checkBoxRememberMe);
        editTextUserName = (EditText) findViewById(R.id.editTextUserName);
        editTextPassword = (EditText) findViewById(R.id.editTextPassword);

        apiClient = new ApiRequester(context);

        registerTextView.setOnClickListener(new LoginRegisterClickListener(this));
        loginButton.setOnClickListener(new LoginSubmitClickListener(this));
        forgetPasswordTextView.setOnClickListener(new EmptyLoginClickListener(this));
        backgroundLayout.setOnTouchListener(new LoginDismissTouchListener(this));
        checkBoxLayout.setOnClickListener(new RememberMeToggleListener(this));

        FontHelper.applyFont(context, forgetPasswordTextView);
        FontHelper.applyFont(context, registerTextView);
        FontHelper.applyFont(context, headerTextView);

        if (getIntent().hasExtra("from")) {
            String from = getIntent().getStringExtra("from");
        }


    }

    /** Context of this dialog (this Activity). */
    public Context context;

    /**
     * Callback invoked when another activity returns a result to this dialog.
     *
     * <p>If both the request code and the result code match {@code loginRequestCode} and
     * the intent contains {@code needLogin = true}, this method logs in again with the
     * stored username and password.</p>
     *
     * @param requestCode Request code originally supplied to startActivityForResult().
     * @param resultCode Result code returned.
     * @param data Intent data returned.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == loginRequestCode && resultCode == loginRequestCode) {
            if (data.hasExtra("needLogin") && data.getBooleanExtra("needLogin", false)) {
                String userName = sessionManager.prefs.getString("username", "");
                String password = sessionManager.getPassword();
                // The form takes the registered account, so the login's success stores it.
                editTextUserName.setText(userName);
                editTextPassword.setText(password);
                performLogin(userName, password);
            }
        }
    }

    /**
     * Handle configuration changes such as locale changes.
     *
     * <p>This method reads the saved language preference (shared preferences)
     * and updates the application locale accordingly, defaulting to {@code "en_US"}
     * when the saved language is not Arabic.</p>
     *
     * @param newConfig The new device configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SharedPreferences pref = getSharedPreferences("ShootShared",
                0); // 0 - for private mode
        pref.edit();
        String language = pref.getString("language", "");
        String locale = null;
        switch (language) {
            case ("Arabic"):
                locale = "ar";
                break;

            default:
                locale = "en_US";

        }
        MyApplication.setLocale(getApplicationContext(), locale);
    }

    /** EditText where the user enters the username. */
    public EditText editTextUserName;

    /** EditText where the user enters the password. */
    public EditText editTextPassword;

    /** Manager used to persist session information such as login flag and user data. */
    public PreferencesStore sessionManager;

    /** Button that triggers the login action. */
    public Button loginButton;

    /** Layout that contains the "Remember me" checkbox and its text. */
    public LinearLayout checkBoxLayout;

    /** Link that opens the registration flow. */
    public TextView registerTextView;

    /** Header text displayed at the top of the dialog. */
    public TextView headerTextView;

    /** Link for the forget-password action. */
    public TextView forgetPasswordTextView;

    /** Root layout of the dialog; receives touch events. */
    public LinearLayout backgroundLayout;

    /** Checkbox indicating whether "Remember me" is selected. */
    public CheckBox rememberMeCheckBox;

    /**
     * Performs the login network request using the provided username and password.
     *
     * <p>This method builds the request parameters (username and password),
     * constructs the full URL using the main host obtained from
     * {@link PreferencesStore#getMainUrl()}, and delegates the call to {@link ApiRequester}.</p>
     *
     * <p>The response is handled by {@link #handleLoginResponse(LoginDialog, String)};
     * request errors are ignored.</p>
     *
     * @param username The username to authenticate with.
     * @param password The password to authenticate with.
     */
    public final void performLogin(String username, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put(ApiEndpoints.usernameKey, username);
        // Adds the password parameter and starts the URL builder.
        String url = FormFields.putParam(params, ApiEndpoints.passwordKey, password)
                .append(this.sessionManager.getMainUrl()).append(ApiEndpoints.loginUrl).toString();
        apiClient.requestWithDialog(url, params, new ApiRequester.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                handleLoginResponse(LoginDialog.this, response);
            }

            @Override
            public void onError(String error) {
            }
        }, tag);
    }

    /** Network client used to perform API calls for login. */
    public ApiRequester apiClient;

    /** Tag passed with network requests. */
    public String tag = "LoginDialog";

    /** Request and result code expected in {@link #onActivityResult(int, int, Intent)}. */
    public int loginRequestCode = 1;

}
