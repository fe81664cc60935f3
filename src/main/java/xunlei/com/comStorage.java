package xunlei.com;

/**
 * fileList creates one after its dialog is shown; it holds nothing.
 */
public class comStorage {
}
