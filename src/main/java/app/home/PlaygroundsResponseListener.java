/*
 * Turns a JSON array of playground records from the API into Playground objects, appends each one
 * to the fragment's playgrounds list, and then binds a new PlaygroundAdapter over that list to the
 * fragment's list view. Name and description come from the _ar keys when the stored language is
 * Arabic and from the _en keys otherwise. A field is set only when its key is present. Besides the
 * fields the academy listener reads, it also copies size_id and default_reservation_period. Any
 * exception ends the method quietly, and records parsed before it stay in the list.
 */
package app.home;

import com.evtazo.shoot.R;

import app.network.ApiEndpoints;
import app.network.ApiRequester;
import app.playground.list.Playground;
import app.playground.list.PlaygroundAdapter;
import app.ui.base.BaseFragment;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlaygroundsResponseListener implements ApiRequester.ResponseCallback {

    public final HomeFragment fragment;

    public PlaygroundsResponseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String body) {
        try {
            // A body that is not a JSON array throws here, leaving the list as it was.
            JSONArray array = new JSONArray(body);
            for (int i = 0; i < array.length(); i++) {
                JSONObject row = array.getJSONObject(i);
                Playground item = new Playground();

                if (row.has("id")) {
                    item.id = row.getString("id");
                }
                if (row.has("phone")) {
                    item.phone = row.getString("phone");
                }
                String nameLabel = "name_en";
                // The language is read again for every row and for each of the two keys; a value
                // equal to ApiEndpoints.arabicLanguage, ignoring case, selects name_ar, and
                // anything else keeps name_en.
                if (BaseFragment.preferences.getLanguage().equalsIgnoreCase(ApiEndpoints.arabicLanguage)) {
                    nameLabel = "name_ar";
                }
                if (row.has(nameLabel)) {
                    item.name = row.getString(nameLabel);
                }
                String descriptionLabel = "description_en";
                if (BaseFragment.preferences.getLanguage().equalsIgnoreCase(ApiEndpoints.arabicLanguage)) {
                    descriptionLabel = "description_ar";
                }
                if (row.has(descriptionLabel)) {
                    item.description = row.getString(descriptionLabel);
                }
                if (row.has("owner_id")) {
                    item.ownerId = row.getString("owner_id");
                }
                if (row.has("size_id")) {
                    item.sizeId = row.getString("size_id");
                }
                if (row.has("services_id")) {
                    item.servicesId = row.getString("services_id");
                }
                if (row.has("place_name")) {
                    item.placeName = row.getString("place_name");
                }
                if (row.has("city")) {
                    item.city = row.getString("city");
                }
                if (row.has("location")) {
                    item.location = row.getString("location");
                }
                if (row.has("image_profile")) {
                    // Uses the playground image path, not the academy one; the main URL, that path
                    // and the image_profile value are joined directly with no separator added.
                    item.imageUrl = BaseFragment.preferences.getMainUrl() + ApiEndpoints.playgroundImagePath
                            + row.getString("image_profile");
                }
                if (row.has("conditions")) {
                    item.conditions = row.getString("conditions");
                }
                // Kept as the raw string from the JSON; it is not converted to a number here.
                if (row.has("default_reservation_period")) {
                    item.defaultReservationPeriod = row.getString("default_reservation_period");
                }
                // Appends to the fragment's list, so a second response adds its rows after those
                // already there.
                fragment.playgrounds.add(item);
            }
            fragment.playgroundAdapter = new PlaygroundAdapter(fragment.appContext,
                    R.layout.playground_list_row_item, fragment.playgrounds);
            // The same listView is bound by the academy listener, so setting this adapter replaces
            // whatever list the other tab had shown.
            fragment.listView.setAdapter(fragment.playgroundAdapter);
            // Runs the playground filter with empty text right after binding; SearchTextWatcher
            // calls the same method later with the typed text.
            fragment.playgroundAdapter.filterPlaygrounds("");
        } catch (Exception ignored) {}
    }

    @Override
    public void onError(String body) {}
}
