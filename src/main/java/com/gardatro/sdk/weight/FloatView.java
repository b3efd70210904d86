package com.gardatro.sdk.weight;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.gardatro.sdk.GardaTroGameSDK;
import com.gardatro.sdk.utils.GardaTroResourceUtil;

import java.util.Timer;

/**
 * Floating image button dragged inside its window. About 3 s after creation, a release or a
 * cancelled gesture, the image switches to the hide drawable unless a finger is down.
 */
public class FloatView extends ImageView{
	WindowManager windowManager;
	WindowManager.LayoutParams layoutParams;
	private float pageX;
	private float pageY;
	private float rawX;
	private float rawY;
	private float downRawX;
	private float downRawY;
    private View.OnClickListener clickListener;
    boolean pressed;
    boolean hideScheduled;
    Timer hideTimer;

	public FloatView(Context context) {

		super(context);
		windowManager = (WindowManager) getContext().getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		layoutParams = GardaTroGameSDK.windowParams;
		scheduleHide();
	}

    private void scheduleHide() {
        if (!hideScheduled) {
            hideScheduled = true;
            // hideScheduled allows only one pending timer per view, and HideTask clears it and
            // cancels the timer, ending its thread, when it fires.
            hideTimer = new Timer();
            hideTimer.schedule(new HideTask(this), 3000);
        }
    }

    /**
     * Field initializers run before the constructor body, so this handler already exists when the
     * constructor calls scheduleHide.
     */
    Handler handler = new HideHandler(this);

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		Rect frame = new Rect();
		getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;

		rawX = e.getRawX();
		// Subtracts the visible frame's top so y is measured below the status bar, not from the
		// screen edge.
		rawY = e.getRawY() - statusBarHeight;
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
            pressed = true;
            this.setImageResource(GardaTroResourceUtil.getDrawable(getContext(),"ly_user_center_nomal"));
            // Touch offset inside the view, kept so the view does not jump under the finger. Touch
            // at (20,30) with raw (300,500) gives x=280, y=470.
            pageX = e.getX();
			pageY = e.getY();
			downRawX = rawX;
			downRawY = rawY;
			break;
		case MotionEvent.ACTION_MOVE:
			layoutParams.x = (int) (rawX - pageX);
			layoutParams.y = (int) (rawY - pageY);// 触摸点的坐标
			windowManager.updateViewLayout(this, layoutParams);// 刷新显示
			break;
		case MotionEvent.ACTION_UP:
            pressed = false;

            boolean hasMove = true;
            // Less than 5 px on both axes counts as a tap.
            if ((Math.abs(rawX - downRawX) < 5)
                    && Math.abs(rawY - downRawY) < 5) {
                hasMove = false;
            }

			//靠边停靠
			layoutParams.x=0;
			layoutParams.y = (int) (rawY - pageY);// 触摸点的坐标
			windowManager.updateViewLayout(this, layoutParams);// 刷新显示
			// If a timer is already pending, no new one starts, so the hide can come sooner than 3
			// s after release.
			scheduleHide();

            if (!hasMove&&clickListener!=null){
                clickListener.onClick(this);
            }

			break;
		case MotionEvent.ACTION_CANCEL:
			// A gesture the system cancels is no tap and leaves the view where it is.
			pressed = false;
			scheduleHide();
			break;

		}

		// Always consumes the event so MOVE and UP keep arriving.
		return true;
	}

    /**
     * The listener is stored here instead of in View, so it is only invoked by the tap check in
     * onTouchEvent.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }
}
