package app.ui.datepicker;

import android.view.View;

import com.evtazo.shoot.dialog.pickers.MyDatePickerDialog;

/**
 * On click listener on the cancel button
 * Will finish the activity (close it)
 */
public class DatePickerCancelListener implements View.OnClickListener {

    public final MyDatePickerDialog dialog;

    public DatePickerCancelListener(final MyDatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.finish();
    }
}
