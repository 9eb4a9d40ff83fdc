/*
 * Sends POST requests through the application's shared Volley queue and turns each reply into a
 * ResponseCallback result. The three request methods differ in the feedback they give: requestJson
 * drives HomeActivity's static showLoading and hideLoading, requestWithDialog shows the blocking
 * LoadingDialog built in the constructor, and requestQuietly shows nothing. In all three, a reply
 * counts as success only when it parses as a JSON object or array, and the raw text is passed on;
 * other replies become onError. Connection-type Volley errors show a no-internet toast, and two of
 * the methods also record them in hasNetworkError.
 */
package app.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.evtazo.shoot.R;
import com.evtazo.shoot.dialog.result.ErrorDialog;
import com.evtazo.shoot.home.HomeActivity;
import com.evtazo.shoot.public_package.MyApplication;

import app.dialog.loading.LoadingDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ApiRequester {
    /**
     * Built once per requester and shared by its calls; if two requestWithDialog calls overlap,
     * the first reply dismisses the dialog while the second is still pending.
     */
    public LoadingDialog progressDialog;
    /**
     * Set true by a connection-type error in requestWithDialog or requestQuietly; only a
     * successful requestWithDialog reply sets it back to false, and requestJson never touches it.
     */
    public boolean hasNetworkError;
    public Context context ;

    public ApiRequester(Context context){
        this.context = context;
        if(progressDialog != null){
            progressDialog.dismiss();
        }
        progressDialog = new LoadingDialog(context);
        context.getSharedPreferences("ShootShared", Context.MODE_PRIVATE).edit();
        // Android requires window features to be requested before a dialog's content view is set,
        // so this is done here, ahead of any show().
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }


    /**
     * Only spaces in url are escaped, as %20; other characters pass unchanged. The loading
     * indicator is shown after enqueueing; Volley delivers callbacks on the main thread, so when
     * this is called there, hideLoading in either callback runs after showLoading.
     */
    public void requestJson(String url, final HashMap<String,String> params, final ResponseCallback listener, String tag)  {
        StringRequest request = new StringRequest(Request.Method.POST ,url.replaceAll(" ","%20") , new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    // Hidden before parsing so the indicator is cleared whatever the outcome
                    // below.
                    HomeActivity.hideLoading();
                    // nextValue reads only the first value: text starting with "{" gives a
                    // JSONObject and "[" a JSONArray, while "true" or "42" gives another type and
                    // takes the else branch; an empty reply throws and is caught below.
                    Object json = new JSONTokener(response).nextValue();
                    if (json instanceof JSONObject || json instanceof JSONArray) {
                        // The listener gets the original string, not the parsed value, and has to
                        // parse it again.
                        listener.onSuccess(response);
                    } else {
                        // ping a public DNS server to tell a lost connection from a bad response
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                boolean isConnected = false;
                                try {
                                    // The ping runs on its own thread, and only exit status 0
                                    // counts as connected.
                                    if (Runtime.getRuntime().exec("/system/bin/ping -c 1 8.8.8.8").waitFor() == 0) {
                                        isConnected = true;
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                if (!isConnected) {
                                    // A Toast needs a thread with a Looper, so it is posted to the
                                    // main looper rather than made on the ping thread.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                                        }
                                    });
                                }
                            }
                        }).start();
                        // Runs at once, without waiting for the ping thread; any toast appears
                        // later on the main thread.
                        listener.onError("");
                    }
                } catch (Exception ee) {
                    // Reached when parsing throws and also when the listener's onSuccess throws,
                    // so one callback can receive onSuccess followed by onError("").
                    listener.onError("");
                    ee.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                HomeActivity.hideLoading();
                // The listener is told before any toast or dialog appears, with Volley's message
                // passed unchanged.
                listener.onError(error.getMessage());
                // These four error kinds only get a toast; any other error, such as a server error
                // status, opens ErrorDialog with the message.
                if(error instanceof NetworkError || error instanceof NoConnectionError ||
                        error instanceof TimeoutError || error instanceof AuthFailureError){
                    Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                } else {
                    try {
                        // Started for a result with request code 4, which needs an Activity; if
                        // context is not one, the cast throws and the catch starts the same dialog
                        // as a new task.
                        Intent intent = new Intent(context, ErrorDialog.class);
                        intent.putExtra("text", error.getMessage());
                        ((Activity) context).startActivityForResult(intent, 4);
                    }catch (Exception e){
                        Intent intent = new Intent(context, ErrorDialog.class);
                        intent.putExtra("text", error.getMessage());
                        // An activity started from a non-Activity context needs
                        // FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }
        }){

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                return headers;
            }


            @Override
            public Map<String, String> getParams() {
                // Returns the caller's own map, so changes the caller makes before Volley reads
                // the parameters are sent.
                return params;
            }

        };

        // 15 second timeout and zero retries: a slow reply fails once and reaches the error
        // listener as a TimeoutError.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        MyApplication.getInstance().addToRequestQueue(request,tag);

        HomeActivity.showLoading();
    }






    /**
     * Unlike requestJson, url is sent as given, with no space escaping, and progress is shown with
     * this requester's own dialog.
     */
    public void requestWithDialog(String url, final HashMap<String,String> params, final ResponseCallback listener, String tag) {
        StringRequest request = new StringRequest(Request.Method.POST ,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    // Dismissed first, so every outcome below, a throwing listener included,
                    // leaves the dialog closed.
                    progressDialog.dismiss();
                    Object json = new JSONTokener(response).nextValue();
                    if (json instanceof JSONObject || json instanceof JSONArray) {
                        listener.onSuccess(response);
                        // Cleared only after onSuccess returns; if onSuccess throws, the flag
                        // keeps its old value and the catch reports onError.
                        hasNetworkError = false;
                    } else {
                        // A non-JSON reply gets the same "network error" text as a connection
                        // failure, but hasNetworkError is left as it was.
                        listener.onError("network error");
                    }
                } catch (Exception ee) {
                    listener.onError("network error");
                    ee.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                error.printStackTrace();
                if(error instanceof NetworkError || error instanceof NoConnectionError ||
                        error instanceof TimeoutError || error instanceof AuthFailureError){
                    // The callback runs before the toast and the flag update, so a listener
                    // reading hasNetworkError here still sees the previous value.
                    listener.onError("network error");
                    Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                    hasNetworkError = true;
                } else {
                    listener.onError(error.getMessage());
                }
            }
        }){

            @Override
            public Map<String, String> getParams() {
                return params;
            }
        };

        // 50 second timeout with no retries.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        MyApplication.getInstance().addToRequestQueue(request,tag);

        progressDialog.show();
        // With both set false, neither a tap outside nor the back key closes the dialog; only the
        // callbacks' dismiss does.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
    }

    /**
     * Shows no dialog or loading indicator; replies and errors are otherwise sorted as in
     * requestWithDialog.
     */
    public void requestQuietly(String url, final HashMap<String,String> params, final ResponseCallback listener, String tag) {
        StringRequest request = new StringRequest(Request.Method.POST ,
                url , new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    Object json = new JSONTokener(response).nextValue();
                    if (json instanceof JSONObject || json instanceof JSONArray) {
                        listener.onSuccess(response);
                    } else {
                        listener.onError("network error");
                    }
                } catch (Exception ee) {
                    // Here a parse failure, or an exception from onSuccess, is only printed: the
                    // listener gets no callback at all, for example for an empty reply.
                    ee.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                if (error instanceof NetworkError || error instanceof NoConnectionError ||
                        error instanceof TimeoutError || error instanceof AuthFailureError) {
                    listener.onError("network error");
                    Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                    // Set on connection errors but never cleared by this method, even after a
                    // success.
                    hasNetworkError = true;
                } else {
                    listener.onError(error.getMessage());
                }
            }
        }) {

            @Override
            public Map<String, String> getParams() {
                return params;
            }
        };

        request.setRetryPolicy(new DefaultRetryPolicy(50000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        MyApplication.getInstance().addToRequestQueue(request, tag);
    }

    /**
     * onSuccess receives the raw reply text; onError receives "", "network error" or Volley's
     * message, depending on which method and path produced it.
     */
    public interface ResponseCallback {
        void onSuccess(String result);
        void onError(String error);
    }
}
