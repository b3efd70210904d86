/*
 * Exercises the user side of SGGameProxy: login, logout, account change, role reporting, float
 * menu, customer service, sharing, purchase tracking and exit. The product is registered on
 * platform 2001, and login reports channel xinma. The test class is itself the user listener and
 * collects onLogin and onLogout results in lists. setUp runs init and waits for its answer in
 * logins. It then clears that answer and the call and event logs kept by the QuickGameManager,
 * AppsFlyerLib and QKCustomService singletons, so each test asserts only what its own calls
 * recorded.
 */
package com.bririrex.game;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.bririrex.game.interf.SGUserListenerInf;
import com.bririrex.game.model.*;
import com.qk.plugin.customservice.*;
import com.torrora.android.sdk.QuickGameManager;
import com.torrora.android.sdk.bean.QGUserData;

import java.util.*;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import support.Await;

/** User jobs through SGGameProxy after init with channel xinma. */
@RunWith(RobolectricTestRunner.class)
public class SGUserJobsTest implements SGUserListenerInf {
	final SGGameProxy proxy = SGGameProxy.instance();
	final QuickGameManager qg = QuickGameManager.getInstance();
	final AppsFlyerLib af = AppsFlyerLib.getInstance();
	final QKCustomService qk = QKCustomService.getInstance();
	final List<SGResult> logins = new ArrayList<>();
	final List<SGResult> logouts = new ArrayList<>();
	StandInServer server;
	Activity act;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		server.addProduct("demo", "2001", "S1", "1.0.0", "");
		act = Robolectric.buildActivity(Activity.class).create().get();
		proxy.mProperties = null;
		proxy.roleMap = null;
		SGGameConfig config = new SGGameConfig();
		config.setProductId("demo");
		// The init answer goes into logins until setUserListener takes over, which is why logins
		// is cleared after the wait.
		proxy.initWithConfig(act, config, logins::add);
		proxy.onCreate(act);
		Await.until(() -> !logins.isEmpty());
		logins.clear();
		proxy.setUserListener(act, this);
		qg.calls.clear();
		qg.roleUpdates.clear();
		qg.setAccount(null);
		qg.setPaying(false);
		af.events.clear();
		af.values.clear();
		qk.calls.clear();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	public void onLogin(SGResult result) {
		logins.add(result);
	}

	public void onLogout(SGResult result) {
		logouts.add(result);
	}

	static void idle() {
		shadowOf(getMainLooper()).idle();
	}

	void login(String uid) {
		QGUserData user = new QGUserData();
		user.setUid(uid);
		user.setUserName("n-" + uid);
		user.setToken("t-" + uid);
		// A null uid leaves no account, which the login test expects to answer unknown.
		qg.setAccount(uid == null ? null : user);
		proxy.login(act, new Bundle());
		idle();
	}

	static Bundle role() {
		Bundle b = new Bundle();
		String[] kv = {"roleId", "r1", "roleName", "Kai", "roleLevel", "3", "zoneId", "z1", "zoneName", "Zone 1"};
		for (int i = 0; i < kv.length; i += 2) {
			b.putString(kv[i], kv[i + 1]);
		}
		return b;
	}

	static SGRoleParam level(String l) {
		SGRoleParam p = new SGRoleParam();
		p.setLevel(l);
		return p;
	}

	@Test
	public void login() throws Exception {
		login("u1");
		SGResult r = logins.get(0);
		// Code 1000 carries the user as JSON in msg, and the same uid, name and token are copied
		// into SGVar.meUser.
		assertEquals(1000, r.getCode());
		JSONObject jo = new JSONObject(r.getMsg());
		assertEquals("u1 n-u1 t-u1 xinma", String.join(" ", jo.getString("uid"), jo.getString("uname"),
				jo.getString("token"), jo.getString("channel")));
		assertEquals("u1 n-u1 t-u1", SGVar.meUser.getUid() + " " + SGVar.meUser.getUserName() + " " + SGVar.meUser.getToken());
		// A successful login shows the float view once and logs exactly one af_login event.
		assertEquals(Arrays.asList("showFloatView"), qg.calls);
		assertEquals(Arrays.asList("af_login"), af.events);
		login(null);
		assertSame(SGResult.unknown, logins.get(1));
	}

	@Test
	public void logout() {
		login("u2");
		proxy.logout(act, new Bundle());
		idle();
		assertEquals(Arrays.asList(SGResult.succ), logouts);
		// Logout answers succ and leaves the uid empty, not null.
		assertEquals("", SGVar.meUser.getUid());
	}

	@Test
	public void accountAndUserCenter() throws Exception {
		login("u5");
		QGUserData other = new QGUserData();
		other.setUid("u6");
		qg.setAccount(other);
		// With u6 as the account, changeAccount gives one logout and then a login for u6;
		// userCenter adds enterUserCenter after the second showFloatView.
		proxy.changeAccount(act, new Bundle());
		proxy.userCenter(act);
		idle();
		assertEquals(Arrays.asList(SGResult.succ), logouts);
		assertEquals("u6", new JSONObject(logins.get(1).getMsg()).getString("uid"));
		// The logout clears the user, so u6 here means onLogin came after onLogout.
		assertEquals("u6", SGVar.meUser.getUid());
		assertEquals(Arrays.asList("showFloatView", "showFloatView", "enterUserCenter"), qg.calls);
		assertTrue(proxy.isSupportChangeAccount() && proxy.isHasUserCenter());
	}

	@Test
	public void createRoleSentOnce() {
		assertNull(proxy.getRoleMap());
		// roleCreate sends updateRoleInfo with true, and each later submitExtendData sends false,
		// so the create flag goes out only once.
		proxy.roleCreate(act, level("1"));
		idle();
		proxy.submitExtendData(act, role());
		proxy.submitExtendData(act, role());
		assertEquals(Arrays.asList("updateRoleInfo:true", "updateRoleInfo:false", "updateRoleInfo:false"), qg.calls);
		// The role map keeps every bundle key; TreeMap sorts them so the string comparison is
		// stable.
		assertEquals("{roleId=r1, roleLevel=3, roleName=Kai, zoneId=z1, zoneName=Zone 1}", new TreeMap<>(proxy.getRoleMap()).toString());
	}

	@Test
	public void roleUpgradeTracksOneDigitLevels() {
		proxy.submitExtendData(act, role());
		proxy.roleUpgrade(act, level("7"));
		proxy.roleUpgrade(act, level("10"));
		idle();
		// Index 0 is the role submit. Levels 7 and 10 both reach the platform, but only 7 fires
		// af_level_achieved, with af_level as the integer 7.
		assertEquals("7 10", qg.roleUpdates.get(1).getRoleLevel() + " " + qg.roleUpdates.get(2).getRoleLevel());
		assertEquals(Arrays.asList("af_level_achieved"), af.events);
		assertEquals(7, af.values.get(0).get("af_level"));
	}

	@Test
	public void channelExtras() {
		login("u3");
		proxy.customerService(act);
		// Customer service opens before any role exists; the bean is checked later, once a role
		// has been submitted.
		assertEquals(Arrays.asList("showCustomService"), qk.calls);
		proxy.submitExtendData(act, role());
		qg.calls.clear();
		proxy.hideFloatMenu(act);
		proxy.showFloatMenu(act);
		// The share passes zone and role id through, and inviteFacebook adds nothing to qg.calls.
		proxy.gameFaceBookShare(act, "z1", "r1", "Kai", null);
		proxy.inviteFacebook(act, null);
		assertEquals(Arrays.asList("closeFloatView", "showFloatView", "callFacebookShare:z1:r1"), qg.calls);
		proxy.customerService(act);
		CustomServiceBean b = qk.lastBean;
		// The bean combines the logged-in user, the submitted role and the product code demo-code.
		assertEquals("u3 n-u3 r1 Kai Zone 1 demo-code",
				String.join(" ", b.getUid(), b.getUsername(), b.getRoleId(), b.getRoleName(), b.getRoleServerName(), b.getProductCode()));
	}

	@Test
	public void addEmojTracksPurchase() {
		proxy.submitExtendData(act, role());
		qg.setPaying(true);
		SGPayParam pay = new SGPayParam();
		pay.setItemId("com.demo.gem60");
		pay.setOrderId("order-9");
		pay.setMoney(new SGMoney(600));
		pay.setPayCallback(r -> {});
		// The paid order supplies the order id order-9 that the purchase event reports.
		proxy.payFixed(act, pay);
		idle();
		af.events.clear();
		Bundle data = new Bundle();
		data.putString("amount", "600");
		proxy.handle(act, InterType.ADD_EMOJ, data, null);
		// A null type adds no event, so exactly one af_purchase is left, with amount 600 reported
		// as revenue and price 10.
		proxy.handle(act, null, data, null);
		assertEquals(Arrays.asList("af_purchase"), af.events);
		Map<String, Object> v = af.values.get(0);
		assertEquals(Arrays.asList(10, 10, "order-9"), Arrays.asList(v.get("af_revenue"), v.get("af_price"), v.get("af_order_id")));
	}

	@Test
	public void exitHasNoChannelView() {
		boolean[] told = {false};
		// With no channel exit view, exit calls back directly.
		proxy.exit(act, () -> told[0] = true);
		idle();
		assertTrue(told[0]);
		assertFalse(proxy.has3rdExitView(act));
	}

	@Test
	public void noUserManagerMakesCallsNoOps() {
		// With no user manager, every call, including those with null bundles, is dropped: nothing
		// is logged, no listener fires, and both capability flags read false.
		proxy.setUserManager(null);
		qg.setAccount(new QGUserData());
		proxy.login(act, null);
		proxy.logout(act, null);
		proxy.userCenter(act);
		proxy.roleUpgrade(act, level("2"));
		proxy.submitExtendData(act, role());
		proxy.hideFloatMenu(act);
		proxy.customerService(act);
		proxy.gameFaceBookShare(act, "z1", "r1", "Kai", null);
		proxy.handle(act, InterType.ADD_EMOJ, null, null);
		idle();
		assertTrue(qg.calls.isEmpty() && af.events.isEmpty() && qk.calls.isEmpty() && logins.isEmpty() && logouts.isEmpty());
		assertFalse(proxy.isHasUserCenter() || proxy.isSupportChangeAccount());
	}
}
