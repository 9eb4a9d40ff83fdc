// Stand-in for the support fragment: a framework Fragment whose callbacks reach the short-named
// methods the project overrides (C creates the view, y runs once the activity is created).
package b.j.a;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class e_2 extends Fragment {
    /** Set by the base y(); checked after y() runs, as the framework checks its own callbacks. */
    public boolean I;

    public View C(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void y(Bundle savedInstanceState) {
        I = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return C(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        I = false;
        y(savedInstanceState);
        if (!I)
            throw new IllegalStateException("Fragment " + this + " did not call through to super.y()");
    }

    public Activity g() {
        return getActivity();
    }

    public Context j() {
        return getContext();
    }

    public Resources q() {
        return getResources();
    }

    public void U(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    public void Z(Intent intent) {
        startActivity(intent);
    }
}
