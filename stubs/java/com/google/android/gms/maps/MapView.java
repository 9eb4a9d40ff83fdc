// Stand-in for the map view. No map renderer can be had, so it is a FrameLayout whose TextView
// child shows the map's markers (title and position) as text; the map keeps its markers.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    private final TextView textView;
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<OnMapReadyCallback>();
    private GoogleMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /** Creates the map and hands it to callbacks that asked for it before. */
    public void onCreate(Bundle savedInstanceState) {
        if (map == null) {
            map = new GoogleMap(textView);
            for (OnMapReadyCallback callback : pendingCallbacks) {
                deliver(callback);
            }
            pendingCallbacks.clear();
        }
    }

    /** Nothing to restart: the text map draws no frames of its own. */
    public void onResume() {
    }

    /** Drops the map; callbacks not yet handed it never get it. */
    public void onDestroy() {
        map = null;
        pendingCallbacks.clear();
    }

    /** Hands the map to callback on the main looper, once the view is created. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            pendingCallbacks.add(callback);
        } else {
            deliver(callback);
        }
    }

    private void deliver(final OnMapReadyCallback callback) {
        final GoogleMap readyMap = map;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(readyMap);
            }
        });
    }
}
