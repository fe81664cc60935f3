/*
 * Checks how euiScreen tracks dirty rectangles and draws the engine's framebuffer. Also checks the
 * Thunder calls that show, hide, place, size and tear down the view, and that create and fill edit
 * boxes.
 */
package xunlei.com;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import enginestub.NativeEngine;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest {
	@Test
	public void invalidRectsUniteAndDrawingPaintsTheEnginePixels() {
		euiScreen screen = Launch.main().getScreen();
		// Dirty rectangles are united: (10,10,20,20) and (30,5,40,15) give (10,5,40,20).
		screen.invalidateRect(10, 10, 20, 20);
		screen.invalidateRect(30, 5, 40, 15);
		assertEquals(new Rect(10, 5, 40, 20), screen.dirtyRect);

		Arrays.fill(NativeEngine.framebuffer, 0xff00ff00);
		// The framebuffer is stored row by row with NativeEngine.width pixels per row, so index
		// width * 3 + 2 is x 2, y 3. Drawing copies it to the canvas and then empties the dirty
		// rectangle.
		NativeEngine.framebuffer[NativeEngine.width * 3 + 2] = 0xffff0000;
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		assertEquals(0xff00ff00, bitmap.getPixel(screen.getWidth() - 1, screen.getHeight() - 1));
		assertEquals(0xffff0000, bitmap.getPixel(2, 3));
		assertTrue(screen.dirtyRect.isEmpty());
	}

	@Test
	public void viewIsShownHiddenLaidOutAndSized() {
		Thunder thunder = Launch.main();
		euiScreen screen = thunder.getScreen();
		thunder.setViewInvisible();
		assertEquals(View.INVISIBLE, screen.getVisibility());
		thunder.setViewVisible();
		assertEquals(View.VISIBLE, screen.getVisibility());

		thunder.setViewRect(5, 6, 105, 206);
		assertEquals(new Rect(5, 6, 105, 206), new Rect(screen.getLeft(), screen.getTop(), screen.getRight(), screen.getBottom()));
		// setViewSize keeps the left and top that setViewRect set and changes only the width and
		// height, to 50 and 60.
		thunder.setViewSize(50, 60);
		assertEquals(new Rect(5, 6, 55, 66), new Rect(screen.getLeft(), screen.getTop(), screen.getRight(), screen.getBottom()));

		screen.setAnimation(new AlphaAnimation(0, 1));
		// destroyView clears the animation that was set on the screen.
		thunder.destroyView();
		assertNull(screen.getAnimation());
	}

	@Test
	public void editBoxesAreLaidOutAndFilled() {
		Thunder thunder = Launch.main();
		EditText edit = thunder.newEdit(1, 2, 81, 42);
		assertEquals(new Rect(1, 2, 81, 42), new Rect(edit.getLeft(), edit.getTop(), edit.getRight(), edit.getBottom()));
		assertEquals(0, thunder.setEditContent(edit, "abc"));
		assertEquals("abc", edit.getText().toString());
		// setEditContent returns 0 for an EditText and 1 for any other object.
		assertEquals(1, thunder.setEditContent(new Object(), "abc"));
	}
}
