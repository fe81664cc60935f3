/*
 * Declares the native engine's init, uninit and window-creation entry points.
 */
package xunlei.com;

public class euiEngine {
	public native int init(int[] config, Thunder window);
	public native int uninit();
	public native int createWindow();
}
