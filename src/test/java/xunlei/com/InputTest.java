/*
 * Feeds synthetic touch, key and trackball events to Thunder and its euiScreen, and checks the
 * calls that reach NativeEngine.calls, in order. Touch times are offsets from one fixed down time,
 * so the gap between events decides whether the gesture detector sees a slow drag or a fling. Each
 * case clears the recorded calls first, so only its own events are compared.
 */
package xunlei.com;

import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import android.content.Intent;
import enginestub.NativeEngine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InputTest {
	private static void touch(euiScreen screen, long t, int action, float x, float y) {
		// Every event in a gesture shares this down time and t is the offset from it. A 2000 ms
		// gap makes a slow move; 10 ms steps make a fling.
		long down = 1000;
		screen.dispatchTouchEvent(MotionEvent.obtain(down, down + t, action, x, y, 0));
	}

	@Test
	public void dragFlingAndTapReachTheEngine() {
		euiScreen screen = Launch.main().getScreen();

		touch(screen, 0, MotionEvent.ACTION_DOWN, 50, 50);
		touch(screen, 300, MotionEvent.ACTION_MOVE, 50, 120);
		touch(screen, 2000, MotionEvent.ACTION_UP, 50, 120);
		// In a slow drag, the press, the move and the release each give one callTouch, with codes
		// 513, 529 and 514, and no key call follows.
		assertEquals(Arrays.asList("callTouch(50, 50, 513)", "callTouch(50, 120, 529)", "callTouch(50, 120, 514)"),
				NativeEngine.calls);

		NativeEngine.calls.clear();
		// The finger rises 50 px every 10 ms, fast enough to fling. Only the last call is checked,
		// because the scrolls before it also produce touch calls.
		touch(screen, 0, MotionEvent.ACTION_DOWN, 50, 300);
		touch(screen, 10, MotionEvent.ACTION_MOVE, 50, 250);
		touch(screen, 20, MotionEvent.ACTION_MOVE, 50, 200);
		touch(screen, 30, MotionEvent.ACTION_UP, 50, 150);
		// An upward fling gives the up key.
		assertEquals("callKeyDown(" + euiEvent.EVK_UP + ", 0)", NativeEngine.calls.get(NativeEngine.calls.size() - 1));

		NativeEngine.calls.clear();
		// A press and release at one spot with no move gives just the two touch calls, with no
		// drag and no key.
		touch(screen, 0, MotionEvent.ACTION_DOWN, 7, 9);
		touch(screen, 50, MotionEvent.ACTION_UP, 7, 9);
		assertEquals(Arrays.asList("callTouch(7, 9, 513)", "callTouch(7, 9, 514)"), NativeEngine.calls);
	}

	/**
	 * Moves by (dx, dy) twice in 10 ms steps, so the fling's velocity points along (dx, dy).
	 */
	private static void fling(euiScreen screen, int dx, int dy) {
		touch(screen, 0, MotionEvent.ACTION_DOWN, 150, 200);
		touch(screen, 10, MotionEvent.ACTION_MOVE, 150 + dx, 200 + dy);
		touch(screen, 20, MotionEvent.ACTION_UP, 150 + 2 * dx, 200 + 2 * dy);
	}

	@Test
	public void flingDirectionsFollowTheAngle() {
		euiScreen screen = Launch.main().getScreen();
		// Each row is dx, dy and the expected key. The small cross component shows that the key
		// follows the angle: (-60, 5) is nearly straight left, and (5, 60) counts as down because
		// screen y grows downward.
		int[][] flings = { { -60, 5, euiEvent.EVK_LEFT }, { 60, -5, euiEvent.EVK_RIGHT }, { 5, 60, euiEvent.EVK_DOWN } };
		for (int[] f : flings) {
			NativeEngine.calls.clear();
			fling(screen, f[0], f[1]);
			assertEquals("callKeyDown(" + f[2] + ", 0)", NativeEngine.calls.get(NativeEngine.calls.size() - 1));
		}
	}

	/**
	 * Sends a down and then an up for the same code, so each mapped key must give exactly
	 * callKeyDown followed by callKeyUp.
	 */
	private static void press(Thunder thunder, int code) {
		thunder.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
		thunder.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	@Test
	public void keysReachTheEngineAsOneDownAndOneUp() {
		Thunder thunder = Launch.main();
		// ENTER and DPAD_CENTER both map to EVK_ENTER. Letter and digit keys reach the engine as
		// their characters, here 'I' and '1'.
		int[][] keys = { { KeyEvent.KEYCODE_DPAD_UP, euiEvent.EVK_UP }, { KeyEvent.KEYCODE_DPAD_LEFT, euiEvent.EVK_LEFT },
				{ KeyEvent.KEYCODE_ENTER, euiEvent.EVK_ENTER }, { KeyEvent.KEYCODE_DPAD_CENTER, euiEvent.EVK_ENTER },
				{ KeyEvent.KEYCODE_MENU, euiEvent.EVK_MENU }, { KeyEvent.KEYCODE_DEL, euiEvent.EVK_BACK },
				{ KeyEvent.KEYCODE_CALL, euiEvent.EVK_YES }, { KeyEvent.KEYCODE_I, 'I' }, { KeyEvent.KEYCODE_1, '1' } };
		for (int[] key : keys) {
			NativeEngine.calls.clear();
			press(thunder, key[0]);
			assertEquals(Arrays.asList("callKeyDown(" + key[1] + ", 0)", "callKeyUp(" + key[1] + ", 0)"), NativeEngine.calls);
		}

		assertFalse(shadowOf(thunder).isTaskMovedToBack());
		// BACK is consumed and moves the task to the back. The check just before shows the earlier
		// keys did not do this.
		assertTrue(thunder.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(shadowOf(thunder).isTaskMovedToBack());
	}

	@Test
	public void trackballPressAndMovesGiveDpadKeys() {
		euiScreen screen = Launch.main().getScreen();
		long t = SystemClock.uptimeMillis();
		float[][] moves = { { 0, -1 }, { 0, 1 }, { 1, 0 }, { -1, 0 }, { 0.2f, 0.1f } };
		// A trackball press and release give code 14 down and then up. Each unit move gives a
		// single key-down, and the final (0.2, 0.1) move gives no call at all.
		screen.onTrackballEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
		screen.onTrackballEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
		for (float[] m : moves)
			screen.onTrackballEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, m[0], m[1], 0));
		assertEquals(Arrays.asList("callKeyDown(14, 0)", "callKeyUp(14, 0)", "callKeyDown(38, 0)", "callKeyDown(40, 0)",
				"callKeyDown(39, 0)", "callKeyDown(37, 0)"), NativeEngine.calls);
	}

	@Test
	public void rotationSwitchesTheLayout() {
		ActivityController<Thunder> c = Launch.start(new Intent(Intent.ACTION_MAIN));
		Thunder thunder = c.get();
		// After switching to landscape and sending the configuration change, the activity instance
		// is the same one, and callSwitch is called exactly once.
		RuntimeEnvironment.setQualifiers("+land");
		c.configurationChange(new Configuration(thunder.getResources().getConfiguration()));
		assertSame(thunder, c.get());
		assertEquals(1, Launch.count("callSwitch()"));
	}
}
