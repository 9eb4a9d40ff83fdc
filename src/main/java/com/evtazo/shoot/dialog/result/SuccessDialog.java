/*
 * Shows the "text" extra from the starting intent in a dialog-styled activity with a transparent
 * background, the dialog animation and a hidden soft keyboard. The button is wired to
 * SuccessDialogCloseListener with this activity.
 */
package com.evtazo.shoot.dialog.result;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.result.listeners.SuccessDialogCloseListener;

import com.evtazo.shoot.R;

public class SuccessDialog extends Activity {

    public TextView messageView;
    public Button cancelButton;
    public String message ="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.success_dialog);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_color)));
        this.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        messageView = (TextView)findViewById(R.id.textViewMessage);
        cancelButton = (Button)findViewById(R.id.buttonCancle);
        FrameLayout dialogLayout = (FrameLayout)findViewById(R.id.frameLayoutDialog);
        Intent intent = getIntent();
        // There is no hasExtra check, so a missing "text" extra makes message null and replaces
        // its empty default.
        message = intent.getStringExtra("text");
        messageView.setText(message);
        cancelButton.setOnClickListener(new SuccessDialogCloseListener(this));
    }
}
