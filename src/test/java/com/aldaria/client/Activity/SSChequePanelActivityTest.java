package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import bank.Phone;

import com.aldaria.client.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The cheque panel (reached from the cheque and card panel's cheque button): confirming and
 * blocking a cheque only tell the customer the service is not offered, and the assigned-cheques
 * button is hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class SSChequePanelActivityTest {

    private ChequeDesk desk;

    @Before
    public void open() throws Exception {
        desk = new ChequeDesk();
    }

    @After
    public void close() {
        desk.close();
    }

    @Test
    public void confirmAndBlockAreNotOffered() {
        desk.start(true);
        SSChequePanelActivity panel = desk.chequePanel();
        for (String listener : new String[] {"confirmTouchListener", "blockTouchListener"}) {
            desk.phone.press(panel, listener);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            String text = ((TextView) shadowOf(dialog).getView()).getText().toString();
            assertTrue(text, text.endsWith(panel.getString(R.string.service_cheque_invalid)));
            dialog.dismiss();
            ShadowAlertDialog.reset();
        }
        View provided = Phone.view(panel, ChequeProvidedTouchListener.class);
        assertEquals(View.GONE, provided.getVisibility());
    }
}
