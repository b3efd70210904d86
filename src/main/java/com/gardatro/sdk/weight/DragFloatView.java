/*
 * Moves the view's window by dragging and turns a short press into a click. Each touch point is in
 * screen coordinates less the status bar height. The press records where the finger sits inside
 * the view, and each move or release places the window so that spot stays under the finger. A
 * release within 10 pixels of the press on both axes calls the stored listener.
 */
package com.gardatro.sdk.weight;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.gardatro.sdk.GardaTroGameSDK;

public class DragFloatView extends ImageView {

	WindowManager windowManager;
	WindowManager.LayoutParams layoutParams;
	private float downX;
	private float downY;
	private float rawX;
	private float rawY;
	private float downRawX;
	private float downRawY;
	private View.OnClickListener clickListener;

	public DragFloatView(Context context) {

		super(context);

		windowManager = (WindowManager) getContext().getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		layoutParams = GardaTroGameSDK.windowParams;
	}

	private void updateViewPosition(){
		// With the press at (20, 30) inside the view, a raw point of (200, 500) and a 50-pixel
		// status bar, rawY is 450, so the window goes to (180, 420).
		layoutParams.x = (int) (rawX - downX);
		layoutParams.y = (int) (rawY - downY);

		windowManager.updateViewLayout(this, layoutParams);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		Rect frame = new Rect();
		getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		System.out.println("statusBarHeight:"+statusBarHeight);

		rawX = e.getRawX();
		rawY = e.getRawY() - statusBarHeight;
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = e.getX();
			downY = e.getY();
			downRawX = rawX;
			downRawY = rawY;
			break;
		case MotionEvent.ACTION_MOVE:
            updateViewPosition();
			break;
		case MotionEvent.ACTION_UP:
			updateViewPosition();
			downY=0;
			downX=0;
			if (Math.abs(rawX - downRawX) < 10 && Math.abs(rawY - downRawY) < 10&&clickListener!=null){
				clickListener.onClick(this);
			}

			break;

		}

		return true;
	}

	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}
}
