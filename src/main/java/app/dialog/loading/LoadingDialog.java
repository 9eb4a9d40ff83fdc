package app.dialog.loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.evtazo.shoot.R;

/**
 * Prepares a simple progress indicator dialog with loading indicator.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        // New dialog with custom theme
        super(context, R.style.LoadingDialogTheme);
    }

    /**
     * Hides only when showing, so repeated hide calls do nothing.
     */
    @Override
    public void hide(){
        if (isShowing())
            super.hide();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.loading_dialog);

        // Disable cancel by clicking somewhere random around
        setCancelable(false);
    }

    /**
     * Shows only when not already showing; exceptions from show are ignored, so a failed show
     * leaves no dialog.
     */
    @Override
    public void show() {
        try {
            if (!isShowing())
                super.show();
        } catch (Exception ignored){

        }
    }
}
