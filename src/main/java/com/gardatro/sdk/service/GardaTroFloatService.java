package com.gardatro.sdk.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.gardatro.sdk.GardaTroGameSDK;
import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.sdk.weight.FloatView;

/**
 * Started service that owns the floating button window; the view is added in onCreate and removed
 * in onDestroy.
 */
public class GardaTroFloatService extends Service implements View.OnClickListener {

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private FloatView floatView;

    /**
     * Binding is not supported; the service is only started.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this, GardaTroMainActivity.class);
        // A Service context can start an activity only in a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_FLOATCLICK opens the user center.
        intent.putExtra(GardaTroMainActivity.ACTION, GardaTroMainActivity.FLAG_FLOATCLICK);
        this.startActivity(intent);
    }

    public void onCreate() {
        super.onCreate();
        this.floatView = new FloatView(this.getApplicationContext());
        this.floatView.setOnClickListener(this);
        this.floatView.setImageResource(GardaTroResourceUtil.getDrawable(this.getApplicationContext(), "ly_user_center_selector"));
        this.windowManager = (WindowManager) this.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // This is the same object as GardaTroGameSDK.windowParams, so the fields set below change it
        // for every holder.
        this.layoutParams = GardaTroGameSDK.windowParams;
        // KitKat and up use TYPE_TOAST; older releases use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            this.layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        this.layoutParams.format = PixelFormat.RGBA_8888;
        // The game keeps key input, and touches outside the button pass through.
        this.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // x and y are offsets from the top-left corner.
        this.layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        this.layoutParams.x = 0;
        this.layoutParams.y = 0;
        this.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        this.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.windowManager.addView(this.floatView, this.layoutParams);
    }

    public void onDestroy() {
        this.windowManager.removeView(this.floatView);
        super.onDestroy();
    }
}
