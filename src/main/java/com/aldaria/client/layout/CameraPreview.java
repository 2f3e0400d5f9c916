package com.aldaria.client.layout;

import java.io.IOException;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Shows the camera preview and feeds its frames to a preview callback while the camera keeps
 * focusing. The camera is opened and released by the activity that owns this view; a null camera
 * leaves the view blank.
 */
public final class CameraPreview extends SurfaceView implements SurfaceHolder.Callback
{
    private SurfaceHolder holder;
    private Camera camera;
    private Camera.PreviewCallback previewCallback;
    private Camera.AutoFocusCallback autoFocusCallback;

    public CameraPreview(Context context, Camera camera, Camera.PreviewCallback previewCallback,
                         Camera.AutoFocusCallback autoFocusCallback)
    {
        super(context);
        this.camera = camera;
        this.previewCallback = previewCallback;
        this.autoFocusCallback = autoFocusCallback;
        holder = getHolder();
        holder.addCallback(this);
    }

    /**
     * The preview is bound to the surface as soon as it exists; it starts in surfaceChanged.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        if (camera == null)
            return;
        try
        {
            camera.setPreviewDisplay(holder);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The owning activity releases the camera, so nothing is done here.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
    }

    /**
     * Restarts the preview on every change of the surface: the screen is held in portrait, so the
     * picture is turned by 90 degrees, and each frame goes to the preview callback. The first
     * focus request starts the focus loop that the autofocus callback keeps going.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        if (camera == null)
            return;
        try
        {
            camera.stopPreview();
        }
        catch (Exception e)
        {
            // there was no preview to stop
        }
        try
        {
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(previewCallback);
            camera.startPreview();
            camera.autoFocus(autoFocusCallback);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
