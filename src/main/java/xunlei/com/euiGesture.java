package xunlei.com;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Listens to euiScreen's GestureDetector. A scroll reaches native code as a drag at the finger's
 * position and a fling as a direction key. Nothing else is consumed, so a plain press and release
 * still reach convertMouse.
 */
public class euiGesture extends GestureDetector.SimpleOnGestureListener {
	private euiScreen screen;

	public euiGesture(euiScreen aScreen)
	{
		screen = aScreen;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		screen.ui_event.sendDragEvent(screen, (int)e2.getX(), (int)e2.getY());
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		// Screen y grows downward, so it is negated to make up a positive angle.
		screen.ui_event.convertTrackBall(screen, Math.atan2(-velocityY, velocityX));
		return true;
	}
}
