/*
 * Surface view that draws the input layout held by InputConfigActivity. It paints a background
 * rectangle, then each button and extra bitmap in its rectangle, and outlines whichever rectangle
 * is selected. All drawing runs on an owned InputConfigDrawThread that calls onDraw repeatedly.
 * That thread is started when the surface is created, and stopped and joined when the surface is
 * destroyed.
 */
package cn.privitia.gmll2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

final class InputConfigView extends SurfaceView implements android.view.SurfaceHolder.Callback {
    final InputConfigActivity activity;
    private InputConfigDrawThread thread;

    public InputConfigView(InputConfigActivity inputconfigactivity, Context context) {
        super(context);
        activity = inputconfigactivity;
        // Registering here lets surfaceCreated and surfaceDestroyed control the lifetime of the
        // draw thread.
        getHolder().addCallback(this);
        thread = new InputConfigDrawThread(activity, getHolder(), this);
    }

    public final void onDraw(Canvas canvas) {
        if(canvas != null) {
            canvas.drawColor(Color.BLACK);
            canvas.drawRect(activity.backgroundRect, activity.backgroundPaint);
            // Example: with buttonCount 2 this visits buttonRects[0] and [1]; a null bitmap leaves
            // its slot blank, but the slot can still get the selection outline.
            for(int j = 0; j < activity.buttonCount; j++)
            {
                if(activity.buttonBitmaps[j] != null)
                {
                    canvas.drawBitmap(activity.buttonBitmaps[j], null, activity.buttonRects[j], null);
                }
                // Selection is matched by reference, so selectedRect must be the very Rect object
                // held in one of the arrays, not an equal copy.
                if(activity.selectedRect == activity.buttonRects[j])
                {
                    canvas.drawRect(activity.buttonRects[j], activity.selectionPaint);
                }
            }
            // Extras are drawn after the buttons, so they sit on top where rectangles overlap.
            for(int k = 0; k < activity.extraCount; k++)
            {
                if(activity.extraBitmaps[k] != null)
                {
                    canvas.drawBitmap(activity.extraBitmaps[k], null, activity.extraRects[k], null);
                }
                if(activity.selectedRect == activity.extraRects[k])
                {
                    canvas.drawRect(activity.extraRects[k], activity.selectionPaint);
                }
            }

        }
    }

    public final void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
    }

    public final void surfaceCreated(SurfaceHolder surfaceholder) {
        // A thread runs only once, so a surface that comes back gets a new one.
        if(thread.getState() != Thread.State.NEW)
            thread = new InputConfigDrawThread(activity, getHolder(), this);
        thread.setRunning(true);
        thread.start();
    }

    public final void surfaceDestroyed(SurfaceHolder surfaceholder) {
        // The flag is cleared first so the loop ends after its current frame; returning before the
        // thread ends could leave it drawing on a released surface.
        thread.setRunning(false);
        boolean retry = true;
        // Keep retrying until the draw thread has finished.
        while(retry)
        {
            try
            {
                thread.join();
                retry = false;
            }
            catch(InterruptedException interruptedexception) { }
        }
    }
}
