/*
 * Draws frames of one BurnFixView onto its surface in a loop until setRunning(false) is called.
 * The running flag is volatile, so a change made on the UI thread is seen by the loop.
 */
package net.rennelio.gpsaids.burnfixer;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public final class DrawThread extends Thread {
	
		private BurnFixView view;

	    private volatile boolean running = false;

	    private SurfaceHolder holder;

	    public DrawThread(BurnFixView view) {
	        this.view = view;
	        this.holder = view.getHolder();
	    }

	    public final void setRunning(boolean run) {
	        running = run;
	    }

	    @Override
	    public final void run() {
	        Canvas canvas;
	        while (running) {
	            canvas = null;
	            try {
	                // lockCanvas returns null when the surface is not ready, and that frame is
	                // then skipped. The finally block posts any locked canvas even if drawFrame
	                // throws.
	                canvas = holder.lockCanvas(null);
	                synchronized (holder) {
	                    if (canvas != null) {
	                        view.drawFrame(canvas);
	                    }
	                }
	            } finally {
	                if (canvas != null) {
	                    holder.unlockCanvasAndPost(canvas);
	                }
	            }
	        }
	    }

}
