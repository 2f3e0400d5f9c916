/*
 * Receives home-key and recent-apps presses reported by DialogReceiver.
 */
package com.aldaria.client.layout;

public interface DialogCallback
{
    void onHomeKey();

    void onRecentApps();
}
