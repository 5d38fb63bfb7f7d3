/*
 * Redraws InputConfigView in a loop on its own thread while the running flag is set.
 * InputConfigView sets the flag before start and clears it when its surface is destroyed.
 */
package cn.privitia.gmll2;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

final class InputConfigDrawThread extends Thread {
    private SurfaceHolder holder;
    private boolean running;
    private InputConfigView view;
    final InputConfigActivity activity;

    public InputConfigDrawThread(InputConfigActivity inputconfigactivity, SurfaceHolder surfaceholder, InputConfigView inputconfigview) {
        running = false;
        activity = inputconfigactivity;
        holder = surfaceholder;
        view = inputconfigview;
    }

    public final void setRunning(boolean flag) {
        running = flag;
    }

    public final void run() {
        while(running)
        {
            Canvas canvas = null;
            try
            {
                // lockCanvas can return null while the surface is not ready; onDraw skips a null
                // canvas, and only a canvas that was locked is posted back.
                canvas = holder.lockCanvas(null);
                synchronized(holder)
                {
                    view.onDraw(canvas);
                }
            }
            finally
            {
                if(canvas != null)
                    holder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
