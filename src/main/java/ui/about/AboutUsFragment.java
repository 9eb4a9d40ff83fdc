/*
 * Shows an about screen. Once the host activity exists, it finds the title and description views
 * and sends a request with no parameters to the about endpoint on the stored base URL. The reply
 * goes to AboutUsResponseHandler, which reads the public session and view fields set here. Those
 * fields must be assigned before the request is sent, because the handler uses them when the reply
 * arrives.
 */
package ui.about;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.evtazo.shoot.R;

import app.network.ApiEndpoints;
import app.network.ApiRequester;
import app.prefs.PreferencesStore;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

public class AboutUsFragment extends Fragment {
    public Context context;
    public PreferencesStore session;
    public ApiRequester requester;
    public TextView titleView;
    public TextView descriptionView;
    public String logTag = "AboutUsFragment";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        getActivity().getWindow().getAttributes().windowAnimations = R.style.windows_animation;
        context = getContext();
        requester = new ApiRequester(context);
        session = new PreferencesStore(context);
        // Lookups go through the activity, which finds these views only after the layout from
        // onCreateView is attached.
        descriptionView = (TextView)getActivity().findViewById(R.id.textViewDescription);
        titleView = (TextView)getActivity().findViewById(R.id.textViewTitle);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        String url = session.getMainUrl() + ApiEndpoints.aboutUsUrl;
        HashMap<String, String> postParams = new HashMap<>();
        requester.requestWithDialog(url, postParams, new AboutUsResponseHandler(this), logTag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_about_us, container, false);
    }
}
