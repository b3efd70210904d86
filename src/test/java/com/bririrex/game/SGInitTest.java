/*
 * Robolectric tests that drive the singleton SGGameProxy through initWithConfig and onCreate
 * against a local test server, collecting every SGResult it reports. Because the proxy is shared,
 * setUp resets its cached properties, its retry counter and the calls recorded by the channel
 * classes before each test. Tests override the proxy's properties by writing
 * META-INF/<id>.properties into a temporary zip set as the app's sourceDir.
 */
package com.bririrex.game;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.bririrex.game.model.SGGameConfig;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGVar;
import com.qk.plugin.customservice.QKCustomService;
import com.torrora.android.sdk.QuickGameManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import support.Await;

/** SGGameProxy init as a game runs it: property sources, channel classes, lifecycle, SG server answer. */
@RunWith(RobolectricTestRunner.class)
public class SGInitTest {
	/**
	 * This is the same instance in every test, so without setUp's resets, state left by one test
	 * would leak into the next.
	 */
	final SGGameProxy proxy = SGGameProxy.instance();
	final List<SGResult> answers = new ArrayList<SGResult>();
	StandInServer server;
	Activity act;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		// The values 2001, S1 Phoenix and 1.0.0 registered for product demo reappear in the
		// assertions below.
		server.addProduct("demo", "2001", "S1 Phoenix", "1.0.0", "");
		act = Robolectric.buildActivity(Activity.class).create().get();
		// Cleared so the next init loads properties again instead of reusing ones loaded by an
		// earlier test.
		proxy.mProperties = null;
		proxy.retryCount = 0;
		QuickGameManager.getInstance().calls.clear();
		QKCustomService.getInstance().calls.clear();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	void init(String productId) {
		SGGameConfig config = new SGGameConfig();
		config.setProductId(productId);
		// answers::add records each result the proxy hands back, in arrival order.
		proxy.initWithConfig(act, config, answers::add);
	}

	/** Points the app's sourceDir at a zip holding META-INF/<id>.properties. */
	void apk(String id, String props) throws Exception {
		File file = File.createTempFile("game", ".apk");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
			out.putNextEntry(new ZipEntry("META-INF/" + id + ".properties"));
			out.write(props.getBytes("utf-8"));
		}
		// Redirects the app's package path to the zip, so the proxy reads the properties file from
		// it.
		shadowOf(act.getPackageManager()).getInternalMutablePackageInfo(act.getPackageName()).applicationInfo.sourceDir = file.getPath();
	}

	@Test
	public void gameInitGetsServerName() {
		init("demo");
		proxy.onCreate(act);
		// The server answer arrives asynchronously, so the test waits for the first result instead
		// of asserting at once.
		Await.until(() -> !answers.isEmpty());
		assertEquals(1000, answers.get(0).getCode());
		// Code 1000 carries the server name as a JSON message.
		assertEquals("{\"server\":\"S1 Phoenix\"}", answers.get(0).getMsg());
		assertEquals("2001", proxy.platform);
	}

	@Test
	public void propertySources() throws Exception {
		init("demo");
		assertEquals("1.0.0", SGVar.version);
		assertEquals("xinma", SGVar.channel);
		apk("demo", "version=2.0.0\nchannel=xinma");
		init("demo");
		assertEquals("2.0.0", SGVar.version);
		// Cleared again so init("nothing") does not reuse the 2.0.0 properties; with neither a
		// file nor a product for that id, version and channel fall back to 1.6.3 and gardatro.
		proxy.mProperties = null;
		init("nothing");
		assertEquals("1.6.3", SGVar.version);
		assertEquals("gardatro", SGVar.channel);
	}

	@Test
	public void onlyChannelXinmaCreatesClasses() throws Exception {
		init("demo");
		assertTrue(proxy.activityStub instanceof XINMAActivityStubImpl);
		assertTrue(proxy.charger instanceof XINMACharger);
		assertTrue(proxy.userManager instanceof XINMAUserManagerImpl);
		assertTrue(proxy.exiterInf instanceof XINMAExiter);
		// Both a non-xinma channel and an empty channel must leave all four channel slots null.
		// The slots are nulled before each round, so an object left from the xinma run cannot pass
		// the check.
		for (String props : new String[] {"channel=gardatro", "channel="}) {
			proxy.setActivityStub(null);
			proxy.setCharger(null);
			proxy.setUserManager(null);
			proxy.setExiter(null);
			apk("demo", props);
			init("demo");
			assertNull(proxy.activityStub);
			assertNull(proxy.charger);
			assertNull(proxy.userManager);
			assertNull(proxy.exiterInf);
		}
	}

	@Test
	public void juwanwifiKeepsAdIds() throws Exception {
		apk("demo", "partner=juwanwifi\nadChannelId=ad7\nadChannelChildId=ad7-1");
		init("demo");
		// Resets the static partner so later tests do not inherit juwanwifi.
		SGVar.partner = "";
		SharedPreferences sp = act.getSharedPreferences("juwanwifi.config", 0);
		assertEquals("ad7", sp.getString("channelId", null));
		assertEquals("ad7-1", sp.getString("channelChildId", null));
	}

	@Test
	public void lifecycleReachesStandIns() {
		init("demo");
		proxy.onCreate(act);
		Await.until(() -> !answers.isEmpty());
		proxy.onStart(act);
		proxy.onRestart(act);
		proxy.onPause(act);
		proxy.onResume(act);
		proxy.onStop(act);
		proxy.onDestroy(act);
		proxy.onActivityResult(act, 5, 6, null);
		proxy.onRequestPermissionsResult(7, new String[0], new int[0]);
		// onRestart is missing from the list, so the proxy does not forward it to
		// QuickGameManager; the customer service plugin receives only resume, stop and destroy.
		assertEquals(Arrays.asList("onCreate", "onStart", "onPause", "onResume", "onStop", "onDestroy",
				"onActivityResult:5:6", "onRequestPermissionsResult:7"), QuickGameManager.getInstance().calls);
		assertEquals(Arrays.asList("onResume", "onStop", "onDestroy"), QKCustomService.getInstance().calls);
	}

	@Test
	public void failedChannelInitIsReported() throws Exception {
		// An empty productKey makes the channel init fail. The failure reaches the game
		// synchronously as the shared SGResult.unknown, with no wait needed.
		apk("demo", "channel=xinma\nproductCode=c\nproductKey=");
		init("demo");
		proxy.onCreate(act);
		assertEquals(Arrays.asList(SGResult.unknown), answers);
	}

	@Test
	public void unknownProductRetriedThenFails() throws Exception {
		// Product ghost is not registered on the server, so each init request is refused.
		apk("ghost", "channel=xinma\nproductCode=c\nproductKey=k");
		init("ghost");
		proxy.onCreate(act);
		// In rounds 1 and 2, each refusal raises retryCount and schedules a retry on the main
		// looper 3000 ms ahead; idling the looper for 3 s fires it.
		for (int round = 1; round < 3; round++) {
			int r = round;
			Await.until(() -> proxy.retryCount == r);
			assertEquals(SystemClock.uptimeMillis() + 3000, shadowOf(getMainLooper()).getNextScheduledTaskTime().toMillis());
			shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
		}
		Await.until(() -> !answers.isEmpty());
		// After the third refusal (the first request plus two retries), the game gets code -1 with
		// the server's message, and retryCount is back to 0 for the next init.
		assertEquals(-1, answers.get(0).getCode());
		assertTrue(answers.get(0).getMsg().startsWith("refused: /sg/init"));
		assertEquals(0, proxy.retryCount);
	}
}
