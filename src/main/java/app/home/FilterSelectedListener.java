/*
 * Reloads the home list each time a spinner item is chosen: playgrounds when the fragment's
 * firstLoad flag is set, academies otherwise. The chosen position is not read, so only the flag
 * decides.
 */
package app.home;

import android.view.View;
import android.widget.AdapterView;

public class FilterSelectedListener implements AdapterView.OnItemSelectedListener {

    public final HomeFragment fragment;

    public FilterSelectedListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if(fragment.firstLoad) {
            HomeFragment.loadPlaygrounds(fragment);
        } else {
            HomeFragment.loadAcademies(fragment);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
