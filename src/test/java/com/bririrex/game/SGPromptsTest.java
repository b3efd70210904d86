/*
 * Checks the dialogs and side effects SGGameProxy produces after init on platform 7. These are the
 * upgrade prompt with its download and install, notice and ad prompts driven by the product's at
 * JSON, the log upload once a user id and zone id are known, and the timed splash. init registers
 * a product whose latest version and at text decide which prompt appears, then waits for the init
 * answer. Helpers wait for the latest dialog, click views and drain the main looper, or read the
 * next started activity. The StandInServer also records uploads and can refuse them.
 */
package com.bririrex.game;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Bundle;
import android.view.*;
import android.widget.*;

import com.bririrex.game.model.*;
import com.bririrex.game.utils.SGWriteLogService;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import standin.StandInServer;
import support.Await;

/** Update, notice and ad prompts after init, log upload, splash. */
@RunWith(RobolectricTestRunner.class)
public class SGPromptsTest {
	private final SGGameProxy proxy = SGGameProxy.instance();
	private StandInServer server;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// SGVar.meUser is shared between tests; a null uid makes log upload tests start without a
		// user.
		SGVar.meUser.setUid(null);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * latest is the newest version the server reports and at the prompt JSON; only the upgrade
	 * test passes a version above 1.0.0, so the other tests see no upgrade alert.
	 */
	private void init(String latest, String at) {
		server.addProduct("demo", "7", "s1", latest, at);
		SGGameConfig config = new SGGameConfig();
		config.setProductId("demo");
		SGResult[] answer = new SGResult[1];
		proxy.mProperties = null;
		proxy.initWithConfig(activity, config, r -> answer[0] = r);
		proxy.onCreate(activity);
		Await.until(() -> answer[0] != null);
	}

	/** Lets answers arrive where nothing should happen. */
	private static void settle() throws InterruptedException {
		// A fixed wait, not a condition, because the callers expect nothing to happen; the idle
		// then runs whatever background answers posted.
		Thread.sleep(500);
		shadowOf(getMainLooper()).idle();
	}

	private static AlertDialog alert() {
		Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(View v) {
		v.performClick();
		shadowOf(getMainLooper()).idle();
	}

	private Intent started() {
		Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String json(String s) {
		// Lets tests write JSON with single quotes; a single quote inside a value would also
		// become a double quote.
		return s.replace('\'', '"');
	}

	private ImageView showAd(String imageUrl) {
		// Remembering the previous dialog lets a second showAd in one test wait for a new dialog
		// and not return the old one.
		Dialog before = ShadowDialog.getLatestDialog();
		init("1.0.0", json("{'type':'ad','ad':{'imageUrl':'" + imageUrl
				+ "','downloadUrl':['http://dl/1','http://dl/2']}}"));
		Await.until(() -> ShadowDialog.getLatestDialog() != before);
		ViewGroup layout = (ViewGroup) content(ShadowDialog.getLatestDialog());
		// Child 1 turning GONE is taken as the end of loading, success or failure; child 0 is
		// returned as the ad image.
		Await.until(() -> layout.getChildAt(1).getVisibility() == View.GONE);
		return (ImageView) layout.getChildAt(0);
	}

	private static View content(Dialog dialog) {
		return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
	}

	private void submitZone(String zoneId) {
		Bundle data = new Bundle();
		data.putString("zoneId", zoneId);
		proxy.submitExtendData(activity, data);
	}

	@Test
	public void upgradeDownloadsAndInstalls() {
		init("1.2.0", "");
		// Confirming the alert starts the download; right after the click the progress dialog is
		// the latest dialog.
		click(alert().getButton(BUTTON_POSITIVE));
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		Intent install = started();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		// The install intent points at the saved demo-<version>.apk, and the size check needs at
		// least 20000 bytes written.
		assertTrue(apk.getName().equals("demo-1.2.0.apk") && apk.length() >= 20000);
		// By the time install starts, progress sits at 100 and the dialog is closed.
		assertEquals(100, progress.getProgress());
		assertFalse(progress.isShowing());
	}

	@Test
	public void failedDownloadClosesAndToasts() {
		// Called straight away without init; the bad scheme makes the download fail, which must
		// close the progress dialog and show the failure toast.
		proxy.upgradeApkTip(activity, "bad://x.apk");
		click(alert().getButton(BUTTON_POSITIVE));
		Dialog progress = ShadowDialog.getLatestDialog();
		Await.until(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(progress.isShowing());
	}

	@Test
	public void noticeShowsAndOpensUrl() {
		init("1.0.0", json("{'type':'notice','notice':{'title':'News','content':'Event','btnMsg':'Get',"
				+ "'downloadUrl':'http://dl/get','type':1,'isClose':false}}"));
		AlertDialog notice = alert();
		assertEquals("News", shadowOf(notice).getTitle().toString());
		assertEquals("Event", shadowOf(notice).getMessage().toString());
		// isClose false makes the dialog non-cancelable; btnMsg labels the positive button, whose
		// click opens downloadUrl.
		assertFalse(shadowOf(notice).isCancelable());
		Button button = notice.getButton(BUTTON_POSITIVE);
		assertEquals("Get", button.getText().toString());
		click(button);
		assertEquals("http://dl/get", started().getDataString());
	}

	@Test
	public void adCachesImageOnceAndTapOpensFirstUrl() throws Exception {
		// The first show downloads a.png into the ad cache under bririrex; overwriting it with
		// kept and showing again proves the second show reads the cache and does not fetch again.
		ImageView image = showAd(server.url() + "/sg/ad/a.png");
		assertNotNull(image.getDrawable());
		File cached = new File(SGGameProxyCommon.getAdCacheDir(activity) + "/bririrex/a.png");
		assertTrue(cached.length() > 0);
		click(image);
		assertEquals("http://dl/1", started().getDataString());
		Files.write(cached.toPath(), "kept".getBytes());
		showAd(server.url() + "/sg/ad/a.png");
		assertEquals("kept", new String(Files.readAllBytes(cached.toPath())));
	}

	@Test
	public void failedAdImageIsNotCached() {
		// The second show can only leave a non-empty b.png if the failed first load left nothing
		// cached in its way.
		showAd("bad://ad/b.png");
		showAd(server.url() + "/sg/ad/b.png");
		assertTrue(new File(SGGameProxyCommon.getAdCacheDir(activity) + "/bririrex/b.png").length() > 0);
	}

	@Test
	public void otherTypeOrMissingKeyShowsNothing() throws Exception {
		// An unknown type and a notice type without its notice object are both ignored; settle
		// lets each answer arrive before the check that no dialog was ever shown.
		init("1.0.0", json("{'type':'video','video':{}}"));
		settle();
		init("1.0.0", json("{'type':'notice'}"));
		settle();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void logUploadedWithTokenT() throws Exception {
		init("1.0.0", "");
		// Upload needs both a uid and a zone id, so setting u1 and then submitting z1 triggers it.
		SGVar.meUser.setUid("u1");
		submitZone("z1");
		String log = new String(Files.readAllBytes(SGWriteLogService.getInstance().getLogFile().toPath()), "utf-8");
		assertTrue(log.contains("initWithConfig"));
		// uploads maps each received upload to its text; one value must equal the whole log file,
		// which already records the initWithConfig call.
		Await.until(() -> server.uploads.containsValue(log));
	}

	@Test
	public void refusedUploadSendsNothing() throws Exception {
		init("1.0.0", "");
		// With uploads refused, nothing is sent and no toast appears, so a refusal is silent.
		server.allowUpload = false;
		SGVar.meUser.setUid("u1");
		submitZone("z1");
		settle();
		assertTrue(server.uploads.isEmpty());
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void noUidOrZoneIdToasts() {
		init("1.0.0", "");
		// uid is still null from setUp, so this submit toasts; afterwards a uid with a null zoneId
		// toasts again with the same message.
		submitZone("z1");
		Await.until(() -> ShadowToast.shownToastCount() == 1);
		SGVar.meUser.setUid("u1");
		submitZone(null);
		Await.until(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("没有配置用户ID或服务器ID", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void splashShows1500msThenCallsBack() {
		// Orientation 1 uses splash_landscape and 2 uses splash_portrait as the content
		// background.
		for (int orientation = 1; orientation <= 2; orientation++) {
			boolean[] done = new boolean[1];
			SplashDialog.show(activity, orientation, () -> done[0] = true);
			Dialog splash = ShadowDialog.getLatestDialog();
			String name = orientation == 1 ? "splash_landscape" : "splash_portrait";
			assertEquals(activity.getResources().getIdentifier(name, "drawable", activity.getPackageName()),
					shadowOf(content(splash).getBackground()).getCreatedFromResId());
			// At 1499 ms the splash is still up and the callback has not run; one more millisecond
			// reaches 1500, which dismisses it and runs the callback.
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1499));
			assertTrue(splash.isShowing() && !done[0]);
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
			assertTrue(!splash.isShowing() && done[0]);
		}
	}
}
