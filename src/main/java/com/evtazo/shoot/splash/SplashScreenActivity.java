/*
 * Shows the splash layout, stores the string returned by the native library as the API base URL
 * and under "mainUrl", then posts a SplashDelayTask to run two seconds later. handleLoginResponse
 * turns a JSON login reply into stored profile preferences and opens HomeActivity.
 * onActivityResult also opens HomeActivity when request code 15 returns. Both read the context and
 * prefs fields, so onCreate must have run first.
 */
package com.evtazo.shoot.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.network.ApiEndpoints;
import app.network.ApiRequester;
import app.prefs.PreferencesStore;

import app.shared.core.splash.SplashDelayTask;

import com.evtazo.shoot.R;
import com.evtazo.shoot.home.HomeActivity;

import org.json.JSONObject;

/**
 * Shows the splash screen and then moves on to the home screen.
 */
public class SplashScreenActivity extends AppCompatActivity {

    public Context context;
    public String tag = "SplashScreenActivity";
    public ApiRequester requestHelper;
    public PreferencesStore prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        //hide the status bar
        try {
            // Any exception here is ignored, so the splash still appears if the flag cannot be
            // set.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        } catch (Exception e) {
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_screen);
        // The context and prefs fields set here are read later by handleLoginResponse and
        // onActivityResult.
        context = SplashScreenActivity.this;
        requestHelper = new ApiRequester(this);
        prefs = new PreferencesStore(context);
        ApiEndpoints.baseUrl = stringFromJNI();
        // The "" + prefix stores the text "null" rather than a null value if the native call
        // returns null.
        prefs.editor.putString("mainUrl", "" + stringFromJNI());
        prefs.editor.commit();
        try {
            // A Handler built without a looper uses the current thread's looper, here the main
            // thread; the task gets this activity and runs after 2000 ms.
            new Handler().postDelayed(new SplashDelayTask(this), 2000);
        } catch (Exception e) {
        }
    }

    /**
     * Implemented in "native-lib", which the static block loads when the class is first used,
     * before any call to this method.
     */
    public native String stringFromJNI();
    static {
        System.loadLibrary("native-lib");
    }


    public int requestCode = 15;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 15 leads home; finish removes the splash from the back
        // stack.
        if (requestCode == this.requestCode) {
            startActivity(new Intent(context, HomeActivity.class));
            finish();
        }
    }

    /**
     * A reply without a "result" key, or one that fails to parse, leaves the activity where it is.
     */
    public static void handleLoginResponse(SplashScreenActivity activity, String result) {
        try {
            JSONObject json = new JSONObject(result);
            // If the reply has no "message", the toast below shows empty text.
            String message = "";
            if (json.has("message")) {
                message = json.getString("message");

            }
            if (json.has("result")) {
                String status = json.getString("result");
                Intent intent = null;
                // Matching ignores case, so "SUCCESS" also counts. Any other result opens
                // HomeActivity without storing profile data or the login flag.
                if (status.equalsIgnoreCase("success")) {
                    if (json.has("status")) {
                        String status_value = json.getString("status");
                        // getString turns a numeric 1 into "1", so a number or a string status
                        // both match.
                        if (status_value.equalsIgnoreCase("1")) {
                            if (json.has("id")) {
                                activity.prefs.editor.putString("id", json.getString("id"));
                                activity.prefs.editor.commit();
                            }
                            if (json.has("name")) {
                                activity.prefs.setName(json.getString("name"));
                            }
                            if (json.has("phone")) {
                                activity.prefs.setPhone(json.getString("phone"));
                            }
                            if (json.has("email")) {
                                activity.prefs.setEmail(json.getString("email"));
                            }
                            if (json.has("image_url")) {
                                // Joins getMainUrl(), "service/" and image_url with no separator
                                // added, e.g. "p.png" becomes main URL + "service/p.png".
                                String image_url = activity.prefs.getMainUrl() + "service/" + json.getString("image_url");
                                activity.prefs.editor.putString("imageUrl", image_url);
                                activity.prefs.editor.commit();
                            }
                            if (json.has("gender")) {
                                activity.prefs.editor.putString("gender", json.getString("gender"));
                                activity.prefs.editor.commit();
                            }
                            if (json.has("date_of_birth")) {
                                activity.prefs.editor.putString("birthday", json.getString("date_of_birth"));
                                activity.prefs.editor.commit();
                            }
                            // The login flag is set only on this path, after every field present
                            // in the reply has been stored.
                            activity.prefs.editor.putBoolean("login", true);
                            activity.prefs.editor.commit();
                            intent = new Intent(activity.context, HomeActivity.class);

                        } else {
                            // A status other than "1" shows the server message and stays on the
                            // splash.
                            Toast.makeText(activity.context, message, Toast.LENGTH_LONG).show();
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    intent = new Intent(activity.context, HomeActivity.class);
                }
                // Reached only after one of the branches above has set the intent.
                activity.startActivity(intent);
                activity.finish();
            }

        } catch (Exception e) {

        }


    }
}
