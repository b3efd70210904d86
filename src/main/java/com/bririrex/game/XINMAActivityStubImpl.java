/*
 * Activity lifecycle stub for the xinma channel; SGGameProxy creates it by reflection when the
 * channel is "xinma". Each callback first runs the SGActivityStubBase handling, then forwards to
 * the quickGameManager of XINMAWrapper. Resume, stop and destroy also forward to QKCustomService.
 * onCreate initializes the wrapper with the activity, so it must run before the other callbacks
 * use the manager.
 */
package com.bririrex.game;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.qk.plugin.customservice.QKCustomService;

public class XINMAActivityStubImpl extends SGActivityStubBase {
    private static XINMAActivityStubImpl uniqueInstance = null;

    /**
     * Lazily creates a shared instance; the object SGGameProxy builds through newInstance is a
     * separate one.
     */
    public static XINMAActivityStubImpl instance() {
        if (uniqueInstance == null) {
            uniqueInstance = new XINMAActivityStubImpl();
        }
        return uniqueInstance;
    }

    @Override
    public void onCreate(final Activity context) {
        super.onCreate(context);
        // The wrapper is initialized with the activity before its manager gets onCreate.
        XINMAWrapper.instance().init(context);
        XINMAWrapper.instance().quickGameManager.onCreate(context);
    }

    @Override
    public void onStart(Activity context) {
        super.onStart(context);
        XINMAWrapper.instance().quickGameManager.onStart(context);
    }

    @Override
    public void onRestart(Activity context) {
        // Restart is only handled by the base class; nothing is forwarded to the channel.
        super.onRestart(context);
    }

    @Override
    public void onPause(Activity context) {
        super.onPause(context);
        XINMAWrapper.instance().quickGameManager.onPause(context);
    }

    @Override
    public void onResume(Activity context) {
        super.onResume(context);
        // The custom service is resumed before the game manager.
        QKCustomService.getInstance().onResume(context);

        XINMAWrapper.instance().quickGameManager.onResume(context);
    }

    @Override
    public void onStop(Activity context) {
        super.onStop(context);
        QKCustomService.getInstance().onStop(context);
        XINMAWrapper.instance().quickGameManager.onStop(context);
    }

    @Override
    public void onDestroy(Activity context) {
        super.onDestroy(context);
        QKCustomService.getInstance().onDestroy(context);
        XINMAWrapper.instance().quickGameManager.onDestroy(context);
    }

    @Override
    public void onActivityResult(final Activity context, final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(context,requestCode, resultCode, data);
        // The incoming intent is logged at error level on every result.
        Log.e("====onActivityResult=====", "onActivityResult" + data);
        // runOnUiThread runs the call at once if already on the UI thread and posts it otherwise;
        // the parameters are final so the runnable can capture them.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                XINMAWrapper.instance().quickGameManager.onActivityResult(requestCode, resultCode, data);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Here the manager is called before the base class, the reverse of the other callbacks.
        XINMAWrapper.instance().quickGameManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
