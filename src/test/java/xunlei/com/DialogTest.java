/*
 * Drives Thunder's text-input dialog and its torrent file picker through the dialogs Robolectric
 * records. The tests click buttons and list items and check what reaches NativeEngine.calls. Each
 * click is followed by idling the main looper before the calls are read.
 */
package xunlei.com;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import enginestub.NativeEngine;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static AlertDialog dialog(Thunder thunder, String content, int inputType) {
		// The dialog is always built with limits 5, 3 and 9. The 5 is the maximum length: the
		// number box keeps 5 of 7 typed digits. The 3 and the 9 come back around the text in the
		// update event.
		thunder.newDialog("Name", content, "OK", "Cancel", inputType, 5, 3, 9);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		Launch.idle();
	}

	@Test
	public void okSendsTheTrimmedTextAndBlankOrCancelSendNothing() {
		Thunder thunder = Launch.main();
		// Surrounding spaces are trimmed, so "  ab  " is sent as ab. An all-blank OK and a Cancel
		// both send nothing, which leaves the call count at 1.
		AlertDialog d = dialog(thunder, "  ab  ", 0);
		click(d, DialogInterface.BUTTON_POSITIVE);
		assertEquals("[dialog.sendUpdateEvent(3, ab, 9)]", NativeEngine.calls.toString());
		assertFalse(d.isShowing());

		click(dialog(thunder, "   ", 0), DialogInterface.BUTTON_POSITIVE);
		click(dialog(thunder, "cd", 0), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, NativeEngine.calls.size());
	}

	@Test
	public void inputTypesAndMaximumLengthHold() {
		Thunder thunder = Launch.main();
		// 0x102 finds the dialog's text box. Input type 1 gives a digits-only box, 2 gives a
		// password box, and 0 gives neither.
		EditText number = dialog(thunder, "", 1).findViewById(0x102);
		assertTrue(number.getKeyListener() instanceof DigitsKeyListener);
		number.setText("1234567");
		assertEquals("12345", number.getText().toString());

		EditText password = dialog(thunder, "", 2).findViewById(0x102);
		assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
		EditText plain = dialog(thunder, "", 0).findViewById(0x102);
		assertFalse(plain.getKeyListener() instanceof DigitsKeyListener);
		assertFalse(plain.getTransformationMethod() instanceof PasswordTransformationMethod);
	}

	/**
	 * Reads the picker's current entries from its adapter. The same list view shows each folder's
	 * contents in place, so the result changes after every pick.
	 */
	private static List<String> items(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			names.add((String) list.getAdapter().getItem(i));
		return names;
	}

	/**
	 * Clicks an entry by name, passing its adapter position as both the position and the id.
	 */
	private static void pick(ListView list, String name) {
		int position = items(list).indexOf(name);
		list.performItemClick(null, position, position);
	}

	@Test
	public void torrentPickerBrowsesAndSendsTheChosenPath() throws Exception {
		File root = folder.getRoot();
		new File(root, "movies").mkdir();
		new File(root, "a.torrent").createNewFile();
		new File(root, "notes.txt").createNewFile();
		File torrent = new File(root, "movies/b.torrent");
		torrent.createNewFile();

		Thunder thunder = Launch.main();
		// The picker gets the folder path and 7. The 7 comes back in the update event together
		// with the chosen file's full path.
		thunder.fileList("Pick", root.getPath(), 7);
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView list = d.findViewById(1);
		List<String> top = items(list);
		// Only folders and .torrent files are listed, so notes.txt is left out. Only membership is
		// checked, not order.
		assertEquals(2, top.size());
		assertTrue(top.containsAll(Arrays.asList("movies", "a.torrent")));

		pick(list, "movies");
		// Inside a folder, a first entry is added ahead of the files; clicking position 0 brings
		// back exactly the top listing.
		assertEquals(Arrays.asList("\u8fd4\u56de\u4e0a\u4e00\u7ea7", "b.torrent"), items(list));
		list.performItemClick(null, 0, 0);
		assertEquals(top, items(list));

		pick(list, "movies");
		pick(list, "b.torrent");
		// Picking a file sends one event with its full path and closes the dialog. Opening folders
		// before that sends nothing.
		assertEquals("[fileList.sendUpdateEvent(7, " + torrent.getPath() + ")]", NativeEngine.calls.toString());
		assertFalse(d.isShowing());
	}
}
