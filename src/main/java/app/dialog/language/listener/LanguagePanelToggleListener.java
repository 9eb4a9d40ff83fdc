/*
 * Selects Arabic by showing its check icon and hiding the English one, so the save listener finds
 * only the Arabic icon visible and picks Arabic.
 */
package app.dialog.language.listener;

import android.view.View;

import com.evtazo.shoot.dialog.language.LanguageDialog;

public class LanguagePanelToggleListener implements View.OnClickListener {

    public final LanguageDialog dialog;

    public LanguagePanelToggleListener(LanguageDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.imageViewCorrectIconArabic.setVisibility(View.VISIBLE);
        dialog.imageViewCorrectIconEnglish.setVisibility(View.GONE);
    }
}
