/*
 * Measures and draws text through Thunder's euiTextRender. Extents are written into caller arrays
 * as width then height. Drawing marks the engine's framebuffer, which the test then reads back row
 * by row.
 */
package xunlei.com;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import enginestub.NativeEngine;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class TextRenderTest {
	private static final int WHITE = 0xffffffff;

	@Test
	public void singleAndMultiLineExtents() {
		euiTextRender render = Launch.main().ui_textrender;
		int[] one = new int[2], two = new int[2];
		render.GetSingleLineExtent("Hello", 20, one);
		render.GetSingleLineExtent("HelloHello", 20, two);
		assertTrue(one[0] > 10 && one[1] > 10);
		// Doubling the text must make it more than one and a half times as wide while keeping the
		// same height.
		assertTrue(two[0] > one[0] * 3 / 2);
		assertEquals(one[1], two[1]);

		int[] fits = { 1000, 0 };
		// ext[0] carries the width limit in and the extent comes back in the same array. Text that
		// fits returns its single-line size. Wrapped text keeps the width and adds the gap, 4
		// here, between lines, so "Hello\nHello" measures two line heights plus 4.
		render.GetMultiLineExtent("Hello", 16, fits, 4);
		assertArrayEquals(one, fits);

		int[] wraps = { one[0], 0 };
		render.GetMultiLineExtent("Hello Hello Hello", 16, wraps, 4);
		assertEquals(one[0], wraps[0]);
		assertTrue(wraps[1] >= 3 * one[1] + 2 * 4);

		int[] lines = { 1000, 0 };
		render.GetMultiLineExtent("Hello\nHello", 16, lines, 4);
		assertEquals(2 * one[1] + 4, lines[1]);
	}

	/** The rows of the engine's framebuffer, within 100 columns, that the drawing changed. */
	private static int[] inkedRows(int height) {
		int first = -1, last = -1;
		for (int y = 0; y < height; y++)
			for (int x = 0; x < 100; x++)
				if (NativeEngine.framebuffer[y * NativeEngine.width + x] != WHITE) {
					first = first < 0 ? y : first;
					last = y;
				}
		return new int[] { first, last };
	}

	@Test
	public void textIsDrawnIntoTheEngineBuffer() {
		euiTextRender render = Launch.main().ui_textrender;
		Arrays.fill(NativeEngine.framebuffer, WHITE);
		// Only font[1], the size 30, is set; the rest of the array stays zero. The single line
		// gets a 100 by 40 buffer, and its ink must stay within those 40 rows.
		int[] font = new int[9];
		font[1] = 30;
		int[] buffer = new int[100 * 120];
		Arrays.fill(buffer, WHITE);

		render.DrawSingleLineText("Hi", font, 1, 0xff000000, WHITE, new int[] { 0, 0, 100, 40 }, new int[] { 100, 40 },
				Arrays.copyOf(buffer, 100 * 40), new int[1]);
		int[] single = inkedRows(120);
		assertTrue(single[0] >= 0 && single[1] < 40);

		Arrays.fill(NativeEngine.framebuffer, WHITE);
		int[] lineHeight = new int[2];
		render.GetSingleLineExtent("Hi", 30, lineHeight);
		render.DrawMultiLineText("Hello Hello Hello", font, 0, 0xff000000, WHITE, new int[] { 0, 0, 100, 120 }, new int[] { 100, 120 },
				new int[] { 4 }, buffer, new int[1]);
		int[] multi = inkedRows(120);
		// The wrapped text must span more than one line height, which shows it went onto further
		// rows.
		assertTrue(multi[1] - multi[0] > lineHeight[1]);
	}
}
