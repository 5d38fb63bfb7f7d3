package cn.privitia.gmll2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Draws the input layout onto a surface. A separate thread repaints it continuously from the
 * activity's button and extra arrays while the surface exists.
 */
final class InputConfigView extends SurfaceView implements android.view.SurfaceHolder.Callback {
    final InputConfigActivity activity;
    private InputConfigDrawThread thread;

    public InputConfigView(InputConfigActivity inputconfigactivity, Context context) {
        super(context);
        activity = inputconfigactivity;
        getHolder().addCallback(this);
        thread = new InputConfigDrawThread(activity, getHolder(), this);
    }

    public final void onDraw(Canvas canvas) {
        Canvas canvas1 = canvas;
        // lockCanvas can return null, for example before the surface is ready, and then nothing is
        // drawn.
        if(canvas1 != null) {
            int i = 0;
            canvas.drawColor(Color.BLACK);
            int j;
            Canvas canvas3 = canvas;
            Rect rect = activity.backgroundRect;
            Paint paint = activity.backgroundPaint;
            canvas3.drawRect(rect, paint);
            // buttonCount and extraCount bound the loops, so each array must hold at least that
            // many entries. A null bitmap skips the image but can still get the selection outline.
            for(j = 0; j < activity.buttonCount; j++)
            {
                if(activity.buttonBitmaps[j] != null)
                {
                    Canvas canvas4 = canvas;
                    Bitmap bitmap = activity.buttonBitmaps[j];
                    Rect rect1 = activity.buttonRects[j];
                    canvas4.drawBitmap(bitmap, null, rect1, null);
                }
                // Compared by reference: only the Rect object that is selectedRect gets the
                // outline, not an equal copy.
                if(activity.selectedRect == activity.buttonRects[j])
                {
                    Canvas canvas5 = canvas;
                    Rect rect2 = activity.buttonRects[j];
                    Paint paint2 = activity.selectionPaint;
                    canvas5.drawRect(rect2, paint2);
                }
            }
            for(int k = i; k < activity.extraCount; k++)
            {
                if(activity.extraBitmaps[k] != null)
                {
                    Canvas canvas6 = canvas;
                    Bitmap bitmap1 = activity.extraBitmaps[k];
                    Rect rect3 = activity.extraRects[k];
                    canvas6.drawBitmap(bitmap1, null, rect3, null);
                }
                if(activity.selectedRect == activity.extraRects[k])
                {
                    Canvas canvas7 = canvas;
                    Rect rect4 = activity.extraRects[k];
                    Paint paint3 = activity.selectionPaint;
                    canvas7.drawRect(rect4, paint3);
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
        // The stop flag is set before the join, so no frame is drawn after this returns and the
        // surface goes away.
        thread.setRunning(false);
        boolean flag = true;
        // Keep retrying until the draw thread has finished.
        while(flag)
        {
            try
            {
                InputConfigDrawThread inputconfigdrawthread = thread;
                // Interrupts are swallowed so the wait always completes.
                inputconfigdrawthread.join();
                flag = false;
            }
            catch(InterruptedException interruptedexception) { }
        }
    }
}
