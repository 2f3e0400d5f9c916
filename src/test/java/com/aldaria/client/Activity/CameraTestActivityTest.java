package com.aldaria.client.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import bank.Bills;

import com.aldaria.client.layout.CameraPreview;
import com.aldaria.client.layout.ClientUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.ITFWriter;

import java.util.Arrays;

import com.aldaria.client.layout.PersianTextShaper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * B2: the barcode of a bill read by the camera: the bill screen's barcode button opens the camera
 * screen; the system creates its preview surface and the camera hands in a preview frame that
 * shows a real barcode (interleaved 2 of 5, bill id and payment id of 13 digits each, as
 * CameraTestPreviewCallback and BillPaymentActivity cut it); the zbar scanner decodes it and the
 * bill screen's form is filled.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraTestActivityTest {

    private BillsDriver driver;

    @Before
    public void open() throws Exception {
        driver = new BillsDriver();
    }

    @After
    public void hangUp() {
        driver.close();
    }

    /** The Y800 (NV21) preview frame of the camera's preview size showing the barcode. */
    static byte[] frame(Camera camera, String code) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix bars = new ITFWriter().encode(code, BarcodeFormat.ITF, size.width - 40, size.height / 3);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        Arrays.fill(frame, 0, size.width * size.height, (byte) 255);
        int left = (size.width - bars.getWidth()) / 2;
        int top = (size.height - bars.getHeight()) / 2;
        for (int y = 0; y < bars.getHeight(); y++) {
            for (int x = 0; x < bars.getWidth(); x++) {
                if (bars.get(x, y)) {
                    frame[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        return frame;
    }

    /** Opens the camera screen from the bill screen, starts its preview and shows it the frame. */
    static CameraTestActivity scan(BillsDriver driver, BillPaymentActivity screen, String code) {
        driver.phone.press(screen, "barcodeListener");
        CameraTestActivity camera = driver.phone.next(CameraTestActivity.class);
        CameraPreview preview = (CameraPreview) ((android.view.ViewGroup) camera.findViewById(R.id.cameraPreview)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) org.robolectric.shadow.api.Shadow.extract(preview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        holder.emitSurfaceChanged(0, 480, 640);
        assertNotNull(camera.camera);
        shadowOf(camera.camera).invokePreviewCallback(frame(camera.camera, code));
        return camera;
    }

    @Test
    public void scannedBarcodeFillsTheBillForm() {
        driver.start(true);
        String billId = Bills.billId("7654321", 401, 2);
        String paymentId = Bills.paymentId(billId, 93000, 4, 2);
        BillFacilitiesActivity menu = driver.menu();
        driver.phone.press(menu, "billPaymentListener");
        BillPaymentActivity screen = driver.phone.next(BillPaymentActivity.class);

        CameraTestActivity camera = scan(driver, screen,
                ClientUtils.padWithZeros(billId, 13) + ClientUtils.padWithZeros(paymentId, 13));
        driver.phone.returnResult(screen, camera);

        assertEquals(ClientUtils.padWithZeros(billId, 13), screen.editTexts[1].getText().toString());
        assertEquals(paymentId, screen.editTexts[2].getText().toString());
        assertEquals("93,000", screen.editTexts[3].getText().toString());
        assertEquals(2, screen.billType);
    }

    /** A barcode that is not a bill's (shorter than bill id and payment id): the form says so. */
    @Test
    public void barcodeOfSomethingElse() {
        driver.start(true);
        BillFacilitiesActivity menu = driver.menu();
        driver.phone.press(menu, "billPaymentListener");
        BillPaymentActivity screen = driver.phone.next(BillPaymentActivity.class);
        driver.phone.returnResult(screen, scan(driver, screen, "6260061234567890"));
        assertEquals(PersianTextShaper.shapeText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0642\u0628\u0636 \u0645\u0639\u062a\u0628\u0631 \u0646\u0645\u06cc \u0628\u0627\u0634\u062f"),
                driver.phone.message());
        assertEquals("", screen.editTexts[1].getText().toString());
    }
}
