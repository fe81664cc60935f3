/*
 * A view whose pixels come from native code: onDraw sizes an int array to the whole view, has
 * getInvalidRectBuffer fill it, draws it as the bitmap, then empties dirtyRect. invalidateRect
 * grows dirtyRect by union before invalidating it, so requests made between draws merge into one
 * area. Touches go first to a GestureDetector; any it does not consume become integer coordinates
 * for ui_event.convertMouse. Trackball presses and moves become D-pad key codes passed to
 * ui_event.convertKey.
 */
package xunlei.com;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

public class euiScreen extends View
{
	public Rect dirtyRect = new Rect() ;
	public euiEvent ui_event = new euiEvent() ;
	public Object iWindow;
	private GestureDetector gestureDetector;
	public euiScreen(Context context) 
	{
		super(context);
		euiGesture gestureListener = new euiGesture(this);
        gestureDetector = new GestureDetector(gestureListener);	
	}
	
	@Override 
	public void onDraw(Canvas canvas) {
		
		
		// Five slots, but only the first four are set, to the whole view from (0,0) to
		// (width,height); the fifth stays 0.
		int rect[] = new int[5];
		int width = getWidth();
		int height = getHeight();
		// One int per pixel with a row stride of width, matching the drawBitmap call below.
		int content[] = new int[width*height];
		rect[0] = 0;
		rect[1] = 0;
		rect[2] = width ;
		rect[3] = height ;
		getInvalidRectBuffer(rect,content);//获得无效区域颜色数据
		canvas.drawBitmap(content, 0, width, 0, 0, width, height, true, null);
		// Emptied after each draw so the next union starts over, since Rect.union on an empty rect
		// just takes the new one.
		dirtyRect.set(0,0,0,0);
	}

	public void setWindow(Object win)
	{
		iWindow = win;
	}
	
	/**
	 * Example: dirty (0,0,10,10) plus invalidateRect(20,20,30,30) gives (0,0,30,30), so one redraw
	 * covers both areas.
	 */
	public void invalidateRect(int l, int t, int r, int b)//设置无效区域，加载的无效区域不能直接画，实际上画无效区的并集
	{
		dirtyRect.union(l, t, r, b);
		invalidate(dirtyRect);
	}

	public native int getInvalidRectBuffer(int rect[], int content[]) ;//取得上次无效区域的颜色数据
	
	@Override
    public boolean onTouchEvent(MotionEvent event) {
        // A gesture the detector consumes skips mouse conversion; the method returns true either
        // way so the view keeps getting the rest of the touch stream.
        if (gestureDetector.onTouchEvent(event))
            return true;
        else
        {
        	int x = (int)event.getX();
            int y = (int)event.getY();
            ui_event.convertMouse(this, x, y, event) ;
        }
        return true;
	}
	
	
	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		final int tBallAct = event.getAction();
		
		switch(tBallAct){
		
		case MotionEvent.ACTION_DOWN:

			ui_event.convertKey(this, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, null);
			break;
		case MotionEvent.ACTION_UP:

			ui_event.convertKey(this, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER, null);
			break;
		case MotionEvent.ACTION_MOVE:
			
			double deltax = event.getRawX();
			// Y is negated so upward motion reads positive; the larger axis wins and must pass
			// 0.3, e.g. x=0.1, y=-0.5 gives deltay 0.5 and DPAD_UP.
			double deltay = 0 - event.getRawY();
			
			if(Math.abs(deltay) > Math.abs(deltax))
			{
				if(deltay > 0.3 )
				{
					
					ui_event.convertKey(this, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP, null);
				}
				else if(deltay < -0.3)
				{
					ui_event.convertKey(this, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, null);
				}
			}
			else
			{
				if(deltax > 0.3)
				{
					ui_event.convertKey(this, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, null);
				}
				else if(deltax < -0.3)
				{
					ui_event.convertKey(this, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT, null);
				}
			}
			break;
		}
		// The super result is ignored; the event is always reported handled.
		super.onTrackballEvent(event);
		return true;
	}
	
	public void switchLayout()
	{
		ui_event.callSwitch(this);
	}
	
}
