package app.dialog.check.listeners;

import app.network.ApiRequester;

import com.evtazo.shoot.dialog.check.CheckPlaygroundDialog;

import java.util.HashMap;

/**
 * Handles the playground gallery reply; on error it shows the playground's own image.
 */
public class PlaygroundCheckCallback implements ApiRequester.ResponseCallback{
	public final CheckPlaygroundDialog dialog;

	public PlaygroundCheckCallback(CheckPlaygroundDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(String response) {
		CheckPlaygroundDialog.showSliderImages(dialog, response);
	}

	@Override
	public void onError(String response) {
		HashMap<String, String> itemImage = new HashMap<String, String>();
		// The image goes under key "1000", as in showSliderImages.
		itemImage.put("1000", dialog.playgroundObject.imageUrl);
		dialog.showSlider(itemImage);
	}
}
