/*
 * Stands in for the native engine, the ten JNI libraries that Thunder loads and that are not here.
 * Robolectric shadows of the app's native methods: init keeps the Thunder it is given and
 * createWindow makes its screen through Thunder.newView; one framebuffer of the screen's size
 * serves getInvalidRectBuffer and takes blendInvalidRectBuffer; every other call is recorded in
 * order with its arguments. No engine logic beyond that.
 */
package enginestub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowView;

import java.util.ArrayList;
import java.util.List;

import xunlei.com.Thunder;
import xunlei.com.ThunderBho;
import xunlei.com.euiDialog;
import xunlei.com.euiEngine;
import xunlei.com.euiEvent;
import xunlei.com.euiFileList;
import xunlei.com.euiHandler;
import xunlei.com.euiMediaPlayer;
import xunlei.com.euiScreen;
import xunlei.com.euiTextRender;

public class NativeEngine {
	/** Each call as name(arg, arg, ...), in the order the app made them. */
	public static final List<String> calls = new ArrayList<String>();
	public static int[] framebuffer;
	public static int width, height;
	static Thunder thunder;

	static int record(String name, Object... args) {
		StringBuilder sb = new StringBuilder(name).append('(');
		for (int i = 0; i < args.length; i++)
			sb.append(i == 0 ? "" : ", ").append(args[i]);
		calls.add(sb.append(')').toString());
		return 0;
	}

	/** Copies between the framebuffer and content, row by row, inside the rectangle l, t, r, b. */
	static void copyRect(int[] rect, int[] content, boolean toFramebuffer) {
		int w = rect[2] - rect[0];
		for (int y = Math.max(rect[1], 0); y < Math.min(rect[3], height); y++)
			for (int x = Math.max(rect[0], 0); x < Math.min(rect[2], width); x++) {
				int c = (y - rect[1]) * w + (x - rect[0]), f = y * width + x;
				if (c >= content.length)
					return;
				if (toFramebuffer)
					framebuffer[f] = content[c];
				else
					content[c] = framebuffer[f];
			}
	}

	@Implements(euiEngine.class)
	public static class ShadowEuiEngine {
		@Implementation
		protected int init(int[] config, Thunder window) {
			thunder = window;
			return record("init", config.length);
		}

		@Implementation
		protected int createWindow() {
			record("createWindow");
			width = thunder.getScreenWidth();
			height = thunder.getScreenHeight();
			framebuffer = new int[width * height];
			thunder.newView(new Object());
			return 0;
		}

		@Implementation
		protected int uninit() {
			thunder = null;
			return record("uninit");
		}
	}

	@Implements(euiScreen.class)
	public static class ShadowEuiScreen extends ShadowView {
		@Implementation
		protected int getInvalidRectBuffer(int[] rect, int[] content) {
			if (framebuffer != null)
				copyRect(rect, content, false);
			return 0;
		}
	}

	@Implements(euiTextRender.class)
	public static class ShadowEuiTextRender extends ShadowView {
		@Implementation
		protected int blendInvalidRectBuffer(int[] rect, int[] content, int destPtr) {
			if (framebuffer != null)
				copyRect(rect, content, true);
			return 0;
		}
	}

	@Implements(ThunderBho.class)
	public static class ShadowThunderBho {
		@Implementation
		protected int sendBhoUriToThunder(String str) {
			return record("sendBhoUriToThunder", str);
		}
	}

	@Implements(euiDialog.class)
	public static class ShadowEuiDialog {
		@Implementation
		protected int sendUpdateEvent(int widget, String msg, int receiver) {
			return record("dialog.sendUpdateEvent", widget, msg, receiver);
		}
	}

	@Implements(euiFileList.class)
	public static class ShadowEuiFileList {
		@Implementation
		protected int sendUpdateEvent(int widget, String path) {
			return record("fileList.sendUpdateEvent", widget, path);
		}
	}

	@Implements(euiEvent.class)
	public static class ShadowEuiEvent {
		@Implementation
		protected int callSwitch(euiScreen screen) {
			return record("callSwitch");
		}

		@Implementation
		protected int callKeyDown(euiScreen screen, int key, int modifierCode) {
			return record("callKeyDown", key, modifierCode);
		}

		@Implementation
		protected int callKeyUp(euiScreen screen, int key, int modifierCode) {
			return record("callKeyUp", key, modifierCode);
		}

		@Implementation
		protected int callTouch(euiScreen screen, int x, int y, int action) {
			return record("callTouch", x, y, action);
		}
	}

	@Implements(euiHandler.class)
	public static class ShadowEuiHandler {
		@Implementation
		protected int processStandardEvent(int event) {
			return record("processStandardEvent", event);
		}

		@Implementation
		protected int processTimerEvent(int widget, int id) {
			return record("processTimerEvent", widget, id);
		}
	}

	@Implements(euiMediaPlayer.class)
	public static class ShadowEuiMediaPlayer {
		@Implementation
		protected int callPlayCompletion(int widget, int observer) {
			return record("callPlayCompletion", widget, observer);
		}

		@Implementation
		protected void callInitCompletion(int widget, int observer, int currentVolume, int maxVolume) {
			record("callInitCompletion", widget, observer, currentVolume, maxVolume);
		}
	}
}
