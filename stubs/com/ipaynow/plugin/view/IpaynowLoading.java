/*
 * Stand-in for the payment plug-in SDK's loading view: a plain ProgressDialog with the given message.
 */
package com.ipaynow.plugin.view;

import android.app.ProgressDialog;
import android.content.Context;

public class IpaynowLoading {
	private final ProgressDialog dialog;

	public IpaynowLoading(Context context) {
		dialog = new ProgressDialog(context);
	}

	public void setLoadingMsg(String msg) {
		dialog.setMessage(msg);
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
