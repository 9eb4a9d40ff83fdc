/*
 * Launches each result dialog as an activity with its extras, checks that its views show them, and
 * checks that its one button finishes the activity.
 */
package com.evtazo.shoot.dialog.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultDialogsTest {

    @Test
    public void successShowsItsTextAndClosesOnItsButton() {
        // The dialog reads its message from the "text" extra, so the intent has to carry it before
        // setup() runs onCreate.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuccessDialog.class).putExtra("text", "Saved");
        SuccessDialog dialog = Robolectric.buildActivity(SuccessDialog.class, intent).setup().get();
        assertEquals("Saved", dialog.messageView.getText().toString());
        // performClick runs the listener at once, so isFinishing() can be checked on the next line
        // without running the looper.
        dialog.cancelButton.performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void errorShowsItsTitleAndTextAndClosesOnItsButton() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErrorDialog.class)
                .putExtra("text", "Slot taken").putExtra("title", "Sorry");
        ErrorDialog dialog = Robolectric.buildActivity(ErrorDialog.class, intent).setup().get();
        assertEquals("Sorry", dialog.headerView.getText().toString());
        assertEquals("Slot taken", dialog.messageView.getText().toString());
        // The error dialog's button is named reloadButton, yet the assertion below shows that a
        // click only finishes the dialog.
        dialog.reloadButton.performClick();
        assertTrue(dialog.isFinishing());
    }
}
