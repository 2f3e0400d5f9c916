/*
 * Decodes barcodes from camera preview frames with ZBar. Each frame is wrapped as a grayscale
 * image and scanned. On the first frame that gives a nonzero result, scanning and preview stop,
 * and an activity is started for each decoded symbol with its text under "message".
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;

import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

final class BillPaymentBarcodeScanCallback implements Camera.PreviewCallback {
    final BillPaymentActivity activity;

    BillPaymentBarcodeScanCallback(BillPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPreviewFrame(byte[] code, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Y800 is 8-bit grayscale, so the frame is read as a plane of luminance bytes, preview
        // width by preview height.
        Image barcode = new Image(size.width, size.height, "Y800");
        barcode.setData(code);

        int result = activity.scanner.scanImage(barcode);

        if (result != 0) {
            BillPaymentActivity.clearInitialized(activity);
            // The callback is cleared before preview stops, so no further frame reaches this
            // method.
            activity.camera.setPreviewCallback(null);
            activity.camera.stopPreview();

            SymbolSet syms = activity.scanner.getResults();
            // One startActivityForResult call is made per symbol, each with request code 0, so a
            // frame with several symbols starts several activities.
            for (Symbol sym : syms) {
                Bundle bundle = new Bundle();
                bundle.putString("message", sym.getData());

                Intent my = new Intent();
                my.putExtras(bundle);

                activity.startActivityForResult(my, 0);
            }
        }
    }

}
