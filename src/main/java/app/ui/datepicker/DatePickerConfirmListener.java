/*
 * Builds a zero-padded year-month-day string from the dialog's picker when confirm is pressed,
 * returns it under the "date" extra with the dialog's result code, and closes the dialog.
 */
package app.ui.datepicker;

import android.content.Intent;
import android.view.View;

import com.evtazo.shoot.dialog.pickers.MyDatePickerDialog;

/**
 * On click listener on the confirm button
 * Will return the picked date as yyyy-MM-dd
 * Then will finish the activity (close it)
 */
public class DatePickerConfirmListener implements View.OnClickListener {

    public final MyDatePickerDialog dialog;

    public DatePickerConfirmListener(final MyDatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The picker's month is zero-based, so one is added before padding; for example March
        // comes back as 2, becomes 3 and is written as 03.
        String month = dialog.datePicker.getMonth() + 1 < 10 ?
                "0" + (dialog.datePicker.getMonth() + 1) :
                (dialog.datePicker.getMonth() + 1) + "";

        String day = dialog.datePicker.getDayOfMonth() < 10 ?
                "0" + (dialog.datePicker.getDayOfMonth()) :
                (dialog.datePicker.getDayOfMonth()) + "";

        String date = dialog.datePicker.getYear() + "-" + month + "-" + day;

        Intent returnIntent = new Intent();
        returnIntent.putExtra("date", date);
        dialog.setResult(dialog.dateResultCode, returnIntent);
        dialog.finish();
    }
}
