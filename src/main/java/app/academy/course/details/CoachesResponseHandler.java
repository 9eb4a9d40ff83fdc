/*
 * Turns the coaches response, a JSON array of objects, into CoachInfo entries appended to the
 * details dialog's coaches list. When that list is not empty afterwards, it builds a
 * CoachListAdapter over it and attaches it to the coaches grid. Parsing errors are swallowed, and
 * onError does nothing.
 */
package app.academy.course.details;

import app.academy.course.CoachInfo;
import app.network.ApiRequester;

import com.evtazo.shoot.R;
import com.evtazo.shoot.dialog.check.course.details.AcademyCourseDetailsDialog;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoachesResponseHandler implements ApiRequester.ResponseCallback {
    public final AcademyCourseDetailsDialog dialog;

    public CoachesResponseHandler(AcademyCourseDetailsDialog d) {
        dialog = d;
    }

    @Override
    public void onSuccess(String result) {
        // If parsing fails partway, coaches added before the failure stay in the list, but no
        // adapter is built.
        try {
            JSONArray coachesArray = new JSONArray(result);
            // Each element becomes one CoachInfo, and a missing coaches_name or job key leaves
            // that field as an empty string.
            for (int i = 0; i < coachesArray.length(); i = i + 1) {
                JSONObject coachItem = coachesArray.getJSONObject(i);
                CoachInfo coachInfo = new CoachInfo();
                if (coachItem.has("coaches_id")) {
                    coachItem.getString("coaches_id");
                }
                if (coachItem.has("coaches_name")) {
                    coachInfo.coachName = coachItem.getString("coaches_name");
                }
                if (coachItem.has("training_courses_id")) {
                    coachItem.getString("training_courses_id");
                }
                if (coachItem.has("job")) {
                    coachInfo.job = coachItem.getString("job");
                }
                // Coaches are appended, so a second successful response adds to the entries
                // already there instead of replacing them.
                dialog.coaches.add(coachInfo);
            }

            // With zero coaches no adapter is set, so the grid keeps whatever adapter it had
            // before.
            if (dialog.coaches.size() > 0) {
                dialog.coachAdapter = new CoachListAdapter(dialog.context, R.layout.coaches_list_row_item,
                        dialog.coaches);
                dialog.coachesGrid.setAdapter(dialog.coachAdapter);
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onError(String result) {
    }
}
