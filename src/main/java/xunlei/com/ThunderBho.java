/*
 * Extracts an intent's data URI, skipping plain launches and history launches, appends a
 * CRLF-and-tabs suffix, and passes it to native code.
 */
package xunlei.com;

import android.content.Intent;

public class ThunderBho {
	
	public String getBhoUri(Intent intent) {
		String str;
		
		String action = intent.getAction();
		if (Intent.ACTION_MAIN.equals(action)) {
			str = null;
		}
		else {
			int flags = intent.getFlags();
			if ((flags & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
				str = null;
			}
			else {
				str = intent.getDataString();
				if (null != str) {
					str = str + "\r\n\t\t\t";
				}
			}
		}
		
		return str;
	}
	
	public native int	sendBhoUriToThunder(String str);
}
