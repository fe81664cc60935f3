/*
 * Checks Thunder's start-up. The first launch copies resources to external storage before the
 * engine starts, and a failed copy ends the start with a toast. A start after shutdown initialises
 * the engine again, and VIEW links are passed on to the engine. The tests share one resource
 * folder, so each test that depends on its state deletes it first.
 */
package xunlei.com;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import enginestub.NativeEngine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	private static final File RES = new File("/sdcard/thunder/resource");

	/**
	 * Deletes a tree depth-first, because a folder can be removed only once it is empty; failed
	 * deletions are ignored.
	 */
	private static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null)
			for (File c : children)
				delete(c);
		f.delete();
	}

	@Test
	public void firstLaunchCopiesResourcesAndShowsTheEngineScreen() {
		delete(RES);
		Thunder thunder = Launch.start(new Intent(Intent.ACTION_MAIN)).get();

		assertTrue(new File(RES, "end.dat").isFile());
		// The engine gets init(4) first and createWindow() second. The screen then becomes the
		// content view, with the window set to full screen.
		assertEquals("init(4)", NativeEngine.calls.get(0));
		assertEquals("createWindow()", NativeEngine.calls.get(1));
		assertNotNull(thunder.getScreen());
		assertSame(thunder.getScreen(), shadowOf(thunder).getContentView());
		assertNotEquals(0, thunder.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertFalse(thunder.isFinishing());
	}

	@Test
	public void aStartAfterShutDownInitialisesTheEngineAgain() {
		ActivityController<Thunder> first = Launch.start(new Intent(Intent.ACTION_MAIN));
		// The first activity finishes itself and is destroyed, and that must send uninit().
		first.get().goFinish();
		first.pause().stop().destroy();
		assertTrue(NativeEngine.calls.contains("uninit()"));
		NativeEngine.calls.clear();

		// This second start is built directly, not through Launch.start, so the statics stay as
		// the shutdown left them. init still runs again, and a key reaches the engine as the third
		// call, after the two start-up calls.
		Intent main = new Intent(Intent.ACTION_MAIN).setClassName("xunlei.com", Thunder.class.getName());
		Thunder thunder = Robolectric.buildActivity(Thunder.class, main).setup().get();
		assertEquals(Arrays.asList("init(4)", "createWindow()"), NativeEngine.calls);
		assertSame(thunder.getScreen(), shadowOf(thunder).getContentView());
		thunder.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
		assertEquals("callKeyDown(" + euiEvent.EVK_DOWN + ", 0)", NativeEngine.calls.get(2));
	}

	@Test
	public void failedCopyShowsTheToastAndFinishes() throws Exception {
		delete(RES);
		// The parent folder has to exist before RES can be created as a plain file.
		RES.getParentFile().mkdirs();
		// A file where the folder belongs: the folder exists, but end.dat cannot be written in it.
		assertTrue(RES.createNewFile());
		try {
			Thunder thunder = Launch.main();
			// The start stops before the engine: the toast is shown, the activity finishes, and no
			// engine call is made.
			assertEquals("手机迅雷：\r\n文件系统有误，请确认SD卡已插入。", ShadowToast.getTextOfLatestToast());
			assertTrue(thunder.isFinishing());
			assertTrue(NativeEngine.calls.isEmpty());
		} finally {
			// RES is removed in finally so that later launches can create the folder again.
			RES.delete();
		}
	}

	@Test
	public void linksReachTheEngineWithTheSuffix() {
		// Links reach the engine with "\r\n\t\t\t" appended, both on the first start and through
		// onNewIntent.
		ActivityController<Thunder> c = Launch.start(new Intent(Intent.ACTION_VIEW, Uri.parse("http://a.b/1.torrent")));
		assertEquals(1, Launch.count("sendBhoUriToThunder(http://a.b/1.torrent\r\n\t\t\t)"));

		c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://a.b/2")));
		assertEquals(1, Launch.count("sendBhoUriToThunder(https://a.b/2\r\n\t\t\t)"));

		// A VIEW intent relaunched from recent tasks and a MAIN intent that carries data are both
		// ignored, so the count stays at two.
		Intent recents = new Intent(Intent.ACTION_VIEW, Uri.parse("http://a.b/3"));
		c.newIntent(recents.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY));
		c.newIntent(new Intent(Intent.ACTION_MAIN).setData(Uri.parse("http://a.b/4")));
		assertEquals(2, NativeEngine.calls.stream().filter(s -> s.startsWith("sendBho")).count());
	}
}
