package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import bank.Cards;
import bank.Phone;

import com.aldaria.client.layout.PersianTextShaper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Card block (command 0x10) by SMS from the launcher: the card panel's card-block button, the
 * card list, DisableCardActivity, the bank's answer (mode 0x11) in the archive.
 */
@RunWith(RobolectricTestRunner.class)
public class DisableCardActivityTest {

    private CardsDesk desk;

    @Before
    public void openCard() throws Exception {
        desk = new CardsDesk();
    }

    @After
    public void hangUp() {
        desk.close();
    }

    /** Blocks the card picked from the list; the bank's card is blocked, the program says so. */
    private void block() {
        ChequeCardPanelActivity panel = desk.panel();
        // The card-block button (index 1) opens the card list for a result.
        desk.phone.press(panel, ChequeCardBlockTouchListener.class);
        desk.choose(panel, CardsDesk.CARD);
        DisableCardActivity disable = desk.phone.next(DisableCardActivity.class);
        CardsDesk.shows(Phone.texts(disable), "6104-3370-1234-5678");
        desk.phone.send(disable, "sendTouchListener");
    }

    @Test
    public void blockCard() {
        desk.start(true, true);
        assertFalse(desk.card.blocked);
        block();
        CardsDesk.shows(desk.answer(MessageActivity.class),
                PersianTextShaper.shapeText("\u0645\u0644\u062a \u06a9\u0627\u0631\u062a \u0634\u0645\u0627 \u0645\u0633\u062f\u0648\u062f \u0634\u062f"));
        assertEquals(String.valueOf(0x10), desk.served());
        assertTrue(desk.card.blocked);
    }

    /** Before the account update the panel shows the program's message instead of the card list. */
    @Test
    public void noAccountsYet() {
        desk.start(true, false);
        desk.phone.press(desk.panel(), ChequeCardBlockTouchListener.class);
        assertEquals(PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f"),
                desk.phone.message());
    }

    /** A blocked card gets no cardless-withdrawal order: the bank's refusal reaches the archive. */
    @Test
    public void blockedCardGetsNoWithdrawal() {
        desk.start(true, true);
        block();
        desk.answer(MessageActivity.class);
        OTPCardActivity form = OTPCardActivityTest.form(desk);
        OTPCardActivityTest.fill(form, "500000", "1234", "1234", "09351112233");
        desk.phone.send(form, "sendTouchListener");
        CardsDesk.shows(desk.answer(MessageActivity.class), CardsDesk.server(Cards.CARD_BLOCKED));
        assertTrue(desk.cards.withdrawals(desk.customer).isEmpty());
        assertEquals(3000000, desk.card.account.balance);
    }

    /**
     * Each panel button does what its art shows and shows its pressed art while pressed: card block
     * opens the card list (CMD 16), cardless withdrawal the OTP panel, cheque inquiry its form,
     * cheque confirm the cheque panel; back closes the panel.
     */
    @Test
    public void panelButtonsFollowTheirArt() {
        desk.start(true, true);
        View block = art(desk.panel().getWindow().getDecorView(), R.drawable.t_list_cardblock_up1);
        block.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(R.drawable.t_list_cardblock_down1, shadowOf(block.getBackground()).getCreatedFromResId());
        Phone.touch(block);
        Intent list = desk.phone.next(AccountListActivity.class).getIntent();
        assertEquals(16, list.getByteExtra("CMD", (byte) 0));
        touchArt(R.drawable.cardless_withdraw_up_82);
        desk.phone.next(OTPCardPannelActivity.class);
        touchArt(R.drawable.t_list_chequeinquiry_up1);
        desk.phone.next(ChequeInquiryActivity.class);
        touchArt(R.drawable.t_list_chequeconfirm_up);
        desk.phone.next(SSChequePanelActivity.class);
        ChequeCardPanelActivity panel = desk.panel();
        Phone.touch(art(panel.getWindow().getDecorView(), R.drawable.list_back_up));
        assertTrue(panel.isFinishing());
    }

    private void touchArt(int drawable) {
        Phone.touch(art(desk.panel().getWindow().getDecorView(), drawable));
        desk.phone.settle();
    }

    private static View art(View view, int drawable) {
        if (view.getBackground() != null && shadowOf(view.getBackground()).getCreatedFromResId() == drawable) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = art(((ViewGroup) view).getChildAt(i), drawable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
