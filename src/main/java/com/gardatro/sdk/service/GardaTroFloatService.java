package com.gardatro.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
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
public class GardaTroFloatService extends Service implements android.view.View.OnClickListener {

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private FloatView floatView;

    public GardaTroFloatService() {
        super();
        this.windowManager = null;
        this.layoutParams = null;
        this.floatView = null;
    }

    /**
     * Binding is not supported; the service is only started.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this, GardaTroMainActivity.class);
        // 0x10000000 is FLAG_ACTIVITY_NEW_TASK, required when starting an activity from a Service
        // context.
        intent.setFlags(0x10000000);
        // Action 1 matches GardaTroMainActivity.FLAG_FLOATCLICK and opens the user center.
        intent.putExtra("action", 1);
        this.startActivity(intent);
    }

    public void onCreate() {
        super.onCreate();
        this.floatView = new FloatView(this.getApplicationContext());
        this.floatView.setOnClickListener(this);
        this.floatView.setImageResource(GardaTroResourceUtil.getDrawable(this.getApplicationContext(), "ly_user_center_selector"));
        this.windowManager = (WindowManager) this.getApplicationContext().getSystemService("window");
        // This is the same object as GardaTroGameSDK.windowParams, so the fields set below change it
        // for every holder.
        this.layoutParams = GardaTroGameSDK.windowParams;
        // API 19 and up use TYPE_TOAST (2005); older releases use TYPE_PHONE (2002).
        if (Build.VERSION.SDK_INT >= 19) {
            this.layoutParams.type = 2005;
        } else {
            this.layoutParams.type = 2002;
        }
        this.layoutParams.format = 1;
        // 40 is FLAG_NOT_FOCUSABLE | FLAG_NOT_TOUCH_MODAL: the game keeps key input and touches
        // outside the button pass through.
        this.layoutParams.flags = 40;
        // 51 is TOP | LEFT, so x and y are offsets from the top-left corner.
        this.layoutParams.gravity = 51;
        this.layoutParams.x = 0;
        this.layoutParams.y = 0;
        this.layoutParams.width = -2;
        this.layoutParams.height = -2;
        this.windowManager.addView(this.floatView, this.layoutParams);
    }

    public void onDestroy() {
        this.windowManager.removeView(this.floatView);
        super.onDestroy();
    }
}
