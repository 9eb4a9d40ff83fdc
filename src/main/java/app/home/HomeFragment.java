/*
 * Shows a screen with a list, a search box, two tab buttons and a city spinner, and requests
 * playgrounds or academies from the server for the chosen city. onActivityCreated looks up the
 * views, fills the spinner with the cities of the stored country and attaches listener objects
 * that each receive this fragment. The static loadPlaygrounds and loadAcademies build a request
 * from the shared preferences and the current spinner selection, then hand the response to a
 * listener object that also holds the fragment. The public fields are the state this fragment
 * shares with those listener classes. Both load methods read apiClient, cities and citySpinner, so
 * onActivityCreated must have run before either is called.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import app.ui.base.BaseFragment;
import app.model.City;
import app.network.ApiEndpoints;
import app.network.ApiRequester;
import app.home.academy.Academy;
import app.home.academy.AcademyAdapter;
import app.playground.list.Playground;
import app.playground.list.PlaygroundAdapter;

import com.evtazo.shoot.R;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeFragment extends BaseFragment {

    /**
     * Passed as the last argument of each requestJson call in this class.
     */
    public String TAG = "HomeFragment";
    /**
     * Null until onActivityCreated runs, so neither load method can be called earlier.
     */
    public ApiRequester apiClient;
    public Context appContext;

    /**
     * Replaced by a new empty list at the start of each loadPlaygrounds call.
     */
    public ArrayList<Playground> playgrounds;
    public PlaygroundAdapter playgroundAdapter;

    /**
     * Replaced by a new empty list at the start of each loadAcademies call.
     */
    public ArrayList<Academy> academies;
    public AcademyAdapter academyAdapter;

    public ListView listView;

    public EditText searchEditText;
    public Button academyButton, playgroundButton;
    public Spinner citySpinner;
    /**
     * Parallel to the spinner's items: spinner position i is cities.get(i), because the same list
     * backs the spinner adapter.
     */
    public ArrayList<City> cities;

    /**
     * Static, so the last value read from preferences is shared by every instance; onActivityCreated() reloads it
     * each time with "1" as the default.
     */
    public static String topSearch = "1";

    /**
     * Android re-creates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public HomeFragment()
    { }

    public boolean firstLoad = true;

    /**
     * Passes false for attachToRoot because the fragment manager adds the returned view to the
     * container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home, container, false);
    }


    /**
     * Runs after onCreateView, so the fragment's views are already in the activity's hierarchy and
     * getActivity().findViewById can find them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        appContext = getActivity().getApplicationContext();

        apiClient = new ApiRequester(appContext);

        listView = getActivity().findViewById(R.id.listView);

        ImageView imageView = getActivity().findViewById(R.id.imageViewCloseOnEdittext);
        searchEditText = getActivity().findViewById(R.id.editTextSearch);
        LinearLayout linearLayoutSearch = getActivity().findViewById(R.id.linearLayoutSearch);

        academyButton = getActivity().findViewById(R.id.buttonAcademy);
        playgroundButton = getActivity().findViewById(R.id.buttonPlayground);

        citySpinner = getActivity().findViewById(R.id.spinnerCityType);

        TextView locationTitleTextView = getActivity().findViewById(R.id.textViewCity);

        topSearch = preferences.prefs.getString("topSearch", "1");

        // In both countries position 0 is "all" with id "0", and every later id equals its
        // position. Any other country leaves the list empty.
        cities = new ArrayList<>();

        if (preferences.getCountry().equalsIgnoreCase("Jordan")) {
            cities.add(new City("0", getResources().getString(R.string.all)));
            cities.add(new City("1", getResources().getString(R.string.amman)));
            cities.add(new City("2", getResources().getString(R.string.zarqa)));
            cities.add(new City("3", getResources().getString(R.string.irbed)));
            cities.add(new City("4", getResources().getString(R.string.alkarak)));
            cities.add(new City("5", getResources().getString(R.string.maan)));
            cities.add(new City("6", getResources().getString(R.string.aqaba)));
            cities.add(new City("7", getResources().getString(R.string.altafelah)));
            cities.add(new City("8", getResources().getString(R.string.albalqa)));
            cities.add(new City("9", getResources().getString(R.string.jarash)));
            cities.add(new City("10", getResources().getString(R.string.madaba)));
            cities.add(new City("11", getResources().getString(R.string.almafraq)));
            cities.add(new City("12", getResources().getString(R.string.ajloun)));
        } else if (preferences.getCountry().equalsIgnoreCase("Kuwait")) {
            cities.add(new City("0", getResources().getString(R.string.all)));
            cities.add(new City("1", getResources().getString(R.string.capital)));
            cities.add(new City("2", getResources().getString(R.string.hawalli)));
            cities.add(new City("3", getResources().getString(R.string.ahmadi)));
            cities.add(new City("4", getResources().getString(R.string.jahra)));
            cities.add(new City("5", getResources().getString(R.string.farwaniya)));
            cities.add(new City("6", getResources().getString(R.string.mubarak_al_kabeer)));
        }

        // ArrayAdapter shows each City through its toString in the row layout. The dropdown rows
        // use a separate layout.
        ArrayAdapter<City> adapter = new ArrayAdapter<City>(appContext, R.layout.spinner_row_item, cities);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_row_item);
        citySpinner.setAdapter(adapter);

        // Each listener gets this fragment, so it can reach the public fields and pass the
        // fragment to the static load methods.
        playgroundButton.setOnClickListener(new SelectFirstTabListener(this));

        academyButton.setOnClickListener (new SelectSecondTabListener(this));

        citySpinner.setOnItemSelectedListener(new FilterSelectedListener(this));

        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * Static, so a caller holding only the fragment reference can trigger a reload.
     */
    public static void loadPlaygrounds(final HomeFragment fragment) {
        fragment.playgrounds = new ArrayList<>();
        String reqUrl = preferences.getMainUrl() + ApiEndpoints.playgroundsUrl;

        HashMap<String, String> params = new HashMap<>();
        // An empty stored id is sent as "0".
        params.put(ApiEndpoints.idKey, preferences.getId().equalsIgnoreCase("") ? "0" : preferences.getId());
        // The city list must not be empty: with no selection getSelectedItemPosition returns -1.
        // Example: picking the third Jordan entry sends city id "2".
        params.put(ApiEndpoints.cityKey, fragment.cities.get(fragment.citySpinner.getSelectedItemPosition()).id);
        params.put(ApiEndpoints.countryKey, preferences.getCountry());

        // The response goes to a PlaygroundsResponseListener that holds the same fragment.
        fragment.apiClient.requestJson(reqUrl, params, new PlaygroundsResponseListener(fragment), fragment.TAG);
    }

    /**
     * Same parameters as loadPlaygrounds; only the endpoint and the response listener differ.
     */
    public static void loadAcademies(final HomeFragment fragment) {
        fragment.academies = new ArrayList<>();
        String reqUrl = preferences.getMainUrl() + ApiEndpoints.academyUrl;

        HashMap<String, String> params = new HashMap<>();
        params.put(ApiEndpoints.idKey, preferences.getId().equalsIgnoreCase("") ? "0" : preferences.getId());
        params.put(ApiEndpoints.cityKey, fragment.cities.get(fragment.citySpinner.getSelectedItemPosition()).id);
        params.put(ApiEndpoints.countryKey, preferences.getCountry());

        // The response goes to an AcademiesResponseListener instead of the playgrounds listener.
        fragment.apiClient.requestJson(reqUrl, params, new AcademiesResponseListener(fragment), fragment.TAG);

    }
}
