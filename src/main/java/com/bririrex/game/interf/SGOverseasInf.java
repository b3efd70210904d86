package com.bririrex.game.interf;

import android.app.Activity;

/**
 * Facebook sharing and invitations of overseas channels.
 */
public interface SGOverseasInf {
	void gameFaceBookShare(Activity act, String serverId, String roleId, String roleName, SGCallBackInf callback);

	void inviteFacebook(Activity act, SGCallBackInf callback);
}
