/*
 * Opens the device camera and shows its preview on a portrait screen, with a ZBar ImageScanner set
 * up for the frames. onCreate opens the camera, configures the scanner, and gives the camera and
 * the callback objects to a CameraPreview placed in the cameraPreview frame. onDestroy stops
 * scanning and releases the camera. The callback and runnable fields are separate classes that
 * hold this activity, and the static helpers stopScanning and closeActivity act on its state.
 */
package com.aldaria.client.Activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.ImageScanner;

import com.aldaria.client.R;
import com.aldaria.client.layout.CameraPreview;

public class CameraTestActivity extends Activity {

	static {
		// Loads the native iconv library once, when the class is initialised, before any scanner
		// is created.
		System.loadLibrary("iconv");
	}
	/**
	 * Static reference that onCreate overwrites with the most recently created instance.
	 */
	static Activity instance = null;
    
    private CameraPreview preview;
    ImageScanner scanner;
    Handler handler;

    /**
     * Returns null instead of throwing when Camera.open fails, for example when another client
     * holds the camera. The exception is dropped.
     */
    private static Camera openCamera() {
    	
		Camera camera = null;
		try {
			camera = Camera.open();
		} catch (Exception e) {
		}

		return camera;
    }

    static void closeActivity(CameraTestActivity activity) {
        try {
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the scanning flag and always returns false.
     */
    static boolean stopScanning(CameraTestActivity activity) {
        activity.scanning = false;
        return false;
    }

	Camera camera;
    /**
     * Starts true. Cleared by stopScanning and by onDestroy.
     */
    boolean scanning = true;
    public void onCreate(Bundle savedInstanceState) {
    	instance = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main1);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        handler = new Handler();
        
		camera = openCamera();

        scanner = new ImageScanner();
        // The scanner density is set to 3 on both axes before the preview is created.
        scanner.setConfig(0, Config.X_DENSITY, 3);
        scanner.setConfig(0, Config.Y_DENSITY, 3);


        instance.getWindowManager().getDefaultDisplay().getRotation();
        // Field initialisers run before onCreate, so previewCallback and autoFocusCallback already
        // exist when they are passed here.
        preview = new CameraPreview(this, this.camera, this.previewCallback, this.autoFocusCallback);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.cameraPreview);
        frameLayout.addView(preview);

    }

	private View.OnTouchListener touchListener = new CameraTestBackListener(this);
    
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Scanning is turned off and the preview callback detached before release. The field is
        // then nulled, so a second call skips this block.
        if (camera != null) {
            scanning = false;
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    Runnable focusRunnable = new CameraTestAutoFocusRetryRunnable(this);
    Camera.PreviewCallback previewCallback = new CameraTestPreviewCallback(this);

    Camera.AutoFocusCallback autoFocusCallback = new CameraTestAutoFocusCallback(this);
}
