package com.aldaria.client.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;

import bank.Phone;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * The user closes the message screens still open (their back button), and the system drops the
 * receivers of the screens that finished. (Robolectric keeps them, and lets a receiver that aborts
 * a plain broadcast keep it from the screens below: the message screen would take the confirm
 * broadcasts from the main screen.)
 */
final class MessageScreens {

    private MessageScreens() {
    }

    static void close(Phone phone) {
        Set<BroadcastReceiver> done = new HashSet<>();
        for (ShadowApplication.Wrapper wrapper : new ArrayList<>(
                shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())) {
            BroadcastReceiver receiver = wrapper.getBroadcastReceiver();
            if (receiver instanceof SmsConfirmReceiver && done.add(receiver)) {
                BaseActivity screen = ((SmsConfirmReceiver) receiver).activity;
                if (screen instanceof MessageActivity && !screen.isFinishing()) {
                    phone.press(screen, "backListener");
                }
                if (screen.isFinishing()) {
                    screen.unregisterReceiver(receiver);
                }
            }
        }
    }
}
