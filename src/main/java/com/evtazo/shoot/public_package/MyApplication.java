/*
 * Application class that applies the stored app language at start-up and on configuration changes,
 * and holds a single lazily created Volley request queue. On first launch it derives the language
 * from the device locale and saves it as "Arabic" or "English" under "language" in the
 * "ShootShared" preferences; setLocale then pushes that choice into the given context's resources.
 */
package com.evtazo.shoot.public_package;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.Locale;

public class MyApplication extends Application {

    public static final String TAG = MyApplication.class
            .getSimpleName();
    public RequestQueue requestQueue;
    /**
     * Set in onCreate; getInstance returns null before then.
     */
    public static MyApplication instance;
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        SharedPreferences pre = MyApplication.getInstance().getSharedPreferences("ShootShared",Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pre.edit();
        String language = pre.getString("language","");
        // Only "Arabic" selects "ar"; "English", an empty value and any other string all select
        // "en_US".
        switch (language){
            case "Arabic":
                setLocale(getApplicationContext(),"ar");
                break;
            default:
                setLocale(getApplicationContext(),"en_US");
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SharedPreferences pre = getSharedPreferences("ShootShared", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pre.edit();

        String language = pre.getString("language","");
        switch (language){
            case "English":
                setLocale(this,"en_US");
                break;
            case "Arabic":
                setLocale(this,"ar");
                break;
            default:
                // With no saved choice, a device language of "ar" stores "Arabic" and any other
                // stores "English", so later launches take the first two cases.
                language = Locale.getDefault().getLanguage();
                switch (language){
                    case "ar":
                        edit.putString("language","Arabic");
                        edit.commit();
                        setLocale(this, "ar");
                        break;
                    default:
                        edit.putString("language","English");
                        edit.commit();
                        setLocale(this, "en_US");
                        break;
                }
                break;
        }
    }
    public static synchronized MyApplication getInstance() {
        return instance;
    }

    public static void setLocale(Context context,String language){
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        Configuration currentConfig = context.getResources().getConfiguration();
        // The first update applies the layout direction to the current configuration,
        // right-to-left for "ar".
        currentConfig.setLayoutDirection(new Locale(language));
        context.getResources().updateConfiguration(currentConfig, context.getResources().getDisplayMetrics());

        // The second update applies a fresh configuration holding only the new locale.
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);

        // TextUtils.isEmpty is true for null too, so a null tag also gets TAG, which is
        // "MyApplication".
        getRequestQueue().add(req);
    }

    public RequestQueue getRequestQueue() {
        // Built on first use with the application context, then reused for every later request.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return requestQueue;
    }
}
