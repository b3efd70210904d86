/*
 * Sits between the SDK's user callbacks and the game's listener stored on the proxy. Login results
 * pass straight through. A successful logout first clears the local user and closes the socket and
 * upgrade-role connections.
 */
package com.bririrex.game;

import com.bririrex.game.interf.SGUserListenerInf;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGVar;
import com.bririrex.sdk.net.SocketManager;
import com.bririrex.sdk.net.UpgradeRoleCtrl;

final class UserListenerForwarder
  implements SGUserListenerInf
{
  final SGGameProxyCommon proxy;
  
  UserListenerForwarder(SGGameProxyCommon proxyCommon)
  {
    proxy = proxyCommon;
  }
  
  @Override
  public final void onLogin(SGResult result)
  {
    if (proxy.gameUserListenerInf != null)
      proxy.gameUserListenerInf.onLogin(result);
  }
  
  @Override
  public final void onLogout(SGResult result)
  {
    if (result.isOK())
    {
      SGVar.meUser.logout();
      SocketManager.getInstance().close();
      UpgradeRoleCtrl.getInstance().close();
    }
    // Failed logouts are still forwarded, only without the local cleanup.
    if (proxy.gameUserListenerInf != null)
      proxy.gameUserListenerInf.onLogout(result);
  }
}
