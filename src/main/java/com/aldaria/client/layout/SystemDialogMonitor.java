/*
 * Watches for system dialogs closing and forwards home-key and recent-apps events to a
 * DialogCallback; setListener must be called before register, since register does nothing while no
 * receiver exists.
 */
package com.aldaria.client.layout;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class SystemDialogMonitor
{
    private Context context;
    private IntentFilter filter;
    private DialogReceiver receiver;
    DialogCallback     listener;

    public SystemDialogMonitor(Context context)
    {
        this.context = context;
        filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    public final void register()
    {
        if (receiver != null)
            context.registerReceiver(receiver, filter);
    }

    public final void setListener(DialogCallback listener)
    {
        this.listener = listener;
        // Each call creates a fresh receiver, so call unregister before replacing the listener of
        // a registered monitor.
        receiver = new DialogReceiver(this);
    }

    public final void unregister()
    {
        if (receiver != null)
            context.unregisterReceiver(receiver);
    }
}
