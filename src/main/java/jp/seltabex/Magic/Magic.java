package jp.seltabex.Magic;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * The game's activity, at the end of the ad and analytics inheritance chain. It loads the native
 * cocos2dcpp library when the class loads, supplies the GL surface the game renders into, and lets
 * callers choose which of three rectangle ad layouts is shown.
 */
public class Magic extends RectAdActivity { 
	private static final String TAG = "Magic";

	static {
        System.loadLibrary("cocos2dcpp");
    }

	@Override 
	protected void onCreate(Bundle savedInstanceState){ 
		super.onCreate(savedInstanceState); 
	} 

	@Override 
	public Cocos2dxGLSurfaceView onCreateView() { 
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this); 
		// The arguments are the red, green, blue, alpha, depth and stencil sizes: a 16-bit RGB565
		// colour buffer with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8); 
		return glSurfaceView; 
	} 
	
	// 表示するアイコン広告を変更する
	public static void showIconAd(int iAdType) {
		Log.d(TAG, "showIconAd"); 
		// 1 hides all three layouts, 2 shows rectAdLayout, 3 shows pauseRectAdLayout, 4 shows
		// splashRectAdLayout, and any other value hides all. Each case changes visibility inside
		// runOnUiThread, because views may only be changed on the UI thread.
		switch (iAdType) {
			case 1:
				Log.d(TAG, "Case 1"); 
				me.runOnUiThread(new Runnable() {
					public void run() { 
						rectAdLayout.setVisibility(View.GONE);
						splashRectAdLayout.setVisibility(View.GONE);
						pauseRectAdLayout.setVisibility(View.GONE);
					}
				});
				break;
			case 2:
				Log.d(TAG, "Case 2"); 
				me.runOnUiThread(new Runnable() {
					public void run() { 
						rectAdLayout.setVisibility(View.VISIBLE);
						splashRectAdLayout.setVisibility(View.GONE);
						pauseRectAdLayout.setVisibility(View.GONE);
					}
				});
				break;
			case 3:
				Log.d(TAG, "Case 3"); 
				me.runOnUiThread(new Runnable() {
					public void run() { 
						rectAdLayout.setVisibility(View.GONE);
						splashRectAdLayout.setVisibility(View.GONE);
						pauseRectAdLayout.setVisibility(View.VISIBLE);				
					}
				});
				break;
			case 4:
				Log.d(TAG, "Case 4"); 
				me.runOnUiThread(new Runnable() {
					public void run() { 
						rectAdLayout.setVisibility(View.GONE);
						splashRectAdLayout.setVisibility(View.VISIBLE);
						pauseRectAdLayout.setVisibility(View.GONE);
					}
				});
				break;
			default:
				Log.d(TAG, "Case default"); 
				me.runOnUiThread(new Runnable() {
					public void run() { 
						rectAdLayout.setVisibility(View.GONE);
						splashRectAdLayout.setVisibility(View.GONE);
						pauseRectAdLayout.setVisibility(View.GONE);
					}
				});
				break;
		}
	}
}
