/*
 * Checks Thunder's repeating timers and posted events through NativeEngine.calls. Timers are
 * started with an id pair and a 20 ms period, and they tick as processTimerEvent with the same
 * pair. Calls are read after sleeping 200 ms and running the main looper.
 */
package xunlei.com;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import enginestub.NativeEngine;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class TimerEventTest {
	private static void waitAndIdle() throws InterruptedException {
		Thread.sleep(200);
		Launch.idle();
	}

	@Test
	public void timersFireUntilRemoved() throws InterruptedException {
		Thunder thunder = Launch.main();
		thunder.newTimer(3, 7, 20);
		thunder.newTimer(4, 1, 20);
		try {
			waitAndIdle();
			assertTrue(Launch.count("processTimerEvent(3, 7)") >= 2);

			// Removing one timer stops only that timer. The calls are cleared after a first wait
			// so that a tick posted before the removal is not counted.
			thunder.removeTimer(3, 7);
			waitAndIdle();
			NativeEngine.calls.clear();
			waitAndIdle();
			assertEquals(0, Launch.count("processTimerEvent(3, 7)"));
			assertTrue(Launch.count("processTimerEvent(4, 1)") >= 2);
		} finally {
			thunder.removeTimer(4, 1);
		}
	}

	@Test
	public void shutDownStopsTheTimers() throws InterruptedException {
		ActivityController<Thunder> c = Launch.start(new Intent(Intent.ACTION_MAIN));
		c.get().newTimer(5, 2, 20);
		// Destroying the activity also stops timers that were never removed.
		c.pause().stop().destroy();
		waitAndIdle();
		NativeEngine.calls.clear();
		waitAndIdle();
		assertEquals(0, Launch.count("processTimerEvent(5, 2)"));
	}

	@Test
	public void eventsReachTheEngine() {
		Thunder thunder = Launch.main();
		// newHandler posts the event instead of calling the engine at once. 0x113 reaches
		// processStandardEvent as 275 only when the looper runs.
		thunder.newHandler(0x113);
		assertTrue(NativeEngine.calls.isEmpty());
		Launch.idle();
		assertEquals("[processStandardEvent(275)]", NativeEngine.calls.toString());
	}
}
