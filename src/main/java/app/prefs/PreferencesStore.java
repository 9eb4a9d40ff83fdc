/*
 * Reads and writes the app's settings in the private SharedPreferences file "ShootShared". Getters
 * fall back to "Jordan" for country, false for login and "" for every other key. Setters share one
 * editor made in the constructor and commit after each put, so each change is written
 * synchronously before the setter returns.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesStore {
    public SharedPreferences prefs;
    /**
     * One editor reused by all setters; since each setter commits at once, nothing stays pending
     * between calls.
     */
    public SharedPreferences.Editor editor;

    public PreferencesStore(Context context){
        prefs = context.getSharedPreferences("ShootShared", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public String getCountry(){
        return prefs.getString("country", "Jordan");
    }


    public String getId(){
        return prefs.getString("id", "");
    }
    public String getImageUrl(){
        return prefs.getString("imageUrl", "");
    }
    public String getLanguage(){
        return prefs.getString("language", "");
    }
    public String getMainUrl(){
        return prefs.getString("mainUrl", "");
    }
    public String getName(){
        return prefs.getString("name", "");
    }
    public String getPassword(){
        return prefs.getString("password", "");
    }
    public String getPhone(){
        return prefs.getString("phone", "");
    }

    public Boolean getLogin(){
        return prefs.getBoolean("login", false);
    }

    public void setEmail(String email){
        editor.putString("email", email);
        editor.commit();
    }

    public void setName(String name){
        editor.putString("name", name);
        editor.commit();
    }

    public void setPassword(String password){
        editor.putString("password", password);
        editor.commit();
    }

    public void setPhone(String phone){
        editor.putString("phone", phone);
        editor.commit();
    }

}
