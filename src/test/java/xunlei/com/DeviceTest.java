/*
 * Checks the device, network and phone facts Thunder reports and the system screens it starts,
 * under Robolectric. Each test takes a fresh activity from Launch.main, sets a value on a shadow
 * service or on Build, then calls one Thunder method and compares its result with that value. The
 * network tests reuse the activity's own ConnectivityManager and TelephonyManager, so whatever was
 * set last is what the next call reads.
 */
package xunlei.com;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import enginestub.NativeEngine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
	@Test
	public void deviceFacts() {
		Thunder thunder = Launch.main();
		DisplayMetrics dm = thunder.getResources().getDisplayMetrics();
		assertEquals(dm.widthPixels, thunder.getScreenWidth());
		assertEquals(dm.heightPixels, thunder.getScreenHeight());

		// The system info string joins SDK level, release, manufacturer and model with
		// underscores: with SDK 28 and release "9" it would read 28_9_maker_model.
		ShadowBuild.setManufacturer("maker");
		ShadowBuild.setModel("model");
		assertEquals(Build.VERSION.SDK_INT + "_" + Build.VERSION.RELEASE + "_maker_model", thunder.getSystemInfo());

		TelephonyManager tm = (TelephonyManager) thunder.getSystemService(Context.TELEPHONY_SERVICE);
		// The IMEI is the telephony device ID, returned unchanged.
		shadowOf(tm).setDeviceId("356938035643809");
		assertEquals("356938035643809", thunder.getIMEI());
	}

	@Test
	public void networkFacts() {
		Thunder thunder = Launch.main();
		ConnectivityManager cm = (ConnectivityManager) thunder.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		// By type: TYPE_MOBILE is 0, TYPE_WIFI is 1.
		String[] names = {"MOBILE", "WIFI"};
		// Each network is registered under its type number, so getConInfo(i) can be checked
		// against names[i]; newInstance takes no name, so mTypeName is set by reflection.
		for (int type = 0; type < names.length; type++) {
			NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
			ReflectionHelpers.setField(info, "mTypeName", names[type]);
			shadowOf(cm).setNetworkInfo(type, info);
		}
		NetworkInfo[] all = cm.getAllNetworkInfo();
		for (int i = 0; i < names.length; i++)
			assertEquals(names[i], thunder.getConInfo(i));
		// Indexes outside getAllNetworkInfo's range, below zero or equal to its length, give null
		// and do not throw.
		assertNull(thunder.getConInfo(-1));
		assertNull(thunder.getConInfo(all.length));
		assertTrue(thunder.sd_is_net_connected());
		// With both networks replaced by disconnected ones, sd_is_net_connected must turn false;
		// having networks registered is not enough.
		for (NetworkInfo info : all)
			shadowOf(cm).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					info.getType(), 0, false, NetworkInfo.State.DISCONNECTED));
		assertFalse(thunder.sd_is_net_connected());
	}

	/**
	 * Sets the active network's type and the telephony subscriber ID and network type, then
	 * returns checkNetworkType's value. It writes to the activity's shared services, so each call
	 * overwrites the previous setup.
	 */
	private static int networkType(Thunder thunder, int type, String imsi, int netType) {
		ConnectivityManager cm = (ConnectivityManager) thunder.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
				NetworkInfo.State.CONNECTED));
		ShadowTelephonyManager tm = shadowOf((TelephonyManager) thunder.getSystemService(Context.TELEPHONY_SERVICE));
		tm.setSubscriberId(imsi);
		tm.setNetworkType(netType);
		return thunder.checkNetworkType();
	}

	@Test
	public void networkTypeBits() {
		Thunder thunder = Launch.main();
		int mobile = ConnectivityManager.TYPE_MOBILE, umts = TelephonyManager.NETWORK_TYPE_UMTS, edge = TelephonyManager.NETWORK_TYPE_EDGE;
		// The result depends on the subscriber ID's prefix and the network type together: prefix
		// 46001 gives 0x40002 with UMTS but 0x20002 with EDGE, while 46000 with UMTS and 46002
		// with EDGE both give 0x20001.
		assertEquals(0x20001, networkType(thunder, mobile, "460001234567890", umts));
		assertEquals(0x20001, networkType(thunder, mobile, "460021234567890", edge));
		assertEquals(0x40002, networkType(thunder, mobile, "460011234567890", umts));
		assertEquals(0x20002, networkType(thunder, mobile, "460011234567890", edge));
		assertEquals(0x40004, networkType(thunder, mobile, "460031234567890", edge));
		assertEquals(0x28000, networkType(thunder, mobile, "310261234567890", edge));
		assertEquals(0x48000, networkType(thunder, mobile, "310261234567890", umts));
		// With http.proxyHost set, the prefix-46001 UMTS case gives 0x10002 in place of 0x40002.
		// The property is cleared in finally so it cannot carry over to later tests in the same
		// JVM.
		System.setProperty("http.proxyHost", "proxy.example");
		try {
			assertEquals(0x10002, networkType(thunder, mobile, "460011234567890", umts));
		} finally {
			System.clearProperty("http.proxyHost");
		}
		// An active Wi-Fi network gives 0x80000 regardless of the subscriber ID; with no active
		// network at all the result is 0.
		assertEquals(0x80000, networkType(thunder, ConnectivityManager.TYPE_WIFI, "460001234567890", umts));
		shadowOf((ConnectivityManager) thunder.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals(0, thunder.checkNetworkType());
	}

	@Test
	public void phoneServices() {
		Thunder thunder = Launch.main();
		// ui_vibra_start vibrates for 1000 ms.
		thunder.ui_vibra_start();
		assertEquals(1000, shadowOf((Vibrator) thunder.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

		// Before anything is copied the clipboard reads as an empty string, not null.
		assertEquals("", thunder.getClipboard());
		((ClipboardManager) thunder.getSystemService(Context.CLIPBOARD_SERVICE)).setText("http://a.b/c");
		assertEquals("http://a.b/c", thunder.getClipboard());

		thunder.moveToBack();
		assertTrue(shadowOf(thunder).isTaskMovedToBack());

		// showNetSetting returns 0, opens the wireless settings screen and finishes the activity,
		// so a second activity is needed to check goFinish on its own.
		assertEquals(0, thunder.showNetSetting());
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(thunder).getNextStartedActivity().getAction());
		assertTrue(thunder.isFinishing());

		Thunder other = Launch.main();
		other.goFinish();
		assertTrue(other.isFinishing());
	}

	@Test
	public void openFileStartsTheViewerForItsType() {
		Thunder thunder = Launch.main();
		thunder.uiOpenFile("/sdcard/thunder/movie.MP4");
		Intent viewer = shadowOf(thunder).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		// The file URI keeps the path's case while the MIME type comes from the lowercased
		// extension, so MP4 still maps to video/mp4.
		assertEquals(Uri.fromFile(new File("/sdcard/thunder/movie.MP4")), viewer.getData());
		assertEquals("video/mp4", viewer.getType());
	}

	@Test
	public void shutDownUninitialisesTheEngine() {
		// The controller is kept so the lifecycle can be driven to destroy. Afterwards uninit()
		// must be the engine's last call and the static ui_engine must be null, so a later start
		// begins with no engine.
		ActivityController<Thunder> c = Launch.start(new Intent(Intent.ACTION_MAIN));
		c.pause().stop().destroy();
		assertEquals("uninit()", NativeEngine.calls.get(NativeEngine.calls.size() - 1));
		assertNull(Thunder.ui_engine);
	}
}
