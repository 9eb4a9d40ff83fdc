/*
 * Collects a new user's profile in a form, lets the user attach an avatar, and posts everything to
 * the user-creation endpoint. onCreate binds the views, fills the gender spinner and hands this
 * activity to external click listeners. The register button is wired to SendCodeClickListener, and
 * the form is only submitted from onActivityResult when the doneRequestCode result carries a
 * "done" extra. Avatar selection runs through requestMediaPermission, onRequestPermissionsResult
 * and openImagePicker, and ends in onActivityResult, which shrinks the image and keeps it as a
 * Base64 JPEG string in avatarBase64. onRegisterSuccess stores the username and password in the
 * preferences and closes this activity with loginResultCode.
 */
package com.evtazo.shoot.dialog.register;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.register.listeners.DatePickerClickListener;
import app.register.listeners.NoOpRegisterClickListener;
import app.register.listeners.PhoneVerificationCallbacks;
import app.register.listeners.RegisterResponseListener;
import app.register.listeners.SendCodeClickListener;
import app.register.listeners.RegisterClickListener;
import app.model.City;
import app.network.ApiRequester;
import app.network.ApiEndpoints;
import app.prefs.PreferencesStore;

import com.evtazo.shoot.R;
import com.evtazo.shoot.public_package.MyApplication;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthProvider;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Registration form shown as an activity. Results come back through onActivityResult, keyed by
 * imageRequestCode (3), countryRequestCode (11) and doneRequestCode (15); on success the
 * caller gets result code loginResultCode (1) with "needLogin" set.
 */
public class RegisterDialog extends Activity {
    /**
     * These view fields are public and stay null until onCreate has run setContentView and
     * findViewById.
     */
    public Spinner genderSpinner;
    public ImageView avatarImage;
    public EditText usernameField;
    public EditText passwordField;
    public EditText confirmPasswordField;
    public EditText nameField;
    public EditText emailField;
    public EditText phoneField;
    public TextView avatarLabel;
    public LinearLayout avatarLayout;
    public LinearLayout birthdayLayout;
    public TextView birthdayText;
    public LinearLayout countryLayout;
    public TextView countryText;
    public Button registerButton;

    /**
     * Passed as the last argument of requestWithDialog in registerUser.
     */
    public String logTag = "RegisterFragment";

    /**
     * Passed to startActivityForResult by openImagePicker, and matched again in onActivityResult.
     */
    public int imageRequestCode = 3;

    public ApiRequester requestClient;
    /**
     * Stays empty until an image has been picked and encoded; registerUser sends whatever it holds
     * at that moment.
     */
    public String avatarBase64 = "";
    public int loginResultCode =1;
    public PreferencesStore session;
    /**
     * Gender entries held as City objects; registerUser looks an entry up by the spinner's
     * selected position, so this list's order must match the adapter's.
     */
    public ArrayList<City> genderOptions ;
    public FirebaseAuth auth ;
    public int countryRequestCode = 11;
    public int doneRequestCode = 15;
    /**
     * Static, and reassigned on each onCreate; the API client, the preferences store, the spinner
     * adapter and the content resolver lookup all go through it.
     */
    public static  Context activityContext;
    /**
     * Firebase phone-auth callbacks, built in onCreate with this activity.
     */
    public PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks;

    /**
     * On API 23 and above, storage and camera permissions are requested at runtime with request
     * code 1, and the picker opens later from onRequestPermissionsResult; on older versions the
     * picker opens at once.
     */
    public static void requestMediaPermission(RegisterDialog dialog) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final String[] permissions = { Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
            dialog.requestPermissions(permissions, 1);
        }else{
            dialog.openImagePicker();
        }
    }

    /**
     * The username is written and committed through the editor before the password is stored with
     * setPassword; the caller then receives loginResultCode with "needLogin" set to true.
     */
    public final void onRegisterSuccess() {
        session.editor.putString("username", usernameField.getText().toString());
        session.editor.commit();
        session.setPassword(passwordField.getText().toString());
        Intent intent = new Intent();
        intent.putExtra("needLogin", true);
        setResult(loginResultCode, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.register_dialog);
        // A transparent window background lets the layout appear as a dialog over the previous
        // screen.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_color)));
        this.activityContext =this;
        this.auth = FirebaseAuth.getInstance();
        registerButton = (Button)findViewById(R.id.buttonRegister);
        genderSpinner = (Spinner)findViewById(R.id.spinnerGender);
        avatarLabel = (TextView)findViewById(R.id.textViewAvatar);
        birthdayText = (TextView)findViewById(R.id.textViewBirthDay);
        TextView genderLabel= (TextView)findViewById(R.id.textViewGender);
        countryText = (TextView)findViewById(R.id.textViewCountry);
        avatarLayout = (LinearLayout)findViewById(R.id.linearSelectAvater);
        birthdayLayout = (LinearLayout)findViewById(R.id.linearLayoutSelectBirthday);
        LinearLayout genderLayout = (LinearLayout)findViewById(R.id.linearLayoutSelectGender);
        countryLayout = (LinearLayout)findViewById(R.id.linearLayoutSelectCountry);
        nameField = (EditText)findViewById(R.id.editTextName);
        emailField= (EditText) findViewById(R.id.editTextEmail);
        usernameField = (EditText)findViewById(R.id.editTextUserLogin);
        passwordField = (EditText)findViewById(R.id.editTextPassword);
        confirmPasswordField = (EditText)findViewById(R.id.editTextConfirmPassword);
        phoneField = (EditText) findViewById(R.id.editTextPhone);
        avatarImage = (ImageView)findViewById(R.id.imageViewSelectedAvater);
        ImageView loginWithGoogle = (ImageView)findViewById(R.id.imageViewLoginUsingGoogle);
        ImageView loginWithFacebook = (ImageView)findViewById(R.id.imageViewLoginUsingFacebook);
        // The client and preferences store must exist before the stored country is read and before
        // any listener can fire.
        requestClient = new ApiRequester(activityContext);
        session = new PreferencesStore(activityContext);
        // Prefilled from the stored country; onActivityResult refreshes it the same way after
        // countryRequestCode returns.
        String city = session.getCountry();
        countryText.setText(city);

        // Two entries; the City id of the selected one is the gender value that registration
        // sends, while the resource strings are shown.
        genderOptions = new ArrayList<City>();
        genderOptions.add(new City("Male", getResources().getString(R.string.male)));
        genderOptions.add(new City("Female", getResources().getString(R.string.female)));
        // ArrayAdapter displays each City through its toString.
        final ArrayAdapter adapter = new ArrayAdapter(activityContext, R.layout.spinner_row_item, genderOptions);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_row_item);
        genderSpinner.setAdapter(adapter);

        // Each listener receives this activity so it can reach the public fields and methods.
        registerButton.setOnClickListener(new SendCodeClickListener(this));
        avatarLayout.setOnClickListener(new RegisterClickListener(this));
        birthdayLayout.setOnClickListener(new DatePickerClickListener(this));
        countryLayout.setOnClickListener(new NoOpRegisterClickListener(this));

        verificationCallbacks = new PhoneVerificationCallbacks(this);
    }

    /**
     * Both branches build a chooser that also offers the camera capture intent as an extra option,
     * and both deliver the result under imageRequestCode.
     */
    public final void openImagePicker() {
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final Intent intent ;
        final String chooserTitle =getResources().getString(R.string.select_or_take_a_new_picture);
        if (Build.VERSION.SDK_INT <= 19) {
            Intent choosePictureIntent = new Intent();
            choosePictureIntent.setType("image/*");
            choosePictureIntent.setAction(Intent.ACTION_GET_CONTENT);
            choosePictureIntent.addCategory(Intent.CATEGORY_OPENABLE);
            intent = Intent.createChooser(choosePictureIntent, chooserTitle);
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{captureIntent});
            startActivityForResult(intent, imageRequestCode);
        } else if (Build.VERSION.SDK_INT > 19) {
            Intent pickIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent = Intent.createChooser(pickIntent, chooserTitle);
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{captureIntent});
            startActivityForResult(intent, imageRequestCode);
        } else {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 is the one used by requestMediaPermission; other codes go to the superclass.
        switch (requestCode) {
            case 1: {
                // Only the first entry, READ_EXTERNAL_STORAGE, is checked; an empty array, as when
                // the request is cancelled, leaves the picker closed.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    openImagePicker();
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // The avatar is handled only on RESULT_OK for imageRequestCode; a cancelled pick changes
        // nothing.
        if (resultCode == RESULT_OK && requestCode ==imageRequestCode) {
            Bitmap fullSizeBitmap = null;
            Bitmap scaledBitmap = null;
            ByteArrayOutputStream stream =null;
            if (result != null) {
                try {
                    // A gallery pick returns a content URI; if loading from it throws, the
                    // thumbnail bitmap in the "data" extra, as returned by the camera, is used
                    // instead.
                    fullSizeBitmap = MediaStore.Images.Media.getBitmap(activityContext.getContentResolver(), result.getData());
                } catch (Exception e) {
                    fullSizeBitmap = result.getExtras() == null ? null : (Bitmap) result.getExtras().get("data");
                    e.printStackTrace();
                }
            }
            // Returning here also skips the country and done checks below, which is harmless
            // because the request code is imageRequestCode in this case.
            if (fullSizeBitmap == null) {
                return;
            }

            stream = new ByteArrayOutputStream();
            fullSizeBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            int width = fullSizeBitmap.getWidth();
            int height = fullSizeBitmap.getHeight();
            // scale so that the longer side becomes 200 pixels
            int newWidth =200,newHeight = 200;
            // The shorter side keeps the aspect ratio in integer math: 800x600 gives newHeight
            // 600*200/800 = 150, so 200x150; 600x800 gives 150x200; a square takes the else branch
            // and becomes 200x200.
            if(width>height){
                newHeight =(height*200)/width;
            }else{
                newWidth =(width*200)/height;
            }
            // The last argument false turns off bilinear filtering when scaling.
            scaledBitmap =Bitmap.createScaledBitmap(fullSizeBitmap, newWidth, newHeight, false);
            ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
            // JPEG at quality 70, encoded with NO_WRAP so the Base64 string has no line breaks and
            // can go as a single request parameter.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream2);
            byte[] byteArray = stream2.toByteArray();
            String avaterBase64Safe = Base64.encodeToString(byteArray, Base64.NO_WRAP);
            try{
                avatarBase64=avaterBase64Safe;

            }catch (Exception e){

            }
            // The label and preview change only after avatarBase64 holds the new value.
            avatarLabel.setText(getResources().getString( R.string.avatar_is_selected));
            avatarImage.setImageBitmap(scaledBitmap);
        }
        // Checked regardless of resultCode, so the label is reread from the preferences even when
        // the country screen is cancelled.
        if(requestCode==countryRequestCode){
            String city = session.getCountry();
            countryText.setText(city);
        }
        // Registration starts only when the code screen returns a "done" extra equal to
        // "true", in any letter case.
        if(requestCode==doneRequestCode ) {
            if (result != null && result.hasExtra("done")) {
                String done =result.getStringExtra("done") ;


                if (done.equalsIgnoreCase("true") ) {
                    String name = nameField.getText().toString();
                    String email= emailField.getText().toString();
                    String birthDay = birthdayText.getText().toString();
                    String gender =  genderOptions.get(genderSpinner.getSelectedItemPosition()).id;
                    String country  = session.getCountry();
                    String username = usernameField.getText().toString();
                    String password = passwordField.getText().toString();
                    registerUser(name,email,   username,password,avatarBase64);
                }
            }
        }
    }

    /**
     * Date of birth, gender and country are read from the form and the stored country. The phone
     * number is read directly from its field.
     */
    public final void registerUser(final String name,final String email,final String username,final String password,String userImage){
        // The birthday is sent as the label text exactly as displayed.
        String dateOfBirthString=birthdayText.getText().toString();
        String genderString= genderOptions.get(genderSpinner.getSelectedItemPosition()).id;
        String country =session.getCountry();

        // Each value is keyed by an ApiEndpoints constant; the phone is taken straight from its
        // field at call time.
        HashMap<String,String> params = new HashMap<String,String>();
        params.put(ApiEndpoints.userImageKey,userImage);
        params.put(ApiEndpoints.nameKey,name);
        params.put(ApiEndpoints.userEmailKey,email);
        params.put(ApiEndpoints.phoneKey,phoneField.getText().toString());
        params.put(ApiEndpoints.dateOfBirthKey,dateOfBirthString);
        params.put(ApiEndpoints.genderKey,genderString);
        params.put(ApiEndpoints.countryKey,country);
        params.put(ApiEndpoints.usernameKey,username);
        params.put(ApiEndpoints.passwordKey,password);
        // The stored base URL is joined with addUserUrl; the response goes to a
        // RegisterResponseListener bound to this activity.
        String finalUrl = session.getMainUrl()+ApiEndpoints.addUserUrl ;
        requestClient.requestWithDialog(finalUrl,params,new RegisterResponseListener(this),logTag);
    }
    /**
     * After any configuration change the locale is reapplied from the stored language: "Arabic"
     * maps to "ar", and every other value maps to "en_US".
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        String  language = session.getLanguage();
        String lang  ;
        switch(language) {
            case "Arabic":
                lang = "ar";
                break;

            default:
                lang = "en_US";
                break;
        }
        MyApplication.setLocale(getApplicationContext(),lang);

    }


    /**
     * No extra work beyond the superclass.
     */
    @Override
    public void onPause() {
        super.onPause();

    }

}
