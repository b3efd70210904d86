/*
 * Shows a full-screen splash dialog that the user cannot cancel. Its image is picked by
 * orientation: 1 gives the landscape drawable and any other value gives the portrait one. The
 * static show helper keeps one shared dialog, shows it, and after 1500 ms dismisses it, clears it
 * and then calls the callback.
 */
package com.bririrex.game;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bririrex.game.utils.SGResourceUtil;

/**
 * 闪屏配置
 */
public class SplashDialog extends Dialog
{
	/** 闪屏停顿时间 */
	private static final int TIME = 1500;
	/** Activity上下文 */
	private Context context;
	/** 是否横屏 */
	private int screenOrientation = 2;
	/** 闪屏 */
	private static SplashDialog dialog = null;
	
	/**
	 * Called once per show call, after the timer has dismissed the dialog.
	 */
	public interface ICallBack
	{
		public void onResult();
	}
	
	public SplashDialog(Context context, int screenOrientation)
	{
		// The dialog theme is looked up by its resource name at runtime.
		super(context, SGResourceUtil.getStyle(context, "bririrex_dialog_style"));
		this.context = context;
		this.screenOrientation = screenOrientation;
	}
	
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		init();
	}
	
	public void init()
	{
		ImageView iv = new ImageView(context);
		// The field defaults to 2, so any value other than 1 falls through to the portrait image.
		if (screenOrientation == 1)
		{
			//设置闪屏
			iv.setBackgroundResource(SGResourceUtil.getDrawable(context, "splash_landscape"));
		}
		else
		{
			//设置闪屏
			iv.setBackgroundResource(SGResourceUtil.getDrawable(context, "splash_portrait"));
		}
		
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		iv.setLayoutParams(params);
		setContentView(iv);
		//充满整个屏幕
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics d = context.getResources().getDisplayMetrics(); 
		// The window is sized to the display's full pixel width and height, which gives a
		// full-screen splash inside a dialog.
		lp.width = d.widthPixels;
		lp.height = d.heightPixels;
		dialogWindow.setAttributes(lp);
		// Back and outside touches do not close it; only the timed runnable in show dismisses it.
		setCancelable(false);
	}
	
	public static void show(Context context, int screenOrientation, final ICallBack callBack)
	{
		// If show runs twice within 1500 ms, the existing dialog is reused with its first context
		// and orientation. The first timer dismisses and clears it, and the second timer finds it
		// null and only runs its callback.
		if (dialog == null)
		{
			dialog = new SplashDialog(context, screenOrientation);
		}
		dialog.show();
		// new Handler() binds to the calling thread's Looper, so show must be called on a thread
		// that has one, such as the main thread.
		new Handler().postDelayed(new Runnable(){
			public void run()
			{
				if (dialog != null)
				{
					dialog.dismiss();
					dialog = null;
				}
				if(callBack != null)
				{
					callBack.onResult();
				}
			}

		}, TIME);
	}
}
