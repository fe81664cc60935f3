/*
 * Measures text and draws it into pixel buffers that native code blends. Sizes use a Paint at 4/5
 * of the given font height; multi-line sizing counts wrapped lines by adding per-character widths
 * against a wrap width. Each draw call loads the caller's pixels into an ARGB bitmap the size of
 * draw_place, has m_draw_font draw the text at an aligned offset, reads the pixels back and hands
 * them with the rect and bitmap_ptr[0] to blendInvalidRectBuffer. The paint and the
 * left/top/right/bottom fields are rewritten by every call, so calls on one instance must not
 * overlap.
 */
package xunlei.com;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.nio.Buffer;
import java.nio.IntBuffer;

public class euiTextRender extends View{
	public euiTextRender(Context context) 
	{
		super(context);
	}

	private int left = 0, top = 0, right = 0, bottom = 0;
	private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private euiFontDraw m_draw_font = new euiFontDraw();

	/**
	 * Fills size with the measured width and ceil(bottom - top) height and always returns 0; font
	 * 21 gives text size 84/5 = 16 by integer division.
	 */
	public int GetSingleLineExtent(String show_text, int font_size, int[] size)//获取单行文本的宽高
	{
		int text_size = font_size * 4/5;

		mTextPaint.setTextSize(text_size);

		float width1 = mTextPaint.measureText(show_text);

		size[0] = (int)width1;

		Paint.FontMetrics fm = mTextPaint.getFontMetrics();

		size[1] = (int)Math.ceil(fm.bottom - fm.top);

		return 0;
	}

	/**
	 * jsize[0] comes in as the wrap width. Wider text, or text of several lines, keeps that width and
	 * gets lines*height + (lines-1)*line_space, e.g. 3 lines of 20 with spacing 4 give 68; otherwise
	 * jsize becomes one line's measured size.
	 */
	public int GetMultiLineExtent(String show_text, int font_size, int jsize[], int line_space)//获取多行文本的宽高
	{
		int m_line_num = 0, w = 0;

		mTextPaint.setTextSize(font_size);
		float extent_width = mTextPaint.measureText(show_text);

		Paint.FontMetrics fm = mTextPaint.getFontMetrics();
		int text_height = (int)Math.ceil(fm.bottom - fm.top);
		for (int i = 0; i < show_text.length(); i++)
		{
			char text_char = show_text.charAt(i);
			float get_width[] = new float[1];
			String strText1 = String.valueOf(text_char);
			mTextPaint.getTextWidths(strText1, get_width);
			if (text_char == '\n')
			{
				m_line_num++;
				w = 0;
			}
			else
			{
				w += (int)Math.ceil(get_width[0]);
				if (w > jsize[0])
				{
					m_line_num++;
					w = 0;
				}
				else if (i == show_text.length() - 1)
				{
					m_line_num++;
				}
			}
		}
		// An empty string counts no lines and measures 0, so it takes the else branch and gets (0,
		// text_height).
		if (extent_width > jsize[0] || m_line_num > 1)
		{
			jsize[1] = m_line_num * text_height + (m_line_num - 1)*line_space;
		}
		else
		{
			jsize[0] = (int)extent_width;
			jsize[1] = text_height;
		}
		return 0;
	}

	/**
	 * jsize comes in as the box used for centring and goes out as the measured text size. buffer
	 * must not hold more than draw_width*draw_height ints, or IntBuffer.put throws; a shorter one
	 * leaves the rest 0.
	 */
	public int DrawSingleLineText(String show_text, int logfont_info[], int alignment, int text_color, int bg_color, int draw_place[], int jsize[], int buffer[], int bitmap_ptr[])
	{
		Canvas cas;

		if (show_text != null)
		{
			// An empty or inverted draw_place skips all drawing and still returns 0.
			if ((draw_place[2] - draw_place[0]) > 0 && (draw_place[3] - draw_place[1]) > 0)
			{
				int shift_x = 0, shift_y = 0;
				int rect[] = new int[5];
				int font_height = logfont_info[1];
				int line_style = logfont_info[8];
				int draw_width = draw_place[2] - draw_place[0];
				int draw_height = draw_place[3] - draw_place[1];
	
				this.left = 0;
				this.top = 0;
				this.right = jsize[0];
				this.bottom = jsize[1];
	
				int text_size = font_height * 4/5;
	
				mTextPaint.setTextSize(text_size);
	
				float width1 = mTextPaint.measureText(show_text);
	
				jsize[0] = (int) width1;
	
				Paint.FontMetrics fm = mTextPaint.getFontMetrics();
	
				jsize[1] = (int) Math.ceil(fm.bottom - fm.top);
	
				// Centres vertically in the box, e.g. box height 30 and text 20 give shift_y 5.
				if ((bottom - top) > jsize[1])
				{
					shift_y = (bottom - top - jsize[1]) >> 1;
				}
	
				// 0 and unknown values align left, 1 centres, 2 aligns right; box 100 and text 60
				// give 20 or 40, and text wider than the box clamps to 0.
				switch (alignment)
				{
					default:
					case 0:
						shift_x = 0;
						break;
					case 1:
					{
						shift_x = right - left - jsize[0];
						shift_x = shift_x >> 1;
						if (shift_x < 0) shift_x = 0;
						break;
					}
					case 2:
					{
						shift_x = right - left - jsize[0];
						if (shift_x < 0) shift_x = 0;
						break;
					}
				}
				left += shift_x;
				top += ((int)(fm.descent - fm.ascent)) + shift_y;
				IntBuffer buffer_temp = IntBuffer.allocate(draw_width*draw_height);//分配内存空间
				Bitmap bitmap_temp = Bitmap.createBitmap(draw_width, draw_height, Bitmap.Config.ARGB_8888);//创建bitmap

				// The caller's pixels become the background the text is drawn over.
				buffer_temp.put(buffer);//复制已有像素数据

				((Buffer) buffer_temp).position(0);

				bitmap_temp.copyPixelsFromBuffer(buffer_temp);

				cas = new Canvas(bitmap_temp);

				m_draw_font.SetUnderline(line_style);
				m_draw_font.Init(show_text, left, top, jsize[0], jsize[1], bg_color, text_color, 0xff, text_size);
				m_draw_font.DrawSingleLineText(cas);

				rect[0] = draw_place[0]; rect[1] = draw_place[1];
				rect[2] = draw_place[2]; rect[3] = draw_place[3];

				//把bitmap转化为int
				//Java中用四个字节来表示1个int，int的第1个字节为bitmap像素最高字节AA，第2个字节为R，...,可以用 int s = (AA << 24)|(R << 16)|(G << 8)|B;来表示

				// copyPixelsFromBuffer left the position at the end as well.
				((Buffer) buffer_temp).position(0);
				bitmap_temp.copyPixelsToBuffer(buffer_temp);

				// The rect is draw_place; the composited pixels go out with bitmap_ptr[0] as the
				// native destination.
				blendInvalidRectBuffer(rect, buffer_temp.array(), bitmap_ptr[0]);
			}
		}
		return 0;
	}

	public int DrawMultiLineText(String show_text, int logfont_info[], int alignment, int text_color, int bg_color, int draw_place[], int jsize[], int line_space[], int buffer[], int bitmap_ptr[])
	{
		Canvas cas;

		if (show_text != null)
		{
			// A zero wrap width or height skips drawing and returns 0.
			if (jsize[0] != 0 && jsize[1] != 0)
			{
				if (draw_place[2] - draw_place[0] > 0 && draw_place[3] - draw_place[1] > 0)
				{
					int shift_x = 0, shift_y = 0;
					int rect[] = new int[5];
					int font_height = logfont_info[1];
					int line_style = logfont_info[8];
					int draw_width = draw_place[2] - draw_place[0];
					int draw_height = draw_place[3] - draw_place[1];

					this.left = 0;
					this.top = 0;
					// Unlike the single-line path, the box here is the whole draw area.
					this.right = draw_width;
					this.bottom = draw_height;

					int last_font_size = font_height * 4/5;

					// Besides sizing, this leaves mTextPaint at last_font_size, which the
					// getFontMetrics call below relies on; the result is then clamped to the draw
					// area.
					GetMultiLineExtent(show_text, last_font_size, jsize, line_space[0]);
					if (jsize[0] > draw_width)
					{
						jsize[0] = draw_width;
					}
					if (jsize[1] > draw_height)
					{
						jsize[1] = draw_height;
					}

					// The clamp above keeps this non-negative, e.g. area height 50 and text 30
					// give 10.
					shift_y = (bottom - top - jsize[1]) >> 1;

					switch (alignment)
					{
						default:
						case 0:
							shift_x = 0;
							break;
						case 1:
						{
							shift_x = right - left - jsize[0];
							shift_x = shift_x >> 1;
							if (shift_x < 0) shift_x = 0;
							break;
						}
						case 2:
						{
							shift_x = right - left - jsize[0];
							if (shift_x < 0) shift_x = 0;
							break;
						}
					}
					Paint.FontMetrics fm = mTextPaint.getFontMetrics();

					left += shift_x;
					top += ((int)(fm.descent - fm.ascent)) + shift_y;

					IntBuffer buffer_temp = IntBuffer.allocate(draw_width*draw_height);//分配内存空间
					Bitmap bitmap_temp = Bitmap.createBitmap(draw_width, draw_height, Bitmap.Config.ARGB_8888);//创建bitmap
					
					// Same length rule as the single-line path: at most draw_width*draw_height
					// ints.
					buffer_temp.put(buffer);//复制已有像素数据
					((Buffer) buffer_temp).position(0);
					bitmap_temp.copyPixelsFromBuffer(buffer_temp);

					cas = new Canvas(bitmap_temp);

					m_draw_font.SetUnderline(line_style);

					m_draw_font.Init(show_text, left, top, jsize[0], jsize[1], bg_color, text_color, 0xff, last_font_size);
					m_draw_font.DrawText(cas);

					rect[0] = draw_place[0]; rect[1] = draw_place[1];
					rect[2] = draw_place[2]; rect[3] = draw_place[3];

					//java中用四个字节来表示1个int，int的第1个字节为bitmap像素最高字节AA，第2个字节为R，...,可以用 int s = (AA << 24)|(R << 16)|(G << 8)|B;来表示
					((Buffer) buffer_temp).position(0);
					bitmap_temp.copyPixelsToBuffer(buffer_temp);

					blendInvalidRectBuffer(rect, buffer_temp.array(), bitmap_ptr[0]);
				}
			}
		}
		return 0;
	}
	
	public native int blendInvalidRectBuffer(int rect[], int content[], int destPtr);
}
