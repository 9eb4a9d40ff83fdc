/*
 * Robolectric tests of the date picker activity. Confirm returns the picked date as a "date" extra
 * in yyyy-MM-dd form with result code 10. The picker refuses days before today, and cancel
 * finishes with no result.
 */
package com.evtazo.shoot.dialog.pickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.evtazo.shoot.R;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyDatePickerDialogTest {

    @Test
    public void confirmReturnsPickedDayWithResult10AndNoDayBeforeToday() {
        MyDatePickerDialog picker = Robolectric.buildActivity(MyDatePickerDialog.class).setup().get();
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // DatePicker months are 0-based; asking for yesterday leaves the picker on today, since
        // earlier days are refused.
        picker.datePicker.updateDate(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
        assertEquals(LocalDate.now().getDayOfMonth(), picker.datePicker.getDayOfMonth());

        int year = LocalDate.now().getYear() + 1;
        // Month 0 is January, so this picks 5 January of next year.
        picker.datePicker.updateDate(year, 0, 5);
        picker.findViewById(R.id.buttonConfirm).performClick();
        assertEquals(10, shadowOf(picker).getResultCode());
        // Month and day are zero-padded, giving for example "<year>-01-05".
        assertEquals(year + "-01-05", shadowOf(picker).getResultIntent().getStringExtra("date"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void cancelReturnsNothing() {
        MyDatePickerDialog picker = Robolectric.buildActivity(MyDatePickerDialog.class).setup().get();
        picker.findViewById(R.id.buttonCancel).performClick();
        assertTrue(picker.isFinishing());
        // Cancel sets no result, so the code stays at the default RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertEquals(null, shadowOf(picker).getResultIntent());
    }
}
