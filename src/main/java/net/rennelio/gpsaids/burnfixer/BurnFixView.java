/*
 * Fills the whole display with a 32x32 tile of random colors and repaints it as often as a
 * DrawThread can lock the surface. The view registers as its own holder callback. It starts a
 * DrawThread when the surface is created, and it stops and joins that thread when the surface is
 * destroyed. Each drawFrame paints the current tile and then builds a new random one, so every
 * frame shows fresh noise.
 */
package net.rennelio.gpsaids.burnfixer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.util.Random;

public final class BurnFixView extends SurfaceView implements SurfaceHolder.Callback{
	
	
	 private Bitmap pattern;
	 private Bitmap frame;
	 private DrawThread drawThread;
	 Display display;
	 private int[] pixels;
	 /**
	  * Set false when the surface is created and true when it is destroyed. While it is true,
	  * drawFrame paints nothing.
	  */
	 boolean stopped = false;
	    
	 public BurnFixView(Context context) {
		 super(context);
		 WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		 display = w.getDefaultDisplay();
		 initPattern();
	 }

	    // Builds a new random 32x32 tile from the color table
	    private void initPattern() {
	    	 getHolder().addCallback(this);
	    	 int [] colors = new int[] {0xFFFF0000, 0xFF0000FF, 0xFF00FF00, 0xFFFF0000, 0xFF0000FF, 0xFF00FF00,0xFFFFFFFF,0xFF000000,0xFFFFFFFF,0xFF000000,0xFFFFFFFF, 0xFF000000,
					 0xFFFF0000, 0xFF0000FF, 0xFF00FF00, 0xFFFF0000, 0xFF0000FF, 0xFF00FF00,0xFFFFFFFF,0xFF000000,0xFFFFFFFF,0xFF000000,0xFFFFFFFF, 0xFF000000,
					 0xFFFF0000, 0xFF0000FF, 0xFF00FF00, 0xFFFF0000, 0xFF0000FF, 0xFF00FF00,0xFFFFFFFF,0xFF000000,0xFFFFFFFF,0xFF000000,0xFFFFFFFF, 0xFF000000,
					 0xFFFF0000, 0xFF0000FF, 0xFF00FF00, 0xFFFF0000, 0xFF0000FF, 0xFF00FF00,0xFFFFFFFF,0xFF000000,0xFFFFFFFF,0xFF000000,0xFFFFFFFF, 0xFF000000,
					 0xFFFF0000, 0xFF0000FF, 0xFF00FF00, 0xFFFF0000 };
	    	int[] pix = new int[4096];
	    	Random rand = new Random();
	    	for (int i=0;i<4096;i++){
	    		// nextInt(52) yields 0 to 51, which matches the 52 table entries, so adding or
	    		// removing a color needs this bound changed too.
	    		pix[i] =  colors[rand.nextInt(52)];
	    	}
	    	pixels = pix;
	    	pattern = Bitmap.createBitmap(pixels, 32, 32, Bitmap.Config.ARGB_8888); 
	      }
	    
	    // Tiles the current pattern over the whole display, then prepares a new one
	    protected final void drawFrame(Canvas canvas) {
	    	if(!stopped){
	    		canvas.drawColor(0xFF000000);
	    		float x = 0;
	    		float y = 0;
	    		frame = pattern;
	    		float width = frame.getWidth();
	    		float height = frame.getWidth();
	    		// The loops step by the tile size until they pass the display edge, so tiles at
	    		// the right and bottom edges are clipped. A 480x800 display takes 15 by 25 tiles.
	    		for(x = 0; x < display.getWidth(); x += width) {
	    			for(y = 0; y < display.getHeight(); y+= height) {
	    				canvas.drawBitmap(frame, x, y, null);
	    			}
	    		}
	    		initPattern();
	    	}
	    	
	    }
	    
		@Override
		public final void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {

		}

		@Override
		public final void surfaceCreated(SurfaceHolder surfaceholder) {
			  drawThread = new DrawThread(this);
			  stopped = false;
	          drawThread.setRunning(true);
	          drawThread.start();
			
		}

		@Override
		public final void surfaceDestroyed(SurfaceHolder surfaceholder) {
			stopped = true;
			boolean retry = true;
			drawThread.setRunning(false);
			// Keeps joining until the draw thread has ended, so that no frame is drawn after the
			// surface is gone.
			while (retry) {
	            try {
	            	drawThread.join();
	                retry = false;
	            } catch (InterruptedException e) {
	                // we will try it again and again...
	            }
	        }
		}
	

}
