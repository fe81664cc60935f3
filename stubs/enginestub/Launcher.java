/*
 * The host's part of a start, which Android does on a phone: launches Thunder under Robolectric
 * with the MAIN intent, or with a VIEW intent for the link given as -Dlink, and prints what
 * reached the native engine's stand-in. The test command does not run it; README.md gives the
 * command that does.
 */
package enginestub;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xunlei.com.Thunder;

@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void launch() {
		String link = System.getProperty("link");
		Intent intent = (link == null)
				? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				: new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		intent.setClassName("xunlei.com", Thunder.class.getName());
		Robolectric.buildActivity(Thunder.class, intent).setup();
		for (String call : NativeEngine.calls)
			System.out.println("engine: " + call.replace("\r", "\\r").replace("\n", "\\n").replace("\t", "\\t"));
	}
}
