/*
 * Shows an error message in a dialog-styled activity with a transparent background and the dialog
 * animation. The title starts as the error string resource and the message starts empty; "title"
 * and "text" extras from the starting intent replace them when present. The button is wired to
 * ErrorDialogCloseListener with this activity.
 */
package com.evtazo.shoot.dialog.result;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.result.listeners.ErrorDialogCloseListener;

import com.evtazo.shoot.R;

public class ErrorDialog extends Activity {

    public TextView messageView;
    public TextView headerView;
    public String message ="";
    public String title ="";
    public Button reloadButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.error_dialog);
        // Keeps the soft keyboard hidden when the dialog appears.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_color)));

        this.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        messageView = (TextView)findViewById(R.id.textViewMessage);
        headerView = (TextView)findViewById(R.id.textViewHeader);
        reloadButton = (Button) findViewById(R.id.buttonReload);
        LinearLayout bacgroundLayout = (LinearLayout)findViewById(R.id.linearBackgroundDialog);
        FrameLayout dialogLayout = (FrameLayout)findViewById(R.id.frameLayoutDialog);
        // The default title is set before the extras are read, so a "title" extra wins.
        title =getResources().getString(R.string.error);
        Intent intent = getIntent();
        if(intent.hasExtra("text")){
            message = intent.getStringExtra("text");
        }
        if(intent.hasExtra("title")){
            title = intent.getStringExtra("title");
        }
        headerView.setText(title);
        messageView.setText(message);
        reloadButton.setOnClickListener(new ErrorDialogCloseListener(this));
    }
}
