package app.dialog.check.listeners;

import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evtazo.shoot.dialog.check.CheckAcademyDialog;

/**
 * Opens the location view for an academy once a location permission is held.
 */
public class AcademyLocationPermissionListener implements View.OnClickListener{
	public final CheckAcademyDialog dialog;

	public AcademyLocationPermissionListener(CheckAcademyDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Below API 23 the permissions are granted at install, so the location opens at once.
		if(Build.VERSION.SDK_INT >= 23){
			// ask only when neither location permission has been granted
			if(ContextCompat.checkSelfPermission(CheckAcademyDialog.context, "android.permission.ACCESS_COARSE_LOCATION") != 0
					&& ContextCompat.checkSelfPermission(CheckAcademyDialog.context, "android.permission.ACCESS_FINE_LOCATION") != 0){
				// The request result returns to the dialog under LOCATION_REQUEST_CODE; a
				// value of 0 is PERMISSION_GRANTED.
				dialog.requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION",
						"android.permission.ACCESS_FINE_LOCATION"}, dialog.LOCATION_REQUEST_CODE);
			}else{
				dialog.openLocation();
			}
		}else{
			dialog.openLocation();
		}
	}
}
