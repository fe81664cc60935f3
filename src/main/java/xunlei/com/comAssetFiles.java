/*
 * Copies a chosen subset of the bundled assets into a target folder only once. copyResource first
 * checks for the end.dat marker there; if the marker is missing, fastXcopy copies the files
 * through copyOneFile, and the marker is written only when that returns 0, so a failed copy is
 * tried again on the next call. Results are codes: 0 for success, -1 when the target directory
 * cannot be created, and -9 for I/O failures.
 */
package xunlei.com;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/*
 将assets下的资源文件夹拷贝到用户指定的目录下
 */

public class comAssetFiles {
	/**
	 * Written last, so its presence means an earlier copy finished.
	 */
	final String END_RES_FILE = "end.dat";

	/*
	 传入AssetManager实例and存放资源文件的目标目录
	 存在返回0，否则返回错误代码 
	 */
	public int copyResource(AssetManager assets, String targetFolder) {
		int nRet = 0;

		if (!this.needCopyResourceFile(targetFolder)) {
			return nRet;
		}

		nRet = fastXcopy(assets, "", targetFolder);
		if (nRet == 0) {
			nRet = this.addEndFile(targetFolder);
		}

		return nRet;
	}

	private int addEndFile(String targetFolder) {
		int nRet = 0;

		try {
			String destPath = targetFolder + "/" + END_RES_FILE;
			FileOutputStream fos = new FileOutputStream(destPath);
			// The content is a single zero byte; only the file's existence is ever checked.
			fos.write(0);
			fos.close();
		} catch (IOException e) {
			Log.i("addEndFile", "IOException:" + e.getMessage());
			nRet = -9;
		}

		return nRet;
	}

	private boolean needCopyResourceFile(String targetFolder) {
		File file = new File(targetFolder + "/" + END_RES_FILE);
		return !file.exists();
	}

	private boolean isOurResourceDir(String str) {
		// "image" is matched as a prefix, so folders named "image" and "images" both qualify.
		return str.equals("") || str.equals("audios") || str.startsWith("image");
	}

	private boolean isExcludedFile(String parentPath, String FileName) {
		if (parentPath.equals("images")) {
			if (FileName.startsWith("android") || FileName.startsWith("combobox")) {
				return true;
			}
		}
		return false;
	}

	private int copyOneFile(AssetManager assets, String src, String dest) {
		int nRet = 0;

		try {
			File file = new File(dest);
			if (file.exists()) {
				file.delete();
			}
			// The whole asset is read into memory, sized by available(), until it is full or the
			// stream ends.
			InputStream is = assets.open(src);
			int iLen = is.available();
			// An asset whose available() is 0 yields an empty destination file.
			byte[] arr = new byte[iLen];
			int readRet = 0, n;
			while (readRet < iLen && (n = is.read(arr, readRet, iLen - readRet)) > 0)
				readRet += n;
			FileOutputStream fos = new FileOutputStream(dest);
			fos.write(arr, 0, readRet);
			fos.close();
			is.close();
		} catch (IOException e) {
			Log.i("copyOneFile", "IOException:" + e.getMessage());
			nRet = -9;
		}

		return nRet;
	}

	private int mkDir(String dest) {
		File file = new File(dest);
		if (!file.exists()) {
			if (!file.mkdirs()) {
				return -1;
			}
		}
		return 0;
	}

	/**
	 * Copies top-level "gougou*" files, plus one level of the "", "audios" and "image*" folders.
	 * The listing, the root mkdir or any file that fails to copy sets the result; the other files
	 * are still tried.
	 */
	private int fastXcopy(AssetManager assets, String src, String dest) {
		int nRet = 0;

		try {
			String[] filearr = assets.list(src);
			// The asset listing comes before the directory is created, so a failed listing returns
			// -9 without creating anything.
			nRet = this.mkDir(dest);
			if (nRet != 0) {
				return nRet;
			}

			for (int i = 0; i < filearr.length; i++) {
				String strTemp = filearr[i];

				if (strTemp.startsWith("gougou")) {
					String realDest = dest + "/" + strTemp;
					if (this.copyOneFile(assets, strTemp, realDest) != 0)
						nRet = -9;

				} else if (this.isOurResourceDir(strTemp)) {
					String targetFolder = dest + "/" + strTemp;
					this.mkDir(targetFolder);

					// The folder name is used as a path relative to the asset root, which holds
					// because this method is called with the root.
					String filearr2[] = assets.list(strTemp);
					for (int j = 0; j < filearr2.length; j++) {
						String strLevel2 = filearr2[j];
						if (this.isExcludedFile(strTemp, strLevel2)) {
							continue;
						}

						String realSrc = strTemp + "/" + strLevel2;
						// For example, "audios/a.mp3" is copied to targetFolder + "/audios/a.mp3".
						String realDest = dest + "/" + realSrc;
						if (this.copyOneFile(assets, realSrc, realDest) != 0)
							nRet = -9;

					}
				}
			}
		} catch (IOException e) {
			Log.i("fastXcopy", "IOException:" + e.getMessage());
			nRet = -9;
		}

		return nRet;
	}
}
