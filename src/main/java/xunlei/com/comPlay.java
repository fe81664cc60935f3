package xunlei.com;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Opens a file in the viewer for its type, which the file's extension gives.
 */
public class comPlay {
	public void uiOpenFile(String strPath, Activity activity)
	{
		String ext = strPath.substring(strPath.lastIndexOf('.') + 1).toLowerCase();
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(strPath)), type);
		activity.startActivity(intent);
	}
}
