/*
 * Scans each camera preview frame with the activity's ZBar scanner; on a hit it stops scanning and
 * preview and finishes the scan screen, returning the decoded text as SCANNED_CODE with result
 * code 15.
 */
package com.aldaria.client.Activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;

import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.Symbol;

final class CameraTestPreviewCallback implements Camera.PreviewCallback {

	final CameraTestActivity activity;

	/** Constructor */
	CameraTestPreviewCallback(final CameraTestActivity activity) {
		this.activity = activity;
	}

	public final void onPreviewFrame(final byte[] data, final Camera camera) {
		final Camera.Size size = camera.getParameters().getPreviewSize();
		// The raw frame bytes are handed to ZBar as a Y800 image sized to the current preview
		// size.
		final Image barcode = new Image(size.width, size.height, "Y800");
		barcode.setData(data);

		final int result = activity.scanner.scanImage(barcode);

		if (result != 0) {
			CameraTestActivity.stopScanning(activity);
			// Removing the preview callback before stopping preview keeps further frames from
			// reaching this method.
			activity.camera.setPreviewCallback(null);
			activity.camera.stopPreview();

			for (final Symbol sym : activity.scanner.getResults()) {

				final Intent data2 = new Intent(activity,BillPaymentActivity.class);
		    	final Bundle b = new Bundle();
		    	b.putString("SCANNED_CODE", sym.getData());
		    	data2.putExtras(b);
				activity.setResult(15,data2);
		    	CameraTestActivity.instance.finish();
			}
		}
	}
}
