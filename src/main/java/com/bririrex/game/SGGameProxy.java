/*
 * Singleton that sets up the SDK from a game config. It loads "<productId>.properties" first from
 * META-INF inside the installed APK and otherwise from the assets. It then copies config and
 * property values into the static SGVar fields and initializes SGCore. Next it uses reflection to
 * build any channel-specific activity stub, charger, user manager and exiter. For partner
 * juwanwifi it also stores the ad channel IDs in their own SharedPreferences file.
 */
package com.bririrex.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import com.bririrex.game.interf.SGActivityStubInf;
import com.bririrex.game.interf.SGChargerInf;
import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGExiterInf;
import com.bririrex.game.model.SGGameConfig;
import com.bririrex.game.model.SGVar;
import com.bririrex.game.utils.SGWriteLogService;
import com.bririrex.sdk.utils.SGUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SGGameProxy extends SGGameProxyCommon {
	private boolean initialized = true;
	public Properties mAssetProperties;
	private static SGGameProxy sInstance = null;

	private SGGameProxy() {
	}

	public static SGGameProxy instance() {
		if (sInstance == null) {
			sInstance = new SGGameProxy();
		}

		return sInstance;
	}

	public void initWithConfig(Context context, SGGameConfig gameConfig, SGCommonResult listener) {
		// Starts from the current mProperties, so if the APK has no matching entry and nothing
		// throws, an earlier non-null value is kept and the asset fallback is skipped.
		Properties properties = mProperties;
		String productId = gameConfig.getProductId();
		// For productId "123" this is "META-INF/123.properties"; the prefix match would also
		// accept something like "META-INF/123.properties.x", and the first match in zip order
		// wins.
		String file = "META-INF/" + productId + ".properties";
		ZipFile zipFile = null;
		try {
			String packageName = context.getPackageName();
			// sourceDir is the path of the installed APK, which is opened as a zip archive.
			String resourcePath = context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir;
			zipFile = new ZipFile(resourcePath);
			for (Enumeration<? extends ZipEntry> entries = zipFile.entries(); entries.hasMoreElements();) {
				ZipEntry entry = entries.nextElement();
				String entryName = entry.getName();
				if (entryName.startsWith(file)) {
					properties = new Properties();
					properties.load(zipFile.getInputStream(entry));
					break;
				}
			}
		} catch (Exception e) {
			// Any failure (an unknown package, an unreadable zip, a bad properties file) nulls
			// properties and so forces the asset lookup below.
			properties = null;
			e.printStackTrace();
		} finally {
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// 用文件配置方式在META-INF下设置时，是在ZipFile里面读取；
		// 如果不加MRTA-INF扩展名，则在这里面读取
		if (properties == null) {
			properties = new Properties();
			AssetManager assetManager = context.getAssets();
			// The asset file sits at the assets root, for example "123.properties"; if it is
			// missing, properties stays null.
			try (InputStream input = assetManager.open(productId + ".properties")) {
				properties.load(input);
			} catch (IOException e) {
				properties = null;
				e.printStackTrace();
			}
		}

		// mProperties may end up null, which the property branch below checks for.
		mProperties = properties;
		this.setInitCallBack(listener);

		SGVar.gameConfig = gameConfig;
		SGVar.location = gameConfig.getLocation();
		SGVar.productId = gameConfig.getProductId();
		SGVar.signKey = gameConfig.getSignKey();
		SGVar.orientation = gameConfig.getOrientation();
		SGVar.enableDebug = gameConfig.isDebugState();
		SGVar.dataAnaChannel = gameConfig.getChannelAnaDataKey();
		SGVar.snsChannelParameter = gameConfig.getChannelParameter();
		SGVar.isSupportLogout = gameConfig.isSupportLogout();

		// 设置Utils中的Debug,使Utils中的log输出依赖于SGVar.enableDebug中的值
		SGUtils.enableDebug(SGVar.enableDebug);

		//从配置文件获取渠道和广告商标识
		if (mProperties != null) {
			String advertiseChannel = "";
			if (!SGUtils.isNullOrEmpty(mProperties.getProperty("adChannelId"))) {
				advertiseChannel = mProperties.getProperty("adChannelId");
				SGVar.advertiseId = advertiseChannel;
			}
			// Each ad ID is set only when its property is non-empty, so otherwise SGVar keeps its
			// earlier value.
			if (!SGUtils.isNullOrEmpty(mProperties.getProperty("adChannelChildId"))) {
				advertiseChannel = mProperties.getProperty("adChannelChildId");
				SGVar.adChannelChildId = advertiseChannel;
			}
			// Missing keys fall back to an empty version and partner, and channel gardatro.
			SGVar.version = mProperties.getProperty("version", "");
			SGVar.channel = mProperties.getProperty("channel", "gardatro");
			SGVar.partner = mProperties.getProperty("partner", "");
		} else {
			// Without properties, version 1.6.3 and channel gardatro are used, and partner keeps its
			// earlier value.
			SGVar.version = "1.6.3";
			SGVar.channel = "gardatro";
		}
		
		SGCore.instance().init(context.getApplicationContext(), null);
		
		SGWriteLogService.getInstance().writeLog("1、initWithConfig------debug:" + SGVar.enableDebug + "----location:" + SGVar.location);

		Class<?> activityStubClass = null;
		Class<?> chargerClass = null;
		Class<?> userManagerClass = null;
		Class<?> exiterClass = null;

		String channel = SGVar.channel;
		// Channel xinma loads com.bririrex.game.XINMAActivityStubImpl, XINMACharger,
		// XINMAUserManagerImpl and XINMAExiter. Empty or gardatro loads none. Locale.ENGLISH keeps
		// upper-casing independent of the device locale.
		if (!SGUtils.isNullOrEmpty(channel) && !"gardatro".equals(channel)) {
			String channelLocal = channel.toUpperCase(Locale.ENGLISH);

			activityStubClass = SGUtils.classFrom("com.bririrex.game." + channelLocal + "ActivityStubImpl");
			chargerClass = SGUtils.classFrom("com.bririrex.game." + channelLocal + "Charger");
			userManagerClass = SGUtils.classFrom("com.bririrex.game." + channelLocal + "UserManagerImpl");
			exiterClass = SGUtils.classFrom("com.bririrex.game." + channelLocal + "Exiter");
		}
		// One try covers all four: if one newInstance or cast throws (for example a class with no
		// public no-arg constructor), the setters after it are skipped.
		try {
			if (activityStubClass != null) {
				SGActivityStubInf activityStub = (SGActivityStubInf)activityStubClass.newInstance();
				setActivityStub(activityStub);
			}
			if (chargerClass != null) {
				SGChargerInf charger = (SGChargerInf)chargerClass.newInstance();
				setCharger(charger);
			}
			if (userManagerClass != null) {
				// The user manager is kept as a plain Object; the role and user-center tasks cast
				// it to SGUserManagerInf when they run.
				Object userManager = userManagerClass.newInstance();
				setUserManager(userManager);
			}
			if (exiterClass != null) {
				SGExiterInf exiter = (SGExiterInf)exiterClass.newInstance();
				setExiter(exiter);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		//将广告商信息保存到为其定制的sp内
		if("juwanwifi".equals(SGVar.partner)) {
			String channelId = SGVar.advertiseId;
			String channelChildId = SGVar.adChannelChildId;
			//存进preferences
			SharedPreferences sp = context.getSharedPreferences("juwanwifi.config", Context.MODE_MULTI_PROCESS | Context.MODE_WORLD_READABLE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("channelId", channelId);
			editor.putString("channelChildId", channelChildId);
			// commit writes to disk on the calling thread, and its boolean result is ignored.
			editor.commit();
		}
	}
}
