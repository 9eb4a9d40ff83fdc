/*
 * Shows a dialog-styled screen for entering a verification code: it reads the expected code from
 * the launching Intent, hands this activity to the listener on the confirm button, and on back
 * press returns a "done" extra of "false".
 */
package com.evtazo.shoot.dialog.verification_code;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import app.verification.listeners.VerificationCodeConfirmListener;

import com.evtazo.shoot.R;

public class VerificationCodeDialog extends Activity {
    public EditText codeEditText;
    public Button confirmButton;
    public String code = "";
    /**
     * Result code sent back on back press, so a caller that checks the result must compare against
     * this value.
     */
    public int resultCode = 15;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vervecaation_code_dialog);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_color)));
        getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        codeEditText = (EditText) findViewById(R.id.editTextVereificationCode);
        confirmButton = (Button) findViewById(R.id.buttonConfirm);

        // Null when the launching Intent has no "code" extra, which replaces the empty-string
        // default.
        code = getIntent().getStringExtra("code");

        confirmButton.setOnClickListener(new VerificationCodeConfirmListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back press closes the screen with a result whose "done" extra is the string "false", sent
        // with resultCode (15 unless changed).
        Intent data = new Intent();
        data.putExtra("done","false");
        setResult(resultCode,data);
        finish();
    }
}
