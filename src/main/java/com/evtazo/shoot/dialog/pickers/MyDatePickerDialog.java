/*
 * Presents a date picker in an activity with confirm and cancel buttons. Their handling is
 * delegated to DatePickerConfirmListener and DatePickerCancelListener, each given this activity.
 * onCreate limits the picker to dates from now onward. It then uses reflection on the platform
 * DatePicker to replace the month spinner's labels with two-digit numbers. The saved language is
 * re-applied as the app locale whenever the configuration changes.
 */
package com.evtazo.shoot.dialog.pickers;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import app.ui.datepicker.DatePickerConfirmListener;
import app.ui.datepicker.DatePickerCancelListener;
import app.prefs.PreferencesStore;
import app.fonts.FontHelper;

import com.evtazo.shoot.R;
import com.evtazo.shoot.public_package.MyApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MyDatePickerDialog extends Activity {
    public DatePicker datePicker;
    public Button cancelButton, confirmButton;
    public int dateResultCode = 10;
    public PreferencesStore session;
    public Context context;
    public TextView headerText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_date_picker_dialog);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        context = this;
        session = new PreferencesStore(MyDatePickerDialog.this);
        confirmButton = findViewById(R.id.buttonConfirm);
        cancelButton = findViewById(R.id.buttonCancel);
        datePicker = findViewById(R.id.datePicker);
        headerText = findViewById(R.id.textViewHeader);


        cancelButton.setOnClickListener(new DatePickerCancelListener(MyDatePickerDialog.this));

        confirmButton.setOnClickListener(new DatePickerConfirmListener(MyDatePickerDialog.this));

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The minimum date is the current time, so days before today cannot be selected.
        datePicker.setMinDate(System.currentTimeMillis());
        FontHelper.applyFont(context, headerText);
        // On SDK 21 and below the picker's background is painted colorPrimary.
        if (Build.VERSION.SDK_INT<=21)
            datePicker.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // Scans the fields declared on DatePicker itself for one named mMonthSpinner. If no such
        // field exists, the loop ends with the default month labels left in place. Any reflection
        // failure is printed and the labels also stay unchanged.
        Field[] datePickerDialogFields = DatePicker.class.getDeclaredFields();
        java.lang.reflect.Field datePickerDialogField;
        try {
            for (Field datePickerDialogField1 : datePickerDialogFields) {
                datePickerDialogField = datePickerDialogField1;
                datePickerDialogField.setAccessible(true);
                if (datePickerDialogField.getName().equals("mMonthSpinner")) {
                    Class<?> monthSpinnerClass = datePickerDialogField.getType();
                    // setDisplayedValues(String[]) is looked up on the field's declared type and
                    // invoked on this picker's spinner instance, so January shows as "01" and
                    // December as "12".
                    java.lang.reflect.Method methodSetDisplayedValues = monthSpinnerClass.getDeclaredMethod("setDisplayedValues", String[].class);
                    methodSetDisplayedValues.setAccessible(true);
                    // The String array is wrapped in an Object[] so invoke passes it as the single
                    // argument instead of spreading it as varargs.
                    methodSetDisplayedValues.invoke(datePickerDialogField.get(datePicker), new Object[]{new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"}});
                    // Stops after the first matching field.
                    break;
                }
            }

        } catch (Exception e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The switch is case-sensitive: exactly "Arabic" maps to "ar", and any other value,
        // including empty, maps to "en_US".
        String locale_str = "en_US";
        switch (session.getLanguage()){
            case "Arabic":
                locale_str = "ar";
                break;
        }
        MyApplication.setLocale(getApplicationContext(),locale_str);
    }


}
