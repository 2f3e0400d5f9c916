/*
 * Binder returned by AldariaUpdaterService.onBind, holding that service instance.
 */
package com.aldaria.client.updater;

import android.os.Binder;


public final class UpdaterBinder extends Binder {
    final AldariaUpdaterService service;

    public UpdaterBinder(AldariaUpdaterService service) {
        super();
        this.service = service;
    }

}
