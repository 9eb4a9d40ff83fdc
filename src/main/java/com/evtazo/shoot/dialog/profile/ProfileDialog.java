/*
 * Edits the user's profile. onCreate fills the form from PreferencesStore and attaches listener
 * classes that each receive this activity; most of the remaining flow arrives through
 * onActivityResult. Choosing an avatar runs requestStoragePermissions, onRequestPermissionsResult
 * and openImagePicker, and the pickImageRequest result shrinks the image and keeps it as Base64. A
 * result with doneRequestCode and a "done" extra of "true" posts every field to the edit-profile
 * endpoint. handleProfileResponse, given the server reply, writes the saved values back to the
 * session and closes with profileResultCode on success. The static ApiEndpoints.baseUrl is reset
 * from the session's main URL on every resume and after several of these steps.
 */
package com.evtazo.shoot.dialog.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.profile.ProfileSaveClickListener;
import app.ui.profile.ProfileOpenDatePickerListener;
import app.ui.profile.EmptyProfileClickListener;
import app.ui.profile.ProfileCheckChangeListener;
import app.ui.profile.PhoneVerificationCallbacks;
import app.ui.profile.ProfileResponseListener;
import app.ui.profile.ProfileCancelClickListener;
import app.ui.profile.ProfileBackClickListener;
import app.ui.profile.ProfileActionClickListener;
import app.prefs.PreferencesStore;
import app.network.ApiRequester;
import app.network.ApiEndpoints;
import app.fonts.FontHelper;
import app.model.City;
import app.util.FormFields;
import com.squareup.picasso.Picasso;

import com.evtazo.shoot.R;
import com.evtazo.shoot.public_package.MyApplication;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class ProfileDialog extends Activity {
    public Context context;
    public PreferencesStore session;
    public Button closeButton, saveButton;
    public ImageView avatarImage, closeImage;
    public Spinner genderSpinner;
    public TextView countryText, avatarText, birthDayText, titleText;
    public LinearLayout avatarLayout, birthdayLayout, countryLayout, changePasswordLayout;
    public EditText passwordField, newPasswordField, confirmPasswordField, emailField, nameField, phoneField;
    public CheckBox changePasswordCheck;
    public String tag = "ProfileDialog";
    /**
     * Gender choices use City pairs. The first value ("Male" or "Female") is what gets sent, and
     * the second is the localized label shown in the spinner.
     */
    public ArrayList<City> genders;
    public ApiRequester requestManager;
    public FirebaseAuth firebaseAuth;
    public PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks;
    /**
     * Request code for the image chooser; onActivityResult matches it to decode the picked image.
     */
    public int pickImageRequest = 3;
    /**
     * Stays empty until an image is picked, and an empty value is sent as "no".
     */
    public String avatarBase64 = "";
    /**
     * Result code set on a successful save. It shares the value 3 with pickImageRequest, but one
     * is a result code and the other a request code, so they never collide.
     */
    public int profileResultCode = 3;
    /**
     * countryRequestCode and doneRequestCode are matched in onActivityResult to refresh the
     * country label and to submit the profile.
     */
    public int countryRequestCode = 11;
    public int doneRequestCode = 15;

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        // Applies the saved language through setLocale before the layout is inflated. At this
        // point session is still null, which is why onConfigurationChanged reads the shared
        // preferences directly.
        onConfigurationChanged(new Configuration ());
        setContentView (R.layout.profile_dialog);
        getWindow ().setBackgroundDrawable (new ColorDrawable (getResources ().getColor (R.color.transparent_color)));
        context = this;
        session = new PreferencesStore (context);
        requestManager = new ApiRequester (context);
        firebaseAuth = FirebaseAuth.getInstance ();
        closeButton = findViewById (R.id.buttonClose);
        saveButton = findViewById (R.id.buttonSave);
        avatarImage = findViewById (R.id.imageViewSelectedAvater);
        genderSpinner = findViewById (R.id.spinnerGender);
        countryText = findViewById (R.id.textViewCountry);
        emailField = findViewById (R.id.editTextEmail);
        nameField = findViewById (R.id.editTextName);
        avatarText = findViewById (R.id.textViewAvatar);
        TextView genderText = findViewById (R.id.textViewGender);
        birthDayText = findViewById (R.id.textViewBirthDay);
        closeImage = findViewById (R.id.imageViewCansle);
        titleText = findViewById (R.id.textViewTitle);
        avatarLayout = findViewById (R.id.linearSelectAvater);
        birthdayLayout = findViewById (R.id.linearLayoutSelectBirthday);
        LinearLayout genderLayout = findViewById (R.id.linearLayoutSelectGender);
        countryLayout = findViewById (R.id.linearLayoutSelectCountry);
        changePasswordLayout = findViewById (R.id.linearLayoutChangePassword);
        changePasswordCheck = findViewById (R.id.checkBoxChangePassword);
        confirmPasswordField = findViewById (R.id.editTextConfirmNewPassword);
        newPasswordField = findViewById (R.id.editTextNewPassword);
        passwordField = findViewById (R.id.editTextPassword);
        phoneField = findViewById(R.id.editTextPhone);
        closeImage.setOnClickListener (new ProfileCancelClickListener(ProfileDialog.this));

        closeButton.setOnClickListener (new ProfileBackClickListener(ProfileDialog.this));

        saveButton.setOnClickListener(new ProfileSaveClickListener(ProfileDialog.this));

        birthdayLayout.setOnClickListener(new ProfileOpenDatePickerListener(ProfileDialog.this));
        countryLayout.setOnClickListener(new EmptyProfileClickListener(ProfileDialog.this));

        avatarLayout.setOnClickListener (new ProfileActionClickListener(ProfileDialog.this));
        changePasswordCheck.setOnCheckedChangeListener(new ProfileCheckChangeListener(ProfileDialog.this));

        // The callbacks must exist before sendVerificationCode runs, because that method passes
        // this field to Firebase.
        verificationCallbacks = new PhoneVerificationCallbacks(ProfileDialog.this);
        FontHelper.applyFont (context, titleText);
        genders = new ArrayList<City>();
        genders.add (new City ("Male",
                getResources ().getString (R.string.male)));
        genders.add (new City ("Female",
                getResources ().getString (R.string.female)));
        ArrayAdapter<City> adapter = new ArrayAdapter<City> (context, R.layout.spinner_row_item, genders);
        adapter.setDropDownViewResource (R.layout.spinner_dropdown_row_item);
        genderSpinner.setAdapter (adapter);
        String country = session.getCountry ();
        countryText.setText (country);
        emailField.setText (session.prefs.getString ("email", ""));
        nameField.setText (session.getName());
        phoneField.setText (session.getPhone());
        String checkGender = session.prefs.getString ("gender", "");
        // Index 1 matches "Female" being added second; any other stored value, including empty,
        // keeps index 0, "Male".
        if (checkGender.equalsIgnoreCase ("Female"))
            genderSpinner.setSelection (1);
        // The avatar is loaded only when a stored image URL exists. Picasso shows
        // user_without_add_icon while loading and on failure.
        if (!session.getImageUrl ().equalsIgnoreCase (""))
            try {
                avatarText.setText (getResources ().getString (R.string.avatar_is_selected));
                Picasso.with(context).load(session.getImageUrl())
                        .placeholder(R.drawable.user_without_add_icon)
                        .error(R.drawable.user_without_add_icon)
                        .into(avatarImage);
            } catch (Exception ignored) {
            }
    }

    /**
     * The number is passed exactly as typed, with a 60-second timeout. Verification results arrive
     * at verificationCallbacks, which is built in onCreate.
     */
    public void sendVerificationCode() {
        // builds the phone auth options and starts the verification of the entered number
        PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(firebaseAuth)
                .setPhoneNumber(phoneField.getText().toString())
                .setTimeout(60L, TimeUnit.SECONDS)
                .setActivity(this)
                .setCallbacks(verificationCallbacks)
                .build());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads "language" from the "ShootShared" file rather than through session, since onCreate
        // calls this method before session is assigned.
        SharedPreferences sharedPreferences = getSharedPreferences("ShootShared", MODE_PRIVATE);
        sharedPreferences.edit();
        String language = sharedPreferences.getString("language", "");
        String locale_str = "en_US";
        // Exactly "Arabic" selects "ar"; any other or missing value selects "en_US".
        switch (language) {
            case "Arabic":
                locale_str = "ar";
                break;
        }
        MyApplication.setLocale(getApplicationContext(), locale_str);
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult (requestCode, resultCode, data);
        //receive picture from gallery
        if (resultCode==-1)
        {
            // Only a result code of -1, Activity.RESULT_OK, reaches the image handling.
            if (requestCode == pickImageRequest) {
                Bitmap originalBitmap = null;
                if (data != null) {
                    try {
                        originalBitmap = MediaStore.Images.Media
                                .getBitmap (getApplicationContext ().getContentResolver (), data.getData ());
                    } catch (Exception e) {
                        // If loading through the returned URI throws, the bitmap is taken from the
                        // "data" extra, where a camera capture returns its image, when extras
                        // exist.
                        originalBitmap = data.getExtras () == null ? null : (Bitmap) data.getExtras ().get ("data");
                        e.printStackTrace ();
                    }
                }
                // With no bitmap from either source, the method returns early, so the country and
                // done checks below are skipped for this call.
                if (originalBitmap == null) {
                    return;
                }
                ByteArrayOutputStream stream = new ByteArrayOutputStream ();
                originalBitmap.compress (Bitmap.CompressFormat.PNG, 50, stream);
                int bitmapWidth = originalBitmap.getWidth ();
                int bitmapHeight = originalBitmap.getHeight ();
                //  The longer side is resized to 100
                int resizedWidth = 100;
                int resizedHeight;
                //  Checks the base to resize the other dimension
                if (bitmapWidth > bitmapHeight) {
                    // Example: 400×300 keeps width 100 and gives height 300*100/400 = 75. Integer
                    // division drops the remainder.
                    resizedHeight = bitmapHeight * 100 / bitmapWidth;
                } else {
                    // Example: 300×600 gives width 300*100/600 = 50 and height 100. A square image
                    // such as 200×200 also lands here, giving 100×100.
                    resizedWidth = bitmapWidth * 100 / bitmapHeight;
                    resizedHeight = 100;
                }
                Bitmap scaledBitmap =
                        Bitmap.createScaledBitmap (originalBitmap, resizedWidth, resizedHeight, false);
                ByteArrayOutputStream smallStream = new ByteArrayOutputStream ();
                scaledBitmap.compress (Bitmap.CompressFormat.JPEG, 70, smallStream);
                byte[] b = smallStream.toByteArray ();
                // The JPEG bytes at quality 70 are encoded with NO_WRAP, so the string has no line
                // breaks when sent as a form value.
                String encoded = Base64.encodeToString (b, Base64.NO_WRAP);
                try {
                    avatarBase64 = encoded;
                } catch (Exception ignored) {
                }
                avatarText.setText (getResources ().getString (R.string.avatar_is_selected));
                avatarImage.setImageBitmap (scaledBitmap);
            }
        }
        //refresh the country from the saved preferences
        if (requestCode == countryRequestCode) {
            // This check sits outside the RESULT_OK block, so the country label is reloaded from
            // the session whatever result comes back.
            String country = session.getCountry ();
            countryText.setText (country);
        }
        if (requestCode == doneRequestCode)
        {
            // Fields are submitted only when the returned intent carries "done" equal to "true",
            // ignoring case. Otherwise nothing is sent, though baseUrl is still reset below.
            if(data != null && data.hasExtra("done") && data.getStringExtra("done").equalsIgnoreCase("true"))
            {
                String name = nameField.getText().toString();
                String email = emailField.getText().toString();
                String birthDay =  birthDayText.getText ().toString ();
                // Sends the gender's id, "Male" or "Female", for the selected position rather than
                // its localized label.
                String gender = genders.get (genderSpinner.getSelectedItemPosition ()).id;
                String country = session.getCountry();
                String newPassword;
                // When the change-password box is unchecked, the password stored in the session is
                // sent again, so the server always receives a password value.
                if (changePasswordCheck.isChecked()) {
                    newPassword = newPasswordField.getText ().toString ();
                } else {
                    newPassword = session.getPassword();
                }
                HashMap<String, String> params = new HashMap<> ();
                params.put (ApiEndpoints.userImageKey, avatarBase64.equalsIgnoreCase ("") ? "no" : avatarBase64);
                params.put (ApiEndpoints.nameKey, name);
                params.put (ApiEndpoints.userEmailKey, email);

                FormFields.putField(phoneField,params,ApiEndpoints.phoneKey);
                params.put (ApiEndpoints.dateOfBirthKey, birthDay);
                params.put (ApiEndpoints.genderKey, gender);
                params.put (ApiEndpoints.countryKey, country);
                params.put (ApiEndpoints.idKey, session.getId ());
                // As with the other requests, the URL starts from the builder that putParam
                // returns, followed by the main URL and the edit-info path.
                StringBuilder builder = FormFields.putParam (params, ApiEndpoints.passwordKey, newPassword);
                String updateProfileURL = builder.append(session.getMainUrl()).append(ApiEndpoints.editPersonalInfoUrl).toString();
                requestManager.requestWithDialog(updateProfileURL, params, new ProfileResponseListener(ProfileDialog.this), tag);
            }
            ApiEndpoints.baseUrl = session.getMainUrl ();
        }
    }

    public final void openImagePicker() {
        //  Check for the SDK version
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Intent getIntent;
        Intent chooserIntent;
        String pickTitle = getResources ().getString (R.string.select_or_take_a_new_picture);
        // SDK 19 and below uses an openable ACTION_GET_CONTENT for any image type. Newer versions
        // use ACTION_PICK on external image media. Both add the camera capture as an extra chooser
        // entry and return under pickImageRequest.
        if (Build.VERSION.SDK_INT <= 19) {
            getIntent = new Intent();
            getIntent.setType( "image/*");
            getIntent.setAction(Intent.ACTION_GET_CONTENT);
            getIntent.addCategory (Intent.CATEGORY_OPENABLE);
            chooserIntent = Intent.createChooser(getIntent, pickTitle);
            chooserIntent.putExtra (Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});
            ProfileDialog.this.startActivityForResult (chooserIntent, pickImageRequest);
        } else if (Build.VERSION.SDK_INT > 19) {
            getIntent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            chooserIntent = Intent.createChooser(getIntent, pickTitle);
            chooserIntent.putExtra (Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});
            ProfileDialog.this.startActivityForResult (chooserIntent, pickImageRequest);
            ApiEndpoints.baseUrl = session.getMainUrl ();
        }
    }

    @Override
    public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults) {
        // Case 1 matches the request code passed by requestStoragePermissions. Only the first
        // grant, read storage, is checked before opening the picker.
        switch (requestCode) {
            //  Storage and camera
            case 1: {
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    openImagePicker();
                }
                break;
            }

            default: {
                super.onRequestPermissionsResult (requestCode, permissions, grantResults);
            }
        }
    }

    public static void requestStoragePermissions(ProfileDialog dialog) {
        // From SDK 23, storage and camera are requested at runtime, and the picker opens from
        // onRequestPermissionsResult. Earlier versions open it directly.
        if (Build.VERSION.SDK_INT >= 23) {
            dialog.requestPermissions(
                new String[] {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                },
                //  The request code returned in onRequestPermissionsResult()
                1
            );
        } else {
            dialog.openImagePicker ();
        }
    }

    public static void handleProfileResponse(ProfileDialog dialog, String response) {
        try {
            JSONObject responseObject = new JSONObject(response);
            // The message defaults to "". A reply without a "result" key does nothing, and any
            // parse failure is ignored.
            String message = "";
            if (responseObject.has("message"))
                message = responseObject.getString("message");
            if (responseObject.has("result")) {
                if (responseObject.getString("result").equalsIgnoreCase("success")) {
                    // On success, the session is updated from the current form values, not from
                    // the reply.
                    dialog.session.setName(dialog.nameField.getText().toString());
                    dialog.session.setEmail(dialog.emailField.getText().toString());
                    dialog.session.setPhone(dialog.phoneField.getText().toString());
                    // The new password is stored only when the change box is checked, matching
                    // what was sent.
                    if (dialog.changePasswordCheck.isChecked())
                        dialog.session.setPassword(dialog.newPasswordField.getText().toString());
                    Intent intent = new Intent();
                    // Returns profileResultCode with an empty intent, then closes the activity.
                    dialog.setResult(dialog.profileResultCode, intent);
                    dialog.finish();
                } else
                    Toast.makeText(dialog.context, message, Toast.LENGTH_LONG).show();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // ApiEndpoints.baseUrl is a shared static, so it is re-synced from the session each time
        // this activity resumes.
        ApiEndpoints.baseUrl = session.getMainUrl();
    }
}
