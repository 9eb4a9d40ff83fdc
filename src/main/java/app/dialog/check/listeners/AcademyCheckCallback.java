package app.dialog.check.listeners;

import app.network.ApiRequester;

import com.evtazo.shoot.dialog.check.CheckAcademyDialog;

import java.util.HashMap;

/**
 * Handles the academy gallery reply; on error it shows the academy's own image.
 */
public class AcademyCheckCallback implements ApiRequester.ResponseCallback{
	public final CheckAcademyDialog dialog;

	public AcademyCheckCallback(CheckAcademyDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(String response) {
		CheckAcademyDialog.showSliderImages(dialog, response);
	}

	@Override
	public void onError(String response) {
		HashMap<String, String> itemImage = new HashMap<String, String>();
		// The image goes under key "1000", as in showSliderImages.
		itemImage.put("1000", dialog.academyObject.imageUrl);
		dialog.showSlider(itemImage);
	}
}
