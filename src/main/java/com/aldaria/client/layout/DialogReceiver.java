/*
 * Turns system-dialog close broadcasts into DialogCallback calls: it reads the reason extra,
 * prints it to standard output, and calls onHomeKey or onRecentApps on the monitor's current
 * listener.
 */
package com.aldaria.client.layout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DialogReceiver extends BroadcastReceiver
{
    final SystemDialogMonitor self;
    final String              reasonKey;
    final String              globalActionsValue;
    final String              recentAppsValue;
    final String              homeKeyValue;

    DialogReceiver(SystemDialogMonitor self)
    {
        this.self = self;
        this.reasonKey = "reason";
        this.globalActionsValue = "globalactions";
        this.recentAppsValue = "recentapps";
        this.homeKeyValue = "homekey";
    }
    
    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // Only the close-system-dialogs action is handled; any other action reaching this receiver
        // is dropped.
        if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
        {
            String reason = intent.getStringExtra(reasonKey);
            
            if (reason != null)
            {
                System.out.println("reason = " + reason);
                
                // The listener is read from the monitor on every broadcast, and reasons other than
                // the home-key and recent-apps values produce no call.
                if (self.listener != null)
                {
                    if (reason.equals(homeKeyValue))
                        self.listener.onHomeKey();
                    else if (reason.equals(recentAppsValue))
                        self.listener.onRecentApps();
                }
            }
        }
    }
}
