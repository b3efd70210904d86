/*
 * A sample game Activity that calls SGGameProxy for init, login, role data, a fixed-price payment
 * and logout against StandInServer and the QuickGameManager stub. Each callback records its call
 * name in answers. The test waits for each name in turn with Await, because the answers arrive
 * after the calls return. It then expects exactly four answers.
 */
package example;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;

import com.bririrex.game.SGGameProxy;
import com.bririrex.game.interf.SGUserListenerInf;
import com.bririrex.game.model.SGGameConfig;
import com.bririrex.game.model.SGMoney;
import com.bririrex.game.model.SGPayParam;
import com.bririrex.game.model.SGResult;
import com.torrora.android.sdk.QuickGameManager;
import com.torrora.android.sdk.bean.QGUserData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import support.Await;

/** The README's example: a game calling the SDK, run against the stand-ins; prints each answer. */
@RunWith(RobolectricTestRunner.class)
public class ExampleGameTest {
	/**
	 * Static so that the Activity's callbacks, which the test holds no reference to, can reach it;
	 * it is never cleared.
	 */
	static final List<String> answers = new ArrayList<String>();

	static void answer(String call, SGResult result) {
		answers.add(call);
		System.out.println("[example] " + call + " -> " + result);
	}

	public static class GameActivity extends Activity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			SGGameConfig config = new SGGameConfig();
			config.setProductId("demo"); // reads assets/demo.properties: channel xinma
			config.setOrientation(1);
			// Init is requested before the onCreate lifecycle call is forwarded; its answer is
			// recorded as "init".
			SGGameProxy.instance().initWithConfig(this, config, result -> answer("init", result));
			SGGameProxy.instance().onCreate(this);
		}

		@Override
		protected void onResume() {
			super.onResume();
			SGGameProxy.instance().onResume(this);
		}

		@Override
		protected void onPause() {
			SGGameProxy.instance().onPause(this);
			super.onPause();
		}
	}

	@Test
	public void gameCallsTheSdk() throws Exception {
		StandInServer server = StandInServer.start(); // the SG and GardaTro servers
		server.addProduct("demo", "2001", "S1 Phoenix", "1.0.0", "");
		QGUserData player = new QGUserData(); // the account the player signs in with
		player.setUid("10086");
		player.setUserName("player1");
		player.setToken("tk-10086");
		// The stub's login answers with this account; without it, login would report failure.
		QuickGameManager.getInstance().setAccount(player);

		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		// Login is only attempted after init has answered.
		Await.until(() -> answers.contains("init"));

		SGGameProxy proxy = SGGameProxy.instance();
		proxy.setUserListener(game, new SGUserListenerInf() {
			public void onLogin(SGResult result) {
				answer("login", result);
			}

			public void onLogout(SGResult result) {
				answer("logout", result);
			}
		});
		proxy.login(game, new Bundle());
		Await.until(() -> answers.contains("login"));

		Bundle role = new Bundle();
		role.putString("roleId", "r1");
		role.putString("roleName", "Knight");
		role.putString("roleLevel", "1");
		role.putString("zoneId", "z1");
		role.putString("zoneName", "Zone 1");
		// submitExtendData takes no callback, so it is not awaited and adds no answer.
		proxy.submitExtendData(game, role);

		SGPayParam pay = new SGPayParam();
		pay.setItemId("com.demo.gem60");
		pay.setOrderId("order-1");
		pay.setMoney(new SGMoney(600));
		pay.setPayCallback(result -> answer("payFixed", result));
		proxy.payFixed(game, pay);
		Await.until(() -> answers.contains("payFixed"));

		proxy.logout(game, new Bundle());
		Await.until(() -> answers.contains("logout"));
		server.stop();
		// Four answers: init, login, payFixed and logout.
		assertEquals(4, answers.size());
	}
}
