/*
 * Shows, in a dialog-styled activity, the course list of one academy that arrives as a parcelable
 * intent extra. onCreate binds the views, reads the academy and starts loadCourses. loadCourses
 * sends the academy id to the courses endpoint through ApiRequester, parses the JSON reply into
 * AcademyCourse objects, and then shows them in a CourseListAdapter or shows the empty-state text.
 * The swipe-refresh and empty-view listeners get this activity, and the static reloadCourses hook
 * calls loadCourses on it. The static changeCourse flag makes the next onResume reload the list
 * once.
 */
package com.evtazo.shoot.dialog.check.course;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.academy.course.AcademyCourse;
import app.academy.course.CourseClickListener;
import app.academy.course.CourseListAdapter;
import app.academy.course.CourseRefreshListener;
import app.home.academy.Academy;
import app.network.ApiEndpoints;
import app.network.ApiRequester;
import app.prefs.PreferencesStore;
import app.util.FormFields;

import com.evtazo.shoot.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AcademyCourseDialog extends Activity {
    public Academy academy;
    public Context context;
    public ApiRequester requestHelper;
    public ArrayList<AcademyCourse> courses;
    public CourseListAdapter adapter;
    public ListView courseListView;
    public TextView emptyView;
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Static, so one value is shared by every instance of this activity; onResume clears it and
     * then reloads, so setting it to true causes one reload.
     */
    public static boolean changeCourse;
    public String tag = "AcademyCourseDialog";
    public PreferencesStore preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.academy_course_dialog);
        // A transparent window background lets the layout show as a floating dialog over the
        // previous screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_color)));

        context = this;
        requestHelper = new ApiRequester(this);
        preferences =  new PreferencesStore(context);
        courseListView = (ListView)findViewById(R.id.listView);
        emptyView = (TextView)findViewById(R.id.textViewNoItemFound);
        swipeRefreshLayout =  (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);

        // Without the academy there is no id to query; finish() does not return, so the listener
        // setup below still runs.
        if (getIntent().hasExtra("academyObject")) {
            academy = getIntent().getParcelableExtra("academyObject");
            loadCourses();
        }else
            finish();

        swipeRefreshLayout.setOnRefreshListener(new CourseRefreshListener(this));

        emptyView.setOnClickListener(new CourseClickListener(this));
    }

    // Lets the listeners reload the course list
    public static void reloadCourses(AcademyCourseDialog dialog) {
        dialog.loadCourses();
    }

    public final void loadCourses() {
        // A new list on each call keeps repeated loads, such as refreshes, from adding duplicate
        // rows.
        courses = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        // The value returned by putParam, after it stores the academy id under ApiEndpoints.idKey
        // in params, is used as a builder. The stored main URL and the courses path are appended
        // to it to form the request URL.
        String url = FormFields.putParam(params, ApiEndpoints.idKey, academy.id)
                .append(preferences.getMainUrl())
                .append(ApiEndpoints.academyCoursesUrl)
                .toString();

        requestHelper.requestWithDialog(url, params, new ApiRequester.ResponseCallback() {
            @Override
            public void onSuccess(String output) {
                // A reply that is not a JSON array, or an element that is not an object, throws
                // here and is dropped by the empty catch, so the screen keeps whatever it showed
                // before.
                try{
                    JSONArray jsonArray = new JSONArray(output);
                    for (int i =0; i<jsonArray.length(); i++){
                        JSONObject jsonItem = jsonArray.getJSONObject(i);
                        AcademyCourse course = new AcademyCourse();

                        // Every key is optional; a missing key leaves that field at
                        // AcademyCourse's default, and getString turns numeric JSON values into
                        // their string form.
                        if (jsonItem.has("course_id"))
                            course.courseId=jsonItem.getString("course_id");

                        if (jsonItem.has("title_ar"))
                            course.titleAr =jsonItem.getString("title_ar");

                        if (jsonItem.has("title_en"))
                            course.titleEn =jsonItem.getString("title_en");

                        if (jsonItem.has("type_ar"))
                            course.typeAr=jsonItem.getString("type_ar");

                        if (jsonItem.has("type_en"))
                            course.typeEn= jsonItem.getString("type_en");

                        if (jsonItem.has("period"))
                            course.period =jsonItem.getString("period");

                        if (jsonItem.has("academy_id"))
                            course.academyId=jsonItem.getString("academy_id");

                        if (jsonItem.has("subscription_period"))
                            course.subscriptionPeriod=jsonItem.getString("subscription_period");

                        if (jsonItem.has("age_group"))
                            course.ageGroup= jsonItem.getString("age_group");

                        if (jsonItem.has("price"))
                            course.price= jsonItem.getString("price");

                        if (jsonItem.has("maximum"))
                            course.maximum = jsonItem.getString("maximum");

                        if (jsonItem.has("basic_skills"))
                            course.basicSkills =jsonItem.getString("basic_skills");

                        if (jsonItem.has("dribbling_skills"))
                            course.dribblingSkills =jsonItem.getString("dribbling_skills");

                        if (jsonItem.has("flexibility_skills"))
                            course.flexibilitySkills =jsonItem.getString("flexibility_skills");

                        if (jsonItem.has("speed_skills"))
                            course.speedSkills = jsonItem.getString("speed_skills");

                        if (jsonItem.has("agility_skills"))
                            course.agilitySkills = jsonItem.getString("agility_skills");
                        courses.add(course);
                    }


                    // The adapter is replaced only when at least one course was parsed; with zero
                    // courses only the empty text is made visible.
                    if (courses.size()>0) {
                        adapter = new CourseListAdapter(context, R.layout.academy_course_row, courses, academy);
                        courseListView.setAdapter(adapter);
                        emptyView.setVisibility(View.GONE);
                    } else
                        emptyView.setVisibility(View.VISIBLE);
                }catch (Exception e){}
            }

            @Override
            public void onError(String error) {

            }
        }, tag);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before the reload, so one true value gives exactly one reload even
        // if onResume runs again.
        if(changeCourse){
            changeCourse = false;
            loadCourses();
        }
    }
}
