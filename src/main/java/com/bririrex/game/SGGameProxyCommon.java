package com.bririrex.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bririrex.game.interf.SGActivityStubInf;
import com.bririrex.game.interf.SGCallBackInf;
import com.bririrex.game.interf.SGChargerInf;
import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGExitCallbackInf;
import com.bririrex.game.interf.SGExiterInf;
import com.bririrex.game.interf.SGOverseasInf;
import com.bririrex.game.interf.SGQQInter;
import com.bririrex.game.interf.SGUserListenerInf;
import com.bririrex.game.interf.SGUserManagerInf;
import com.bririrex.game.interf.imp.SGBaseImp;
import com.bririrex.game.model.InterType;
import com.bririrex.game.model.SGPayParam;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGRoleParam;
import com.bririrex.game.model.SGVar;
import com.bririrex.game.utils.SGResourceUtil;
import com.bririrex.game.utils.SGWriteLogService;
import com.bririrex.sdk.utils.SGToast;
import com.bririrex.sdk.utils.SGUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The facade the game calls through SGGameProxy. It hands the activity lifecycle, user calls,
 * payments and exit to the channel's implementations, asks the SG server for the platform and
 * for updates, and uploads the SDK log when the server allows it.
 */
public class SGGameProxyCommon {
	public Properties mProperties;
	Object userManager;
	SGExiterInf exiterInf;
	SGChargerInf charger;
	SGActivityStubInf activityStub;
	/** The game's init listener. */
	SGCommonResult listener;
	SGUserListenerInf gameUserListenerInf;
	String platform;
	String server;
	String ip;
	int retryCount = 0;
	Handler mHandler = new Handler(Looper.getMainLooper());
	/** The game activity kept at onCreate; update prompts and notices show on it. */
	Activity mActivity;
	Map<String, String> roleMap;

	public void setInitCallBack(SGCommonResult listener) {
		this.listener = listener;
	}

	/**
	 * The channel's init result. When OK the SG server is asked for platform, server and ip
	 * before the game hears of it; otherwise the game gets the result as it is.
	 */
	public void initCallBack(SGResult result) {
		if (result.isOK()) {
			requestInit(this, result);
		} else {
			listener.onComplete(result);
		}
	}

	public void setActivityStub(SGActivityStubInf activityStub) {
		this.activityStub = activityStub;
	}

	public void setCharger(SGChargerInf charger) {
		this.charger = charger;
	}

	public void setUserManager(Object userManager) {
		this.userManager = userManager;
	}

	public void setExiter(SGExiterInf exiter) {
		this.exiterInf = exiter;
	}

	public void onCreate(Activity act) {
		mActivity = act;
		if (activityStub != null) {
			activityStub.onCreate(act);
		}
	}

	public void onStart(Activity act) {
		if (activityStub != null) {
			activityStub.onStart(act);
		}
	}

	public void onRestart(Activity act) {
		if (activityStub != null) {
			activityStub.onRestart(act);
		}
	}

	public void onPause(Activity act) {
		if (activityStub != null) {
			activityStub.onPause(act);
		}
	}

	public void onResume(Activity act) {
		if (activityStub != null) {
			activityStub.onResume(act);
		}
	}

	public void onStop(Activity act) {
		if (activityStub != null) {
			activityStub.onStop(act);
		}
	}

	public void onDestroy(Activity act) {
		if (activityStub != null) {
			activityStub.onDestroy(act);
		}
	}

	public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
		if (activityStub != null) {
			activityStub.onActivityResult(act, requestCode, resultCode, data);
		}
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (activityStub != null) {
			activityStub.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * The game's listener gets login and logout results through a UserListenerForwarder.
	 */
	public void setUserListener(Activity act, SGUserListenerInf listener) {
		gameUserListenerInf = listener;
		if (userManager instanceof SGUserManagerInf) {
			((SGUserManagerInf) userManager).setUserListener(act, new UserListenerForwarder(this));
		}
	}

	public void login(Activity act, Bundle params) {
		mHandler.post(new LoginTask(this, act, params));
	}

	public void logout(Activity act, Bundle params) {
		mHandler.post(new LogoutTask(this, act, params));
	}

	public void changeAccount(Activity act, Bundle params) {
		mHandler.post(new ChangeAccountTask(this, act, params));
	}

	public void userCenter(Activity act) {
		// UserCenterTask casts without a check, so it is posted only for a user manager.
		if (userManager instanceof SGUserManagerInf) {
			mHandler.post(new UserCenterTask(this, act));
		}
	}

	public boolean isHasUserCenter() {
		return userManager instanceof SGUserManagerInf && ((SGUserManagerInf) userManager).isHasUserCenter();
	}

	public boolean isSupportChangeAccount() {
		return userManager instanceof SGUserManagerInf && ((SGUserManagerInf) userManager).isSupportChangeAccount();
	}

	public void roleCreate(Activity act, SGRoleParam param) {
		mHandler.post(new RoleCreateTask(this, act, param));
	}

	public void roleUpgrade(Activity act, SGRoleParam param) {
		mHandler.post(new RoleUpgradeTask(this, act, param));
	}

	public void reportOptData(Activity act, SGRoleParam param) {
		mHandler.post(new ReportOptDataTask(this, act, param));
	}

	/**
	 * Keeps the role as the role map and hands it to the user manager. With a logged-in user and a
	 * zoneId the SG server is then asked whether the SDK log may be uploaded; without them a toast
	 * says so.
	 */
	public void submitExtendData(Activity act, Bundle data) {
		Map<String, String> map = new HashMap<String, String>();
		for (String key : new String[] {"roleId", "roleName", "roleLevel", "zoneId", "zoneName"}) {
			map.put(key, data.getString(key));
		}
		roleMap = map;
		if (userManager instanceof SGUserManagerInf) {
			((SGUserManagerInf) userManager).submitExtendData(act, data);
		}
		if (!SGUtils.isNullOrEmpty(SGVar.meUser.getUid()) && !SGUtils.isNullOrEmpty(data.getString("zoneId"))) {
			Map<String, String> fields = new HashMap<String, String>();
			fields.put("productId", SGVar.productId);
			fields.put("uid", SGVar.meUser.getUid());
			fields.put("zoneId", data.getString("zoneId"));
			SGCore.instance().request("log/allow", fields, new UploadCallback(this, act));
		} else {
			act.runOnUiThread(new MissingConfigToastTask(this, act));
		}
	}

	/**
	 * Null until submitExtendData has run.
	 */
	public Map<String, String> getRoleMap() {
		return roleMap;
	}

	public void showFloatMenu(Activity act) {
		if (userManager instanceof SGUserManagerInf) {
			((SGUserManagerInf) userManager).showFloatMenu(act);
		}
	}

	public void hideFloatMenu(Activity act) {
		if (userManager instanceof SGUserManagerInf) {
			((SGUserManagerInf) userManager).hideFloatMenu(act);
		}
	}

	public void customerService(Activity act) {
		if (userManager instanceof SGBaseImp) {
			((SGBaseImp) userManager).customerService(act);
		}
	}

	public void gameFaceBookShare(Activity act, String serverId, String roleId, String roleName, SGCallBackInf callback) {
		if (userManager instanceof SGOverseasInf) {
			((SGOverseasInf) userManager).gameFaceBookShare(act, serverId, roleId, roleName, callback);
		}
	}

	public void inviteFacebook(Activity act, SGCallBackInf callback) {
		if (userManager instanceof SGOverseasInf) {
			((SGOverseasInf) userManager).inviteFacebook(act, callback);
		}
	}

	public void handle(Activity act, InterType type, Bundle data, SGCallBackInf callback) {
		if (userManager instanceof SGQQInter) {
			((SGQQInter) userManager).handle(act, type, data, callback);
		}
	}

	/**
	 * Fills SGVar.meUser from uid, uname and token, and returns the bundle's entries and the
	 * channel as a JSON object.
	 */
	public String getLoginSuccString(Bundle bundle) {
		SGVar.meUser.setUid(bundle.getString("uid"));
		SGVar.meUser.setUserName(bundle.getString("uname"));
		SGVar.meUser.setToken(bundle.getString("token"));
		JSONObject jo = new JSONObject();
		try {
			for (String key : bundle.keySet()) {
				jo.put(key, bundle.get(key));
			}
			jo.put("channel", SGVar.channel);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo.toString();
	}

	/**
	 * Pays on the main thread through the channel that the SG server named at init.
	 */
	public void payFixed(Context context, SGPayParam payParam) {
		mHandler.post(new PayDispatchTask(new PayHandler(this), platform, payParam, context));
	}

	public void payUnFixed(Context context, SGPayParam payParam) {
		mHandler.post(new PayUnfixedTask(new PayTaskHolder(this), context, payParam));
	}

	public void exit(Activity act, SGExitCallbackInf callback) {
		// ExitTask uses exiterInf without a check, so it is posted only when one is set.
		if (exiterInf != null) {
			mHandler.post(new ExitTask(this, act, callback));
		}
	}

	public boolean has3rdExitView(Activity act) {
		return exiterInf != null && exiterInf.has3rdExitView(act);
	}

	/**
	 * Asks whether the APK at url should be installed; confirming downloads it behind a progress
	 * dialog and then opens it for install.
	 */
	public void upgradeApkTip(final Activity activity, final String url) {
		new AlertDialog.Builder(activity).setTitle("版本更新").setMessage("发现新版本，是否立即更新？")
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						ProgressDialog dialog = new ProgressDialog(activity);
						dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
						dialog.setMax(100);
						dialog.setCancelable(false);
						dialog.setMessage("正在下载...");
						dialog.show();
						Handler handler = new ProgressHandler(SGGameProxyCommon.this, activity, dialog);
						new Thread(new DownloadTask(SGGameProxyCommon.this, activity, url, handler)).start();
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * Download progress: what 1 sets the percent in arg1, 2 opens the downloaded file in obj for
	 * install, -1 says the download failed.
	 */
	static void handleDownloadMessage(Context context, ProgressDialog dialog, Message message) {
		if (message.what == 1) {
			dialog.setProgress(message.arg1);
		} else if (message.what == 2) {
			dialog.dismiss();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile((File) message.obj), "application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			dialog.dismiss();
			SGToast.showMessage(context, "下载失败");
		}
	}

	/**
	 * Downloads url into the external cache directory, reporting to handler as
	 * handleDownloadMessage reads.
	 */
	static void downloadApk(Context context, String url, Handler handler) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			int total = conn.getContentLength();
			File file = new File(context.getExternalCacheDir(), url.substring(url.lastIndexOf('/') + 1));
			InputStream input = conn.getInputStream();
			OutputStream output = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			long done = 0;
			int percent = -1;
			for (int read; (read = input.read(buffer)) != -1;) {
				output.write(buffer, 0, read);
				done += read;
				if (total > 0 && done * 100 / total != percent) {
					percent = (int) (done * 100 / total);
					handler.sendMessage(handler.obtainMessage(1, percent, 0));
				}
			}
			output.close();
			input.close();
			handler.sendMessage(handler.obtainMessage(2, file));
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(-1);
		}
	}

	/**
	 * Asks the SG server whether this version needs an update and what to show.
	 */
	static void checkUpdate(SGGameProxyCommon proxy) {
		Map<String, String> fields = new HashMap<String, String>();
		fields.put("productId", SGVar.productId);
		fields.put("channel", SGVar.channel);
		fields.put("platform", proxy.platform);
		fields.put("version", SGVar.version);
		SGCore.instance().request("update", fields, new ProxyHolder(proxy, proxy.mActivity));
	}

	/**
	 * Uploads the SDK log file with the server's token t.
	 */
	static void uploadLog(SGGameProxyCommon proxy, Activity activity, String token) {
		String log = "";
		File file = SGWriteLogService.getInstance().getLogFile();
		try {
			if (file != null && file.exists()) {
				byte[] bytes = new byte[(int) file.length()];
				InputStream input = new FileInputStream(file);
				for (int off = 0, read; off < bytes.length && (read = input.read(bytes, off, bytes.length - off)) > 0;) {
					off += read;
				}
				input.close();
				log = new String(bytes, "utf-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Map<String, String> fields = new HashMap<String, String>();
		fields.put("productId", SGVar.productId);
		fields.put("t", token);
		fields.put("log", log);
		SGCore.instance().request("log/upload", fields, null);
	}

	/**
	 * Notice dialog. Type 1 makes its button open downloadUrl; isClose lets the player close it
	 * with back.
	 */
	static void showNotice(SGGameProxyCommon proxy, final Activity activity, String title, String content, String btnMsg,
			final String downloadUrl, final int type, boolean isClose) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(content).setCancelable(isClose)
				.setPositiveButton(btnMsg, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (type == 1 && !SGUtils.isNullOrEmpty(downloadUrl)) {
							activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
						}
					}
				}).show();
	}

	/**
	 * Ad dialog: the image loads in the background under a progress bar, and a tap on it opens the
	 * first download URL.
	 */
	static void showAd(SGGameProxyCommon proxy, final Activity activity, String imageUrl, final List<String> list) {
		final Dialog dialog = new Dialog(activity, SGResourceUtil.getStyle(activity, "bririrex_dialog_style"));
		FrameLayout layout = new FrameLayout(activity);
		ImageView imageView = new ImageView(activity);
		ProgressBar progressBar = new ProgressBar(activity);
		layout.addView(imageView);
		layout.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!list.isEmpty()) {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(list.get(0))));
				}
				dialog.dismiss();
			}
		});
		dialog.setContentView(layout);
		dialog.show();
		new Thread(new ImageLoadTask(proxy, activity, imageUrl, progressBar, imageView)).start();
	}

	/**
	 * Sends the init request again for the channel's result; LoginHandler takes the answer.
	 */
	static void requestInit(SGGameProxyCommon proxy, SGResult result) {
		Map<String, String> fields = new HashMap<String, String>();
		fields.put("productId", SGVar.productId);
		fields.put("channel", SGVar.channel);
		fields.put("version", SGVar.version);
		SGCore.instance().request("init", fields, new LoginHandler(proxy, result));
	}

	/**
	 * Directory under which ad images are cached.
	 */
	static String getAdCacheDir(Activity activity) {
		return activity.getCacheDir().getAbsolutePath();
	}
}
