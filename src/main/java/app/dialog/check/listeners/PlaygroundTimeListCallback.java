/*
 * Turns a JSON array reply into the dialog's service option list and shows it in the service grid.
 * Each element becomes a ListItem whose label is its "id" and whose title is its Arabic or English
 * name, chosen by the session language. The list field is replaced on each successful call before
 * a new PlainListAdapter is built from it.
 */
package app.dialog.check.listeners;

import app.list.adapter.ListItem;
import app.list.adapter.PlainListAdapter;
import app.network.ApiRequester;
import app.util.FormValidator;

import com.evtazo.shoot.R;
import com.evtazo.shoot.dialog.check.CheckPlaygroundDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlaygroundTimeListCallback implements ApiRequester.ResponseCallback{
	public final CheckPlaygroundDialog dialog;

	public PlaygroundTimeListCallback(CheckPlaygroundDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(String response) {
		try {
			// The list is reset before parsing, so a failure partway leaves only the items read so
			// far, and no new adapter is set.
			dialog.serviceDataList = new ArrayList<>();
			JSONArray array = new JSONArray(response);
			for(int i = 0; i < array.length(); i++) {
				ListItem item = new ListItem();
				JSONObject itemObject = array.getJSONObject(i);
				// Without an "id" key the label keeps ListItem's default value.
				if(itemObject.has("id")) {
					item.label = itemObject.getString("id");
				}
				// pick the name in the session's language
				String name = "";
				// Any language other than Arabic, in any letter case, uses name_en; a missing name
				// key leaves the title empty.
				if(dialog.sessionManager.getLanguage().equalsIgnoreCase("Arabic")) {
					if(itemObject.has("name_ar")) {
						name = itemObject.getString("name_ar");
					}
				}else if(itemObject.has("name_en")) {
					name = itemObject.getString("name_en");
				}
				item.title = name;
				dialog.serviceDataList.add(item);
			}
			// An empty array leaves the grid with whatever adapter it already had.
			if(dialog.serviceDataList.size() > 0) {
				PlainListAdapter adapter = dialog.serviceAdapter = new PlainListAdapter(CheckPlaygroundDialog.context,
						R.layout.text_option_list_row_item, dialog.serviceDataList);
				dialog.gridViewService.setAdapter(adapter);
				FormValidator.setGridViewHeight(dialog.gridViewService, 4);
			}
		} catch (Exception e) {
			// an unparsable response is ignored
		}
	}

	@Override
	public void onError(String response) {

	}
}
