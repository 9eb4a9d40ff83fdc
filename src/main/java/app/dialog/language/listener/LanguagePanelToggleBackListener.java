/*
 * Selects English by showing its check icon and hiding the Arabic one. The save listener tests the
 * English icon first, so English wins while it is visible.
 */
package app.dialog.language.listener;

import android.view.View;

import com.evtazo.shoot.dialog.language.LanguageDialog;

public class LanguagePanelToggleBackListener implements View.OnClickListener {

    public final LanguageDialog dialog;

    public LanguagePanelToggleBackListener(LanguageDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.imageViewCorrectIconArabic.setVisibility(View.GONE);
        dialog.imageViewCorrectIconEnglish.setVisibility(View.VISIBLE);
    }
}
