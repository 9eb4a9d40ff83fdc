/*
 * Click handler that opens MyDatePickerDialog as a new activity. It builds the intent from
 * RegisterDialog's static activityContext and starts it from the dialog with startActivity, so no
 * request code is attached.
 */
package app.register.listeners;

import android.content.Intent;
import android.view.View;

import com.evtazo.shoot.dialog.pickers.MyDatePickerDialog;
import com.evtazo.shoot.dialog.register.RegisterDialog;

public class DatePickerClickListener implements View.OnClickListener {

    public final RegisterDialog dialog;

    public DatePickerClickListener(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(RegisterDialog.activityContext, MyDatePickerDialog.class);
        dialog.startActivity(intent);
    }
}
