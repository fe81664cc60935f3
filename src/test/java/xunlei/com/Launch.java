package xunlei.com;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import enginestub.NativeEngine;

import static org.robolectric.Shadows.shadowOf;

/** Starts Thunder as the host does, in a fresh process as far as the app's statics go. */
final class Launch {
	static ActivityController<Thunder> start(Intent intent) {
		// The engine outlives an activity, as in one process.
		Thunder.ui_engine = null;
		euiSingle.ui_engine = null;
		NativeEngine.calls.clear();
		intent.setClassName("xunlei.com", Thunder.class.getName());
		return Robolectric.buildActivity(Thunder.class, intent).setup();
	}

	/** A launcher start, with the engine's start-up calls cleared. */
	static Thunder main() {
		Thunder thunder = start(new Intent(Intent.ACTION_MAIN)).get();
		NativeEngine.calls.clear();
		return thunder;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static int count(String call) {
		return Collections.frequency(NativeEngine.calls, call);
	}
}
