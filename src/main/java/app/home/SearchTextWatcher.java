/*
 * Filters the visible list as the search box changes: when firstLoad is set the text goes to the
 * playground adapter, otherwise to the academy adapter. It reads the text from the fragment's
 * searchEditText rather than from the CharSequence passed in, and the before and after hooks do
 * nothing.
 */
package app.home;

import android.text.Editable;
import android.text.TextWatcher;

public class SearchTextWatcher implements TextWatcher {

    public final HomeFragment fragment;

    public SearchTextWatcher(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(fragment.firstLoad) {
            fragment.playgroundAdapter.filterPlaygrounds(fragment.searchEditText.getText().toString());
        } else {
            fragment.academyAdapter.filterAcademies(fragment.searchEditText.getText().toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
