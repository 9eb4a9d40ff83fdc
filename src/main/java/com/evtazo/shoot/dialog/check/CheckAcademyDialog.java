/*
 * Shows one academy's details in an activity with a transparent window background. The Academy
 * comes from the "academyObject" intent extra, which fills the text views, while the reservation
 * name and phone are prefilled from PreferencesStore. The gallery request is answered through
 * AcademyCheckCallback; showSliderImages turns a JSON reply into a key-to-URL map, and showSlider
 * adds one slide per URL. callPhone asks for the call permission with code 1, and a location grant
 * comes back with code 15; both answers arrive in onRequestPermissionsResult, which then dials or
 * calls openLocation.
 */
package com.evtazo.shoot.dialog.check;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.FormFields;
import app.network.ApiEndpoints;
import app.network.ApiRequester;
import app.prefs.PreferencesStore;
import app.dialog.check.listeners.AcademyActionListener;
import app.dialog.check.listeners.AcademyCheckCallback;
import app.dialog.check.listeners.AcademyCourseOpenListener;
import app.dialog.check.listeners.AcademyLocationPermissionListener;
import app.dialog.check.listeners.AcademySubmitListener;
import app.home.academy.Academy;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.squareup.picasso.Picasso;

import com.daimajia.slider.library.SliderLayout;
import com.evtazo.shoot.R;
import com.evtazo.shoot.dialog.location.LocationDialog;
import com.evtazo.shoot.public_package.MyApplication;

import app.util.FormValidator;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckAcademyDialog extends Activity {
    //the view contain the academy data
    public TextView textViewTitle, textViewAddress, textViewPhone, textViewDetails, textViewCondition;
    public SliderLayout sliderImages;
    public Button buttonSend;

    public ApiRequester requestHelper;
    public PreferencesStore sessionManager;

    /**
     * Static, so each onCreate overwrites it with the newest instance; the static callPhone reads
     * it, so the helpers act on the context of the most recently created dialog.
     */
    public static Context context;

    public LinearLayout linearLayoutLocation;

    public String TAG = "CheckAcademyDialog";

    public EditText editTextReservationPhone;
    public EditText editTextReservationName;
    public EditText editTextDescription;
    public Button buttonCoarse;
    //the current academy data
    public Academy academyObject;

    /**
     * Has the same value as the literal 15 handled in onRequestPermissionsResult, where a granted
     * answer opens the location screen.
     */
    public int LOCATION_REQUEST_CODE = 15;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_academy_dialog);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_color)));
        context = CheckAcademyDialog.this;
        buttonSend = (Button) findViewById(R.id.buttonSend);
        editTextReservationPhone = (EditText) findViewById(R.id.editTextReservationPhone);
        editTextReservationName = (EditText) findViewById(R.id.editTextReservationName);
        editTextDescription=(EditText)findViewById(R.id.editTextDescription);
        buttonCoarse=(Button)findViewById(R.id.buttonShowAcademyTrainingCoarse);

        // Both helpers are built from context, so they come after context is assigned above.
        requestHelper = new ApiRequester(context);
        sessionManager = new PreferencesStore(context);
        sliderImages = (SliderLayout) findViewById(R.id.slider);
        textViewTitle = (TextView) findViewById(R.id.textViewTitle);
        textViewAddress = (TextView) findViewById(R.id.textViewAddress);
        textViewPhone = (TextView) findViewById(R.id.textViewPhone);
        textViewDetails = (TextView) findViewById(R.id.textViewDetails);
        FrameLayout frameLayoutSlider = (FrameLayout) findViewById(R.id.frameLayoutSlider);
        textViewCondition = (TextView) findViewById(R.id.textViewCondition);

        linearLayoutLocation = (LinearLayout) findViewById(R.id.linearLayoutLocation);

        //bind the academy data passed with the intent
        if (getIntent().hasExtra("academyObject")) {
            // Binding and the gallery request run only when the extra exists; without it
            // academyObject stays null while the click listeners below are still attached.
            academyObject = getIntent().getParcelableExtra("academyObject");

            //bind the data
            textViewTitle.setText(academyObject.name);
            textViewPhone.setText(academyObject.phone);
            textViewAddress.setText(academyObject.placeName);
            textViewDetails.setText(academyObject.description);
            textViewCondition.setText(academyObject.conditions);
            //user data
            editTextReservationName.setText(sessionManager.getName());
            editTextReservationPhone.setText(sessionManager.getPhone());
            //get the academy images
            HashMap<String, String> params = new HashMap<String, String>();
            // putParam receives params, the id key and the academy id, and the builder it returns
            // is extended with the saved main URL and then the gallery endpoint to form the
            // request address.
            String URLImages = FormFields.putParam(params, ApiEndpoints.idKey, academyObject.id).append(sessionManager.getMainUrl()).append(ApiEndpoints.academyGalleryUrl).toString();
            //when the images request is success, we show it in slider layout
            requestHelper.requestQuietly(URLImages, params, new AcademyCheckCallback(this), TAG);
        }

        buttonSend.setOnClickListener(new AcademySubmitListener(this));

        textViewPhone.setOnClickListener(new AcademyActionListener(this));

        linearLayoutLocation.setOnClickListener(new AcademyLocationPermissionListener(this));

        buttonCoarse.setOnClickListener(new AcademyCourseOpenListener(this));

    }

    /**
     * Builds slider entries keyed by position: for [{"image_url":"a.jpg"},{}] the map becomes
     * {"0": main URL + gallery image path + "a.jpg"}, and the second element is skipped. An empty
     * array or any parse failure falls back to one entry keyed "1000" holding the academy's own
     * imageUrl; if no element has image_url, the map stays empty and no slide is added.
     */
    public static void showSliderImages(CheckAcademyDialog object, String extraImages) {
        try {
            String pictureUrl;
            HashMap<String, String> sliderImages = new HashMap<>();
            JSONArray ImagesArray = new JSONArray(extraImages);
            if (ImagesArray.length() == 0) {
                sliderImages = new HashMap<String, String>();
                sliderImages.put("1000", object.academyObject.imageUrl);
                object.showSlider(sliderImages);
            } else {
                for (int i = 0; i < ImagesArray.length(); i++) {
                    JSONObject imageObject = ImagesArray.getJSONObject(i);
                    if (imageObject.has("image_url")) {
                        pictureUrl = new StringBuilder().append(object.sessionManager.getMainUrl()).append(ApiEndpoints.academyGalleryImagePath).append(imageObject.getString("image_url")).toString();
                        sliderImages.put((i + ""), pictureUrl);
                    }
                }
                object.showSlider(sliderImages);
            }
        } catch (Exception ex) {
            HashMap<String, String> sliderImages = new HashMap<String, String>();
            sliderImages.put("1000", object.academyObject.imageUrl);
            object.showSlider(sliderImages);
        }
    }
    /**
     * From API 23 calling needs a runtime grant, so this only requests CALL_PHONE with code 1 and
     * the dial happens later in onRequestPermissionsResult; below 23 the permission is granted at
     * install and it dials at once through the static context.
     */
    public static void callPhone(CheckAcademyDialog object) {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            object.requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, 1);
        } else {
            FormValidator.dialNumber(context, object.academyObject.phone);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // A denied answer or a cancelled one (empty grantResults) does nothing for either code;
        // any other code goes to the superclass.
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    FormValidator.dialNumber(context, academyObject.phone);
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


    //open the location dialog with the academy coordinates ("latitude,longitude")
    public void openLocation() {
        // For "24.7,46.6" the split gives two parts that are parsed to doubles and sent as extras.
        // An empty value or one without a comma opens nothing, parts past the second are ignored,
        // and a part that is not a number makes parseDouble throw NumberFormatException.
        if (!academyObject.location.equalsIgnoreCase("")) {
            String[] locationParameter = academyObject.location.split(",");
            if (locationParameter.length > 1) {
                Intent intent = new Intent(context, LocationDialog.class);
                intent.putExtra("latitude", Double.parseDouble(locationParameter[0]));
                intent.putExtra("longitude", Double.parseDouble(locationParameter[1]));
                startActivity(intent);
            }
        }
    }

    public void showSlider(HashMap<String, String> imagesMap) {
        // Slides are added in HashMap iteration order, which does not follow the keys' numeric
        // order.
        for (String name : imagesMap.keySet()) {
            BaseSliderView sliderView = new DefaultSliderView(context);
            sliderView.image(imagesMap.get(name));
            // shoot_logo is set as the slide's drawable for an empty image URL, and the slide
            // shares the app-wide Picasso instance returned by Picasso.with.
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

    @Override
    public void onConfigurationChanged(Configuration newConfiguration) {
        //re-apply the saved app language
        super.onConfigurationChanged(newConfiguration);
        String language;
        // The match is exact and case-sensitive: "Arabic" gives "ar", and any other stored name,
        // such as "English", gives "en_US".
        switch (sessionManager.getLanguage()) {
            case "Arabic":
                language = "ar";
                break;
            default:
                language = "en_US";
        }
        MyApplication.setLocale(getApplicationContext(),language);
    }
}
