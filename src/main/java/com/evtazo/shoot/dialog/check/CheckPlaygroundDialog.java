/*
 * Shows one playground's details from the "playgroundObject" intent extra and lets the user pick a
 * size and a date to see free reservation times. onCreate fills the text views, builds the size
 * list from sizeId, and sends two requests: the gallery, answered through PlaygroundCheckCallback,
 * and the services, answered through PlaygroundTimeListCallback. A date returned to
 * onActivityResult triggers requestTimeSlots, which sends the playground id, date and highlighted
 * size and hands the reply to showTimeSlots. showTimeSlots fills the time list and toggles the
 * send button. Calling (code 1) and location (code 15) permission answers are handled in
 * onRequestPermissionsResult.
 */
package com.evtazo.shoot.dialog.check;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.FormFields;
import app.network.ApiEndpoints;
import app.network.ApiRequester;
import app.prefs.PreferencesStore;
import app.dialog.check.listeners.PlaygroundCheckCallback;
import app.dialog.check.listeners.PlaygroundDatePickerListener;
import app.dialog.check.listeners.PlaygroundItemClickListener;
import app.dialog.check.listeners.PlaygroundLocationPermissionListener;
import app.dialog.check.listeners.PlaygroundOpenListener;
import app.dialog.check.listeners.PlaygroundSaveListener;
import app.dialog.check.listeners.PlaygroundSubmitListener;
import app.dialog.check.listeners.PlaygroundTimeListCallback;
import app.list.adapter.HighlightListAdapter;
import app.list.adapter.ListItem;
import app.list.adapter.PlainListAdapter;
import app.reservation.time.TimeSlot;
import app.reservation.time.TimeSlotAdapter;
import app.playground.list.Playground;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.squareup.picasso.Picasso;

import com.daimajia.slider.library.SliderLayout;
import com.evtazo.shoot.R;
import com.evtazo.shoot.dialog.location.LocationDialog;
import com.evtazo.shoot.public_package.MyApplication;
import com.evtazo.shoot.public_package.listview.MyListView;

import app.util.FormValidator;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

//shows the playground information and its available reservation times
public class CheckPlaygroundDialog extends Activity {

    //the view contain the playground data
    public TextView textViewTitle, textViewAddress, textViewPhone, textViewDetails, textViewCondition, textViewNoTimeReservation;
    public SliderLayout sliderImages;
    public LinearLayout linearLayoutLocation;
    public Button buttonSend;

    public ApiRequester requestHelper;
    public PreferencesStore sessionManager;
    public ArrayList<ListItem> serviceDataList;
    /**
     * Static, so each onCreate overwrites it with the newest instance; showTimeSlots and callPhone
     * build their adapter or dial through it.
     */
    public static Context context;
    public ArrayList<ListItem> sizesList;
    /**
     * Static; its text is the date sent by requestTimeSlots, so whatever it shows at request time
     * is the date requested.
     */
    public static TextView textViewDate;
    public LinearLayout linearLayoutDate;

    public MyListView listViewTimeSlots;

    public GridView gridViewService;

    public GridView gridViewSizes;
    public TextView textSizeView;

    public TimeSlotAdapter timeAdapter;
    /**
     * Replaced with a new list on every showTimeSlots call, and timeAdapter is rebuilt around it.
     */
    public ArrayList<TimeSlot> timeItemsList;
    public HighlightListAdapter sizeAdapter;
    public PlainListAdapter serviceAdapter;


    //the current playground data
    public Playground playgroundObject;

    /**
     * Used as both the request code and the expected result code in onActivityResult, so a date is
     * accepted only when the date screen finishes with result code 10.
     */
    public int DATE_REQUEST_CODE = 10;

    public String TAG = "CheckPlaygroundDialog";
    /**
     * Has the same value as the literal 15 handled in onRequestPermissionsResult.
     */
    public int LOCATION_REQUEST_CODE = 15;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_playground_dialog);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_color)));
        context = CheckPlaygroundDialog.this;
        buttonSend = (Button) findViewById(R.id.buttonSend);
        gridViewService = (GridView) findViewById(R.id.gridviewService);
        gridViewSizes = (GridView) findViewById(R.id.gridviewSizes);
        linearLayoutDate = (LinearLayout) findViewById(R.id.linearLayoutSelectDate);
        listViewTimeSlots = (MyListView) findViewById(R.id.listViewTimeAvailable);

        // Both helpers are built from context, so they come after context is assigned above.
        requestHelper = new ApiRequester(context);
        sessionManager = new PreferencesStore(context);
        sliderImages = (SliderLayout) findViewById(R.id.slider);
        textViewTitle = (TextView) findViewById(R.id.textViewTitle);
        textViewAddress = (TextView) findViewById(R.id.textViewAddress);
        textViewPhone = (TextView) findViewById(R.id.textViewPhone);
        textViewDate = (TextView) findViewById(R.id.textViewCheckDate);
        textViewDetails = (TextView) findViewById(R.id.textViewDetails);
        FrameLayout frameLayoutSlider = (FrameLayout) findViewById(R.id.frameLayoutSlider);
        textViewNoTimeReservation = (TextView) findViewById(R.id.textViewNoTimeReservation);
        textSizeView=(TextView)findViewById(R.id.textViewTextSize);
        textViewCondition = (TextView) findViewById(R.id.textViewCondition);
        linearLayoutLocation = (LinearLayout) findViewById(R.id.linearLayoutLocation);
        //get the playground data passed with the intent and bind it
        if (getIntent().hasExtra("playgroundObject")) {
            // Binding, the size list and both requests run only when the extra exists; without it
            // playgroundObject stays null while the listeners are still attached.
            playgroundObject = getIntent().getParcelableExtra("playgroundObject");

            //bind the data
            textViewTitle.setText(playgroundObject.name);
            textViewPhone.setText(playgroundObject.phone);
            textViewAddress.setText(playgroundObject.placeName);
            textViewDetails.setText(playgroundObject.description);
            textViewCondition.setText(playgroundObject.conditions);
            //show all the played sizes
            sizesList = new ArrayList<>();
            // A size is found only as a comma followed by its number: ",5,7,11" yields 5 x 5, 7 x
            // 7 and 11 x 11, while "5,7" yields only 7 x 7. Items are always added in the fixed
            // order 5 to 11, whatever order sizeId lists them in.
            String playSizeString = playgroundObject.sizeId;
            if (playSizeString.contains(",5")) {
                FormFields.addItem("5", "5 x 5", sizesList);
            }
            if (playSizeString.contains(",6")) {
                FormFields.addItem("6", "6 x 6", sizesList);
            }
            if (playSizeString.contains(",7")) {
                FormFields.addItem("7", "7 x 7", sizesList);
            }
            if (playSizeString.contains(",8")) {
                FormFields.addItem("8", "8 x 8", sizesList);
            }
            if (playSizeString.contains(",9")) {
                FormFields.addItem("9", "9 x 9", sizesList);
            }
            if (playSizeString.contains(",10")) {
                FormFields.addItem("10", "10 x 10", sizesList);
            }
            if (playSizeString.contains(",11")) {
                FormFields.addItem("11", "11 x 11", sizesList);
            }
            // The adapter is built only when a size matched; otherwise sizeAdapter stays null,
            // which requestTimeSlots depends on.
            if (sizesList.size() > 0) {
                sizeAdapter = new HighlightListAdapter(context, R.layout.size_list_row_item, sizesList);
                gridViewSizes.setAdapter(sizeAdapter);
                FormValidator.setGridViewHeight(gridViewSizes, 4);

            }
            //get the playground images
            HashMap<String, String> params = new HashMap<String, String>();
            // putParam receives params, the id key and the playground id, and its returned builder
            // is extended with the main URL and the gallery endpoint.
            String URLImages = FormFields.putParam(params, ApiEndpoints.idKey, playgroundObject.id).append(sessionManager.getMainUrl()).append(ApiEndpoints.playgroundGalleryUrl).toString();
            //when the images request is success, we show it in slider layout
            requestHelper.requestQuietly(URLImages, params, new PlaygroundCheckCallback(this), TAG);

            //get the playground services
            HashMap<String, String> serviceParams = new HashMap<String, String>();
            // The services request carries the playground id, its servicesId and type "1", the
            // last one added through putParam, whose builder forms the services URL.
            serviceParams.put(ApiEndpoints.idKey, playgroundObject.id);
            serviceParams.put(ApiEndpoints.serviceIdKey, playgroundObject.servicesId);
            String URL = FormFields.putParam(serviceParams, ApiEndpoints.typeKey, "1").append(sessionManager.getMainUrl()).append(ApiEndpoints.servicesUrl).toString();
            // This request uses requestWithDialog, whereas the gallery request uses
            // requestQuietly; the callback is handed this activity.
            requestHelper.requestWithDialog(URL, serviceParams, new PlaygroundTimeListCallback(this), TAG);

        }

        // Each listener receives this activity, so it can reach the public fields and static
        // helpers such as refreshTimeSlots and callPhone.
        buttonSend.setOnClickListener(new PlaygroundSubmitListener(this));

        linearLayoutDate.setOnClickListener(new PlaygroundDatePickerListener(this));

        textViewNoTimeReservation.setOnClickListener(new PlaygroundOpenListener(this));

        gridViewSizes.setOnItemClickListener(new PlaygroundItemClickListener(this));

        textViewPhone.setOnClickListener(new PlaygroundSaveListener(this));

        linearLayoutLocation.setOnClickListener(new PlaygroundLocationPermissionListener(this));

    }

    /**
     * Replaces timeItemsList, then toggles views by array length: an empty array shows the no-time
     * text and hides the send button, and a non-empty one does the reverse. A new TimeSlotAdapter
     * is then set on the list. If parsing throws, the exception is dropped and the list view keeps
     * its previous adapter.
     */
    public static void showTimeSlots(CheckPlaygroundDialog object, String timeArrayString) {
        try {
            //parse the available time slots
            object.timeItemsList = new ArrayList<TimeSlot>();
            JSONArray jsonTimeArray = new JSONArray(timeArrayString);
            if (jsonTimeArray.length() == 0) {
                object.textViewNoTimeReservation.setVisibility(View.VISIBLE);
                object.buttonSend.setVisibility(View.GONE);

            } else {
                object.textViewNoTimeReservation.setVisibility(View.GONE);
                object.buttonSend.setVisibility(View.VISIBLE);
            }
            // For [{"id":"3","from_time":"16:00","to_time":"17:00"}] one slot is built with slotId
            // "3", fromTime "16:00" and toTime "17:00"; a missing key leaves that field at its
            // default.
            for (int i = 0; i < jsonTimeArray.length(); i++) {
                JSONObject time = jsonTimeArray.getJSONObject(i);
                TimeSlot item = new TimeSlot();
                if (time.has("id")) item.slotId = time.getString("id");
                if (time.has("date")) time.getString("date");
                if (time.has("from_time")) item.fromTime = time.getString("from_time");
                if (time.has("to_time")) item.toTime = time.getString("to_time");
                if (time.has("status")) time.getString("status");
                object.timeItemsList.add(item);
            }
            object.timeAdapter = new TimeSlotAdapter(context, R.layout.time_reservation_row_item, object.timeItemsList);
            object.listViewTimeSlots.setAdapter(object.timeAdapter);
        } catch (Exception ex) {
        }
    }

    /**
     * Same scheme as the academy gallery, using the playground gallery image path: entries are
     * keyed by array index, and an empty array or a parse failure falls back to one entry keyed
     * "1000" with the playground's imageUrl.
     */
    public static void showSliderImages(CheckPlaygroundDialog object, String extraImages) {
        try {
            String pictureUrl;
            HashMap<String, String> sliderImages = new HashMap<>();
            JSONArray ImagesArray = new JSONArray(extraImages);
            if (ImagesArray.length() == 0) {
                sliderImages = new HashMap<String, String>();
                sliderImages.put("1000", object.playgroundObject.imageUrl);
                object.showSlider(sliderImages);
            } else {
                for (int i = 0; i < ImagesArray.length(); i++) {
                    JSONObject imageObject = ImagesArray.getJSONObject(i);
                    if (imageObject.has("image_url")) {
                        pictureUrl = new StringBuilder().append(object.sessionManager.getMainUrl()).append(ApiEndpoints.playgroundGalleryImagePath).append(imageObject.getString("image_url")).toString();
                        sliderImages.put((i + ""), pictureUrl);
                    }
                }
                object.showSlider(sliderImages);
            }
        } catch (Exception ex) {
            HashMap<String, String> sliderImages = new HashMap<String, String>();
            sliderImages.put("1000", object.playgroundObject.imageUrl);
            object.showSlider(sliderImages);
        }
    }

    /**
     * From API 23 this only requests CALL_PHONE with code 1, and dialing waits for the grant in
     * onRequestPermissionsResult; below 23 it dials at once through the static context.
     */
    public static void callPhone(CheckPlaygroundDialog object) {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            object.requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, 1);
        } else {
            FormValidator.dialNumber(context, object.playgroundObject.phone);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // A denied or cancelled answer (empty grantResults) does nothing; any other code goes to
        // the superclass.
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    FormValidator.dialNumber(context, playgroundObject.phone);
                }
            }
            break;
            case 15: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openLocation();
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //open the location dialog with the playground coordinates ("latitude,longitude")
    public void openLocation() {
        // For "24.7,46.6" both parts are parsed to doubles and sent as extras; an empty value or
        // one without a comma opens nothing, and a non-numeric part makes parseDouble throw
        // NumberFormatException.
        if (!playgroundObject.location.equalsIgnoreCase("")) {
            String[] locationParameter = playgroundObject.location.split(",");
            if (locationParameter.length > 1) {
                Intent intent = new Intent(context, LocationDialog.class);
                intent.putExtra("latitude", Double.parseDouble(locationParameter[0]));
                intent.putExtra("longitude", Double.parseDouble(locationParameter[1]));
                startActivity(intent);
            }
        }
    }

    public void showSlider(HashMap<String, String> imagesMap) {
        // Slides are added in HashMap iteration order, not numeric key order; each uses shoot_logo
        // for an empty URL and the shared Picasso instance.
        for (String name : imagesMap.keySet()) {
            BaseSliderView sliderView = new DefaultSliderView(context);
            sliderView.image(imagesMap.get(name));
            sliderView.empty(R.drawable.shoot_logo);
            sliderView.setScaleType(BaseSliderView.ScaleType.Fit);
            Picasso picasso = Picasso.with(context);
            picasso.load(imagesMap.get(name))
                    .placeholder(R.drawable.shoot_logo)
                    .resize(50, 50);
            sliderView.setPicasso(picasso);
            sliderImages.addSlider(sliderView);
        }
    }

    //the returned value from date picker
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must equal 10 and the result must carry "date"; the date is then shown and
        // slots are requested at once for the highlighted size.
        if (requestCode == DATE_REQUEST_CODE) {
            if (resultCode == DATE_REQUEST_CODE) {
                if (data.hasExtra("date")) {
                    textViewDate.setText(data.getStringExtra("date"));
                    requestTimeSlots();

                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfiguration) {
        //re-apply the saved app language
        super.onConfigurationChanged(newConfiguration);
        String language;
        // Exact, case-sensitive match: "Arabic" gives "ar", and any other stored name gives
        // "en_US".
        switch (sessionManager.getLanguage()) {
            case "Arabic":
                language = "ar";
                break;
            default:
                language = "en_US";
        }
        MyApplication.setLocale(getApplicationContext(), language);
    }

    /**
     * Static entry point, so code holding only a CheckPlaygroundDialog reference can rerun
     * requestTimeSlots.
     */
    public static void refreshTimeSlots(CheckPlaygroundDialog object) {
        object.requestTimeSlots();
    }

    /**
     * Needs playgroundObject and sizeAdapter, which exists only when sizeId matched a size; with
     * no sizes, sizeAdapter is null and this throws NullPointerException. The size sent is the
     * label of the highlighted item, e.g. "7" for 7 x 7.
     */
    public final void requestTimeSlots() {
        //get the available reservation times of the selected date and size
        HashMap<String, String> availableParams = new HashMap<String, String>();
        availableParams.put(ApiEndpoints.playgroundIdKey, playgroundObject.id);
        availableParams.put(ApiEndpoints.dateKey, textViewDate.getText().toString());
        String URLAvailableTime = FormFields.putParam(availableParams, ApiEndpoints.playgroundSizeKey, sizesList.get(sizeAdapter.highlightedPosition).label).append(sessionManager.getMainUrl()).append(ApiEndpoints.timeReservationUrl).toString();
        //when the list request is success, we show it in list view
        requestHelper.requestWithDialog(URLAvailableTime, availableParams, new ApiRequester.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                showTimeSlots(CheckPlaygroundDialog.this, response);
            }

            @Override
            public void onError(String error) {
                // On error only the no-time text is shown; the send button and the current list
                // stay as they were.
                textViewNoTimeReservation.setVisibility(View.VISIBLE);
            }
        }, TAG);
    }
}
