package com.bririrex.game;

import android.app.Activity;

import com.bririrex.game.interf.SGExitCallbackInf;
import com.bririrex.game.interf.SGExiterInf;

/**
 * 一个空的退出框实现, 不提供第三方退出框.
 * 
 */
public class XINMAExiter implements SGExiterInf {

	/**
	 * 通知回调没有提供第三方退出框.
	 * 
	 * @param act
	 *            Activity上下文
	 * @param callback
	 *            结果回调事件函数
	 */
	@Override
	public void exit(Activity act, SGExitCallbackInf callback) {
		// Reports that no third-party exit dialog exists, leaving the exit flow to the caller.
		callback.onNo3rdExiterProvide();
	}

	/**
	 * 是否有第三方退出框, 这里返回false
	 * 
	 * @param act
	 *            Activity上下文
	 * @return 是否拥有提供退出框
	 */
	@Override
	public boolean has3rdExitView(Activity act) {
		// Always false, which matches exit() reporting that no third-party dialog is provided.
		return false;
	}

}
