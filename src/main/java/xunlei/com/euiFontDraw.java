package xunlei.com;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws text for euiTextRender over the pixels already in the canvas. top is the first line's
 * baseline; the text is clipped to the box of width by height whose top is the line's ascent.
 */
public class euiFontDraw {
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String text;
	private int left, top, width, height;

	public void SetUnderline(int line_style)
	{
		mPaint.setUnderlineText(line_style != 0);
	}

	/**
	 * bg_color is not painted: the text goes over what the bitmap already holds.
	 */
	public void Init(String show_text, int left, int top, int width, int height, int bg_color, int text_color, int alpha, int text_size)
	{
		this.text = show_text;
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
		mPaint.setColor(text_color);
		mPaint.setAlpha(alpha);
		mPaint.setTextSize(text_size);
	}

	public void DrawSingleLineText(Canvas canvas)
	{
		canvas.save();
		clipToBox(canvas);
		canvas.drawText(text, left, top, mPaint);
		canvas.restore();
	}

	public void DrawText(Canvas canvas)
	{
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		int line_height = (int)Math.ceil(fm.bottom - fm.top);
		int y = top, start = 0, w = 0;

		canvas.save();
		clipToBox(canvas);
		// Lines end where GetMultiLineExtent counts them: at '\n', and after the character that
		// takes the line past the width.
		for (int i = 0; i < text.length(); i++)
		{
			if (text.charAt(i) == '\n')
			{
				canvas.drawText(text, start, i, left, y, mPaint);
				start = i + 1;
				y += line_height;
				w = 0;
				continue;
			}
			w += (int)Math.ceil(mPaint.measureText(text, i, i + 1));
			if (w > width)
			{
				canvas.drawText(text, start, i + 1, left, y, mPaint);
				start = i + 1;
				y += line_height;
				w = 0;
			}
		}
		if (start < text.length())
			canvas.drawText(text, start, text.length(), left, y, mPaint);
		canvas.restore();
	}

	private void clipToBox(Canvas canvas)
	{
		float box_top = top + mPaint.ascent();
		canvas.clipRect(left, box_top, left + width, box_top + height);
	}
}
