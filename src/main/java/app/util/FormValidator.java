package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.evtazo.shoot.R;

/**
 * Field checks for the forms and small helpers that hand a phone number, email or link to
 * another app. Each check marks a bad field with an error message and returns false.
 */
public class FormValidator {

    /**
     * Fails on an empty field or one holding only spaces.
     */
    public static boolean isNotEmpty(Context context, EditText editText) {
        if (editText.getText().toString().trim().isEmpty()) {
            editText.setError(context.getString(R.string.field_required));
            return false;
        }
        return true;
    }

    public static boolean isValidEmail(Context context, EditText editText) {
        if (!isNotEmpty(context, editText)) {
            return false;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(editText.getText().toString()).matches()) {
            editText.setError(context.getString(R.string.invalid_email));
            return false;
        }
        return true;
    }

    /**
     * Accepts 7 to 15 digits with an optional leading "+", the form the phone verification takes.
     */
    public static boolean isValidPhone(Context context, EditText editText) {
        if (!isNotEmpty(context, editText)) {
            return false;
        }
        if (!editText.getText().toString().matches("\\+?[0-9]{7,15}")) {
            editText.setError(context.getString(R.string.invalid_phone));
            return false;
        }
        return true;
    }

    /**
     * The password must not be empty; when confirm is given it must hold the same text, and the
     * mismatch is marked on confirm.
     */
    public static boolean validatePassword(Context context, EditText password, EditText confirm) {
        if (password.getText().toString().isEmpty()) {
            password.setError(context.getString(R.string.field_required));
            return false;
        }
        if (confirm != null && !confirm.getText().toString().equals(password.getText().toString())) {
            confirm.setError(context.getString(R.string.password_mismatch));
            return false;
        }
        return true;
    }

    public static void dialNumber(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void sendEmail(Context context, String email) {
        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
    }

    public static void openLink(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Sets the grid's height to fit all its rows, each as tall as its tallest item, so the grid
     * needs no scrolling of its own.
     */
    public static void setGridViewHeight(GridView gridView, int columns) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        int rows = (count + columns - 1) / columns;
        int height = 0;
        for (int row = 0; row < rows; row++) {
            int rowHeight = 0;
            for (int i = row * columns; i < Math.min(count, (row + 1) * columns); i++) {
                View item = adapter.getView(i, null, gridView);
                item.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                rowHeight = Math.max(rowHeight, item.getMeasuredHeight());
            }
            height += rowHeight;
        }
        if (rows > 1) {
            height += gridView.getVerticalSpacing() * (rows - 1);
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = height + gridView.getPaddingTop() + gridView.getPaddingBottom();
        gridView.setLayoutParams(params);
    }
}
