/*
 * Applies the language picked in the dialog and then finishes it. The visible check icon decides
 * the language and switches the app locale to match; a changed name is stored and the home screen
 * is flagged for restart.
 */
package app.dialog.language.listener;

import android.view.View;

import com.evtazo.shoot.dialog.language.LanguageDialog;
import com.evtazo.shoot.home.HomeActivity;
import com.evtazo.shoot.public_package.MyApplication;

import app.prefs.PreferencesStore;

public class LanguageSaveListener implements View.OnClickListener {

    public final LanguageDialog dialog;

    public LanguageSaveListener(LanguageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        // If neither icon is visible, the language stays English and no locale call is made.
        String language = "English";

        if(dialog.imageViewCorrectIconEnglish.getVisibility() == View.VISIBLE) {
            language = "English";
            MyApplication.setLocale(dialog, "en_US");
        } else if(dialog.imageViewCorrectIconArabic.getVisibility() == View.VISIBLE) {
            language = "Arabic";
            MyApplication.setLocale(dialog, "ar");
        }

        // The locale is set even when the language is unchanged. The preference write and restart
        // flag happen only when the stored name differs, ignoring case.
        if( !dialog.languageManager.getLanguage().equalsIgnoreCase(language)) {
            PreferencesStore preferences = dialog.languageManager;
            preferences.editor.putString("language", language);
            preferences.editor.commit();
            HomeActivity.needRestart = true;
        }
        dialog.finish();
    }
}
