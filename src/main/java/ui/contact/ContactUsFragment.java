/*
 * Builds the contact screen. Once the activity exists it finds its views, gives each tappable view
 * a listener object that holds a reference back to this fragment, requests the contact data and
 * fills the message-type spinner. Listeners and response handlers share state only through this
 * fragment's public fields. Phone, email, address and the social URLs start with defaults, which
 * ContactInfoResponseHandler overwrites when its reply arrives. Tapping submit sends the typed
 * message through SubmitClickListener, and its reply goes to ContactSubmitResponseHandler.
 */
package ui.contact;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.evtazo.shoot.R;

import app.network.ApiEndpoints;
import app.network.ApiRequester;
import app.prefs.PreferencesStore;
import app.ui.base.BaseFragment;
import app.model.City;

import java.util.ArrayList;
import java.util.HashMap;

public class ContactUsFragment extends BaseFragment {
    public Context context;
    public PreferencesStore session;
    public ApiRequester requester;
    public ArrayList messageTypes;
    public EditText messageInput;
    public Spinner messageTypeSpinner;
    public Button submitButton;
    public ImageView facebookIcon;
    public ImageView instagramIcon;
    public ImageView twitterIcon;
    public ImageView youtubeIcon;
    public TextView phoneText;
    public TextView emailText;
    public TextView addressText;
    public LinearLayout phoneLayout;
    public LinearLayout emailLayout;
    public TextView developerAppsText;
    public LinearLayout addressLayout;
    public String logTag = "ContactUsFragment";
    /**
     * Request code sent with the CALL_PHONE permission request in PhoneClickListener.
     */
    public int requestCode = 4;
    /**
     * Default number that is dialed until the contact reply supplies a phone value.
     */
    public String phone = "00962700000000";
    /**
     * Empty until the contact reply fills it; the social listeners pass whatever is stored here,
     * so a tap before the reply passes an empty URL.
     */
    public String facebookUrl = "";
    public String instagramUrl = "";
    public String twitterUrl = "";
    /**
     * While this is empty, EmailClickListener falls back to a string resource.
     */
    public String email = "";
    public String address = "";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        getActivity().getWindow().getAttributes().windowAnimations = R.style.windows_animation;
        context = getContext();
        // The requester and session must exist before the request below and before any listener
        // runs, since SubmitClickListener uses both.
        requester = new ApiRequester(context);
        session = new PreferencesStore(context);
        messageInput = (EditText)getActivity().findViewById(R.id.editTextMessage);
        messageTypeSpinner = (Spinner)getActivity().findViewById(R.id.spinnerMessageType);
        TextView messageTypeLabel = (TextView)getActivity().findViewById(R.id.textViewMessageType);
        submitButton = (Button)getActivity().findViewById(R.id.buttonSubmit);
        facebookIcon = (ImageView) getActivity().findViewById(R.id.imageViewGoFacbook);
        instagramIcon = (ImageView) getActivity().findViewById(R.id.imageViewGoInstagram);
        twitterIcon = (ImageView) getActivity().findViewById(R.id.imageViewGoTwetter);
        youtubeIcon = (ImageView) getActivity().findViewById(R.id.imageViewGoYoutube);
        phoneLayout = (LinearLayout) getActivity().findViewById(R.id.linearLayoutPhone);
        emailLayout = (LinearLayout) getActivity().findViewById(R.id.linearLayoutEmail);
        addressLayout = (LinearLayout) getActivity().findViewById(R.id.linearLayoutAddress);
        emailText = (TextView) getActivity().findViewById(R.id.textViewEmail);
        phoneText = (TextView) getActivity().findViewById(R.id.textViewPhone);
        addressText = (TextView) getActivity().findViewById(R.id.textViewAddress);
        developerAppsText = (TextView) getActivity().findViewById(R.id.textViewAlhijjawiApps);
        // Listeners are attached before the contact data arrives, so a tap in the meantime uses
        // the default field values.
        submitButton.setOnClickListener(new SubmitClickListener(this));
        facebookIcon.setOnClickListener(new FacebookClickListener(this));
        instagramIcon.setOnClickListener(new InstagramClickListener(this));
        twitterIcon.setOnClickListener(new TwitterClickListener(this));
        youtubeIcon.setOnClickListener(new YoutubeClickListener(this));
        phoneLayout.setOnClickListener(new PhoneClickListener(this));
        emailLayout.setOnClickListener(new EmailClickListener(this));
        developerAppsText.setOnClickListener(new DeveloperEmailClickListener(this));
        addressLayout.setOnClickListener(new AddressClickListener(this));
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        //Read contact info
        String url = session.getMainUrl() + ApiEndpoints.contactUsDataUrl;
        // Sent with no parameters; the handler fills the fields and the address, phone and email
        // views.
        HashMap<String, String> postParams = new HashMap<>();
        requester.requestWithDialog(url, postParams, new ContactInfoResponseHandler(this), logTag);

        // SubmitClickListener sends the spinner position, 0 to 2, as the message type, not the
        // City id. Reordering these entries therefore changes the value sent for each choice.
        messageTypes = new ArrayList<City>();
        messageTypes.add(new City("0", getResources().getString(R.string.message_)));
        messageTypes.add(new City("1", getResources().getString(R.string.suggestion)));
        messageTypes.add(new City("2", getResources().getString(R.string.problem)));

        ArrayAdapter<City> cityArrayAdapter = new ArrayAdapter<City>(context, R.layout.spinner_row_item, messageTypes);
        cityArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_row_item);
        messageTypeSpinner.setAdapter(cityArrayAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_contact_us, container, false);
    }
}
