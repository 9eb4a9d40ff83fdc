package com.evtazo.shoot.dialog.language;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.dialog.language.listener.LanguageCloseListener;
import app.dialog.language.listener.LanguagePanelToggleBackListener;
import app.dialog.language.listener.LanguagePanelToggleListener;
import app.dialog.language.listener.LanguageSaveListener;
import app.prefs.PreferencesStore;

import com.evtazo.shoot.R;
import com.evtazo.shoot.public_package.MyApplication;

/**
 * Dialog used to choose application language between Arabic and English.
 *
 * <p>This dialog allows the user to select the preferred language, which is read
 * through {@link PreferencesStore}. Navigation and actions are handled by external
 * listener implementations (e.g. {@link LanguageCloseListener},
 * {@link LanguageSaveListener}).</p>
 *
 * <p>The UI displayed for the dialog is defined by the layout
 * {@code R.layout.language_dialog}. This class expects views with specific
 * IDs declared in that layout (see field declarations and {@code findViewById} calls
 * in {@link #onCreate(Bundle)}).</p>
 */
public class LanguageDialog extends Activity {
    /** Button used to confirm the selected language. */
    public Button buttonConfirm;
    /** Button used to cancel the dialog and close without applying changes. */
    public Button buttonCancel;
    /** ImageView that shows a check mark next to the currently selected Arabic option. */
    public ImageView imageViewCorrectIconArabic;
    /** ImageView that shows a check mark next to the currently selected English option. */
    public ImageView imageViewCorrectIconEnglish;
    /** Layout container for the English option. */
    public LinearLayout linearEnglish;
    /** Layout container for the Arabic option. */
    public LinearLayout linearArabic;
    /** Opened preferences store used to read the language preference. */
    public PreferencesStore languageManager;

    /**
     * Initializes the dialog UI and sets up view bindings and listeners.
     *
     * <p>This method performs the following operations:</p>
     * <ul>
     *   <li>Sets the content view to {@code R.layout.language_dialog}.</li>
     *   <li>Locks screen orientation to portrait for pre-Android O versions.</li>
     *   <li>Binds views declared in the layout and instantiates {@link PreferencesStore}.</li>
     *   <li>Attaches listeners for cancel, select Arabic, select English and save actions.</li>
     *   <li>Reads the persisted language preference and toggles the corresponding
     *       check mark visibility to reflect the current selection.</li>
     * </ul>
     *
     * <p><strong>Assumptions:</strong> The layout must contain views with the IDs used here
     * (below). If any ID is missing the app will throw a NPE on the corresponding
     * {@code findViewById} result.</p>
     *
     * <p><strong>Light example:</strong></p>
     * <pre>
     * // Example: current preference is "Arabic"
     * languageManager.getLanguage(); // "Arabic"
     * // then imageViewCorrectIconArabic becomes visible and imageViewCorrectIconEnglish hidden
     * </pre>
     *
     * @param savedInstanceState saved instance state bundle (may be {@code null}).
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.language_dialog);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        buttonConfirm = (Button) findViewById(R.id.buttonConfirm);
        buttonCancel = (Button) findViewById(R.id.buttonCancel);
        imageViewCorrectIconArabic = (ImageView) findViewById(R.id.imageViewCorrectIconArabic);
        imageViewCorrectIconEnglish = (ImageView) findViewById(R.id.imageViewCorrectIconEnglish);
        linearEnglish = (LinearLayout) findViewById(R.id.linearEnglish);
        linearArabic = (LinearLayout) findViewById(R.id.linearArabic);

        languageManager = new PreferencesStore(LanguageDialog.this);

        buttonCancel.setOnClickListener(new LanguageCloseListener(this));
        linearArabic.setOnClickListener(new LanguagePanelToggleListener(this));
        linearEnglish.setOnClickListener(new LanguagePanelToggleBackListener(this));
        buttonConfirm.setOnClickListener(new LanguageSaveListener(this));

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        switch (languageManager.getLanguage()){
            case "Arabic":
                imageViewCorrectIconArabic.setVisibility(View.VISIBLE);
                imageViewCorrectIconEnglish.setVisibility(View.GONE);
                break;
            case "English":
                imageViewCorrectIconArabic.setVisibility(View.GONE);
                imageViewCorrectIconEnglish.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Called when the device configuration changes (for example theme, locale or screen size).
     *
     * <p>This method reads the saved language preference from
     * {@link PreferencesStore#getLanguage()} and updates the application locale using
     * {@link MyApplication#setLocale(android.content.Context, String)}. The mapping from
     * human-readable language names to locale codes is:</p>
     * <ul>
     *   <li>{@code "Arabic"} -> {@code "ar"}</li>
     *   <li>any other value -> {@code "en_US"}</li>
     * </ul>
     *
     * @param newConfig new device configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        String locale = null;
        switch (languageManager.getLanguage()) {
            case ("Arabic"):
                locale = "ar";
                break;
            default:
                locale = "en_US";
                break;
        }

        MyApplication.setLocale(getApplicationContext(), locale);
    }

    /**
     * Called when the activity is being destroyed.
     *
     * <p>This implementation only calls the superclass method.</p>
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
