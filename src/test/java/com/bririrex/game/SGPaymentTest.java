/*
 * Runs SGGameProxy's fixed and unfixed payments after a real init against a StandInServer, then
 * checks what reached QuickGameManager, XINMAUserManagerImpl and the pay callback. Each test calls
 * init with a platform id, which registers product demo on the server and waits for the init
 * answer. submitRole then fills the role map that channel payments need. payFixed clears the
 * shared paid field, starts the payment and polls until the callback writes it, so each result
 * read comes from the current call.
 */
package com.bririrex.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.bririrex.game.model.SGGameConfig;
import com.bririrex.game.model.SGMoney;
import com.bririrex.game.model.SGPayParam;
import com.bririrex.game.model.SGResult;
import com.torrora.android.sdk.QuickGameManager;
import com.torrora.android.sdk.bean.QGOrderInfo;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import support.Await;

/** payFixed and payUnFixed as a game calls them after init; the platform comes from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SGPaymentTest {
	private final SGGameProxy proxy = SGGameProxy.instance();
	private final QuickGameManager qg = QuickGameManager.getInstance();
	private StandInServer server;
	private Activity activity;
	private SGResult paid;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// proxy and qg are singletons that keep state between tests, so the paying flag, last
		// order, Alipay status and role map are reset here; with 6001 Alipay answers unpaid until
		// a test sets 9000.
		qg.setPaying(false);
		qg.lastOrder = null;
		PayTask.setResultStatus("6001");
		proxy.roleMap = null;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void init(String platform) {
		server.addProduct("demo", platform, "s1", "1.0.0", "");
		SGGameConfig config = new SGGameConfig();
		config.setProductId("demo");
		SGResult[] answer = new SGResult[1];
		// Reset so each init on the shared proxy starts without properties left by an earlier
		// test.
		proxy.mProperties = null;
		proxy.initWithConfig(activity, config, r -> answer[0] = r);
		proxy.onCreate(activity);
		// Blocks until the init callback answers; the answer itself is not checked.
		Await.until(() -> answer[0] != null);
	}

	private void submitRole() {
		Bundle role = new Bundle();
		role.putString("roleId", "r1");
		role.putString("zoneName", "Zone 1");
		proxy.submitExtendData(activity, role);
	}

	private SGPayParam param(String payChannelType, String otherInfo) {
		SGPayParam p = new SGPayParam();
		p.setItemId("gem_01600_01");
		p.setOrderId("order-1");
		// 650 is the money sent; the channel test expects amount 6 on the order, so only the
		// whole-yuan part is passed on.
		p.setMoney(new SGMoney(650));
		p.setPayChannel("zfb");
		p.setPayChannelType(payChannelType);
		p.setOtherInfo(otherInfo);
		p.setPayCallback(r -> paid = r);
		return p;
	}

	private SGResult payFixed(SGPayParam p) {
		paid = null;
		proxy.payFixed(activity, p);
		Await.until(() -> paid != null);
		return paid;
	}

	@Test
	public void channelChargerSendsItemSubjectAndWholeYuanAndAnswersUnpaid() {
		init("7");
		submitRole();
		// paying is false, so the platform reports no payment: the answer is unknown and no order
		// id is stored on the user manager.
		assertSame(SGResult.unknown, payFixed(param(null, null)));
		QGOrderInfo order = qg.lastOrder;
		// The asserted subject is built from the item id gem_01600_01, and the amount from the 650
		// money.
		assertEquals("600元宝", order.getOrderSubject());
		assertEquals(6, order.getAmount());
		assertNull(XINMAUserManagerImpl.instance().orderId);
	}

	@Test
	public void channelChargerPaidAnswersSuccAndRecordsOrderId() {
		init("7");
		submitRole();
		qg.setPaying(true);
		assertSame(SGResult.succ, payFixed(param(null, null)));
		assertEquals("order-1", XINMAUserManagerImpl.instance().orderId);
	}

	@Test
	public void withoutRoleMapNothingIsSent() {
		init("7");
		// No submitRole, so the role map is still null from setUp; nothing will set paid reliably,
		// so the looper is idled instead of awaited.
		proxy.payFixed(activity, param(null, null));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(qg.lastOrder);
		assertSame(SGResult.unknown, paid);
	}

	@Test
	public void orderThatCannotBeBuiltAnswersUnknown() {
		init("7");
		submitRole();
		SGPayParam p = param(null, null);
		// An item id like gem60 yields no order: nothing reaches lastOrder and the answer is
		// unknown.
		p.setItemId("gem60");
		assertSame(SGResult.unknown, payFixed(p));
		assertNull(qg.lastOrder);
	}

	@Test
	public void platform1001PaysThroughAlipay() {
		init("1001");
		// Status 6001 gives code -4 and 9000 gives succ; on this platform neither call creates a
		// QuickGameManager order.
		assertEquals(-4, payFixed(param(null, "")).getCode());
		PayTask.setResultStatus("9000");
		assertSame(SGResult.succ, payFixed(param(null, "")));
		assertNull(qg.lastOrder);
	}

	@Test
	public void scaleIsReadFromOtherInfo() {
		init("1001");
		// Only a numeric scale key in otherInfo is sent; another key or non-JSON text leaves scale
		// 0. The form is URL-encoded, so scale=10 shows as scale%3D10.
		assertTrue(qrPage("{\"scale\":10}").contains("scale%3D10\""));
		assertTrue(qrPage("{\"rate\":10}").contains("scale%3D0\""));
		assertTrue(qrPage("ten").contains("scale%3D0\""));
	}

	/** The Alipay QR page shows the order's form, which holds the scale sent. */
	private String qrPage(String otherInfo) {
		// Channel type zfb_qr opens a page rather than calling back, so this waits for the started
		// activity and reads its payInfo extra.
		proxy.payFixed(activity, param("zfb_qr", otherInfo));
		Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity().getStringExtra("payInfo");
	}

	@Test
	public void payUnFixedAnswersAtOnce() {
		init("7");
		// payUnFixed answers without a server round trip, so one main-looper idle is enough to see
		// code -990000.
		proxy.payUnFixed(activity, param(null, null));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(-990000, paid.getCode());
	}
}
