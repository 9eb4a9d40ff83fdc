package app.util;

import android.widget.EditText;

import app.list.adapter.ListItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Helpers that fill request parameters and list rows.
 */
public class FormFields {

    /**
     * Puts the field's text, as typed, under key.
     */
    public static void putField(EditText editText, HashMap<String, String> params, String key) {
        params.put(key, editText.getText().toString());
    }

    /**
     * Puts the pair and returns a new, empty builder for the caller to build the request URL in.
     */
    public static StringBuilder putParam(HashMap<String, String> params, String key, String value) {
        params.put(key, value);
        return new StringBuilder();
    }

    public static void addItem(String label, String title, ArrayList<ListItem> items) {
        items.add(new ListItem(label, title));
    }

    public static StringBuilder startBuilder(String text) {
        return new StringBuilder(text);
    }
}
