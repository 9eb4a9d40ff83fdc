/*
 * Click handler that ignores its activity argument and does nothing when clicked.
 */
package app.home;

import android.view.View;

import com.evtazo.shoot.home.HomeActivity;

public class NoOpHomeClickListener implements View.OnClickListener {

    public NoOpHomeClickListener(HomeActivity activity) {}

    @Override
    public void onClick(View v) {}
}
