package app.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.Toast;

import c.a.b.a_2;
import c.a.b.d_2;
import c.a.b.h;
import c.a.b.j;
import c.a.b.k;
import c.a.b.m;
import c.a.b.p;
import c.a.b.q;
import c.a.b.s.g;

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

/**
 * Posts form parameters and hands each raw response to a ResponseCallback; the three methods
 * differ in the loading UI they show and the timeout they use.
 */
public class ApiRequester {
    public LoadingDialog progressDialog;
    public boolean hasNetworkError;
    public Context context ;

    public ApiRequester(Context context){
        this.context = context;
        // A new instance has no dialog yet, so this check never finds one to dismiss.
        if(progressDialog != null){
            progressDialog.dismiss();
        }
        progressDialog = new LoadingDialog(context);
        context.getSharedPreferences("ShootShared", 0).edit();
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }


    public void requestJson(String url, final HashMap<String,String> params, final ResponseCallback listener, String tag)  {
        // method 1 = POST
        k request = new g(1 ,url.replaceAll(" ","%20") , new m.b_2() {

            @Override
            public void a(Object response) {
                try {
                    HomeActivity.hideLoading();
                    // Only a JSON object or array counts as success; any other text or a failed
                    // parse goes to onError.
                    Object json = new JSONTokener((String) response).nextValue();
                    if (json instanceof JSONObject || json instanceof JSONArray) {
                        listener.onSuccess(response.toString());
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
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                                        }
                                    });
                                }
                            }
                        }).start();
                        listener.onError("");
                    }
                } catch (Exception ee) {
                    listener.onError("");
                    ee.printStackTrace();
                }
            }
        }, new m.a_2() {
            @Override
            public void a(q error) {
                HomeActivity.hideLoading();
                listener.onError(error.getMessage());
                // These four error types get the no-connection toast; any other error opens
                // ErrorDialog.
                if(error instanceof h || error instanceof j ||
                        error instanceof p || error instanceof a_2){
                    Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                } else {
                    try {
                        Intent intent = new Intent(context, ErrorDialog.class);
                        intent.putExtra("text", error.getMessage());
                        ((Activity) context).startActivityForResult(intent, 4);
                    }catch (Exception e){
                        Intent intent = new Intent(context, ErrorDialog.class);
                        intent.putExtra("text", error.getMessage());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }
        }){

            @Override
            public Map<String, String> i() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                return headers;
            }


            @Override
            public Map<String, String> j() {
                return params;
            }

        };

        // 15-second timeout with 0 retries; the request is sent once.
        request.m = new d_2(15000,
                0,
                1f);

        MyApplication.getInstance().addToRequestQueue(request,tag);

        // The loading indicator is shown after the request is queued; both response paths hide it.
        HomeActivity.showLoading();
    }






    /**
     * Shows a modal, non-cancelable progress dialog until the request finishes, with a 50-second
     * timeout and no retry.
     */
    public void requestWithDialog(String url, final HashMap<String,String> params, final ResponseCallback listener, String tag) {
        k request = new g(1 ,
                url, new m.b_2() {

            @Override
            public void a(Object response) {
                try {
                    progressDialog.dismiss();
                    Object json = new JSONTokener((String) response).nextValue();
                    if (json instanceof JSONObject || json instanceof JSONArray) {
                        listener.onSuccess(response.toString());
                        hasNetworkError = false;
                    } else {
                        listener.onError("network error");
                    }
                } catch (Exception ee) {
                    listener.onError("network error");
                    ee.printStackTrace();
                }
            }
        }, new m.a_2() {
            @Override
            public void a(q error) {
                progressDialog.dismiss();
                error.printStackTrace();
                if(error instanceof h || error instanceof j ||
                        error instanceof p || error instanceof a_2){
                    listener.onError("network error");
                    Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                    // hasNetworkError is set only by the network-error branch and cleared only on
                    // success.
                    hasNetworkError = true;
                } else {
                    listener.onError(error.getMessage());
                }
            }
        }){

            @Override
            public Map<String, String> j() {
                return params;
            }
        };

        request.m = new d_2(50000,
                0,
                1f);

        MyApplication.getInstance().addToRequestQueue(request,tag);

        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
    }

    /**
     * No loading UI; otherwise the same as requestWithDialog.
     */
    public void requestQuietly(String url, final HashMap<String,String> params, final ResponseCallback listener, String tag) {
        k request = new g(1 ,
                url , new m.b_2() {

            @Override
            public void a(Object response) {
                try {
                    Object json = new JSONTokener((String) response).nextValue();
                    if (json instanceof JSONObject || json instanceof JSONArray) {
                        listener.onSuccess(response.toString());
                    } else {
                        listener.onError("network error");
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }, new m.a_2() {
            @Override
            public void a(q error) {
                error.printStackTrace();
                if (error instanceof h || error instanceof j ||
                        error instanceof p || error instanceof a_2) {
                    listener.onError("network error");
                    Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                    hasNetworkError = true;
                } else {
                    listener.onError(error.getMessage());
                }
            }
        }) {

            @Override
            public Map<String, String> j() {
                return params;
            }
        };

        request.m = new d_2(50000,
                0,
                1f);

        MyApplication.getInstance().addToRequestQueue(request, tag);
    }

    /**
     * onError gets "network error", an empty string, or the error's message, which may be null.
     */
    public interface ResponseCallback {
        void onSuccess(String result);
        void onError(String error);
    }
}
