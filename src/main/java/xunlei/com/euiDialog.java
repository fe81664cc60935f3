/*
 * Builds and shows a text-input dialog. show() puts an EditTextAutoHideVK in a RelativeLayout,
 * applies digits-only input or password masking according to inputType plus a length limit, then
 * shows an AlertDialog. OK trims the text and, if anything remains, passes it with the stored
 * widget and receiver to the native sendUpdateEvent; Cancel only dismisses. The one-argument
 * constructor leaves inputType, maxLength, widget and receiver at 0.
 */
package xunlei.com;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

public class euiDialog {
	private Context context;
	private int inputType;
	private int maxLength;
	private int widget;
	private int receiver;
	private RelativeLayout layout;
	private EditTextAutoHideVK editText;
	
	public native int sendUpdateEvent(int widget, String msg, int event_receiver);
	
	public euiDialog(Context context) {
		this.context = context;
	}

	public euiDialog(Context context, int inputType, int maxLength, int widget,
			int receiver) {
		this(context);
		this.inputType = inputType;
		this.maxLength = maxLength;
		this.widget = widget;
		this.receiver = receiver;
	}

	public void show(String title, String content, String strBtnOk,
			String strBtnCancel) {
		layout = new RelativeLayout(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_VERTICAL, 1);
		layout.setLayoutParams(params);

		editText = new EditTextAutoHideVK(context);
		RelativeLayout.LayoutParams paramsEditText = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		editText.setLayoutParams(paramsEditText);
		editText.setId(0x102);

		editText.setText(content);

		editText.setEnableVK(true);
		// Any inputType other than 1 or 2 leaves plain text entry.
		if (1 == inputType)// number
		{
			// With both flags false, only digits are accepted: no sign and no decimal point.
			editText.setKeyListener(new DigitsKeyListener(false, false));
		}
		else if (2 == inputType)// password
		{
			editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		// The limit counts characters; a maxLength of 0 blocks all typing, while preset content is
		// still shown.
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				maxLength) });
		layout.addView(editText);

		Dialog dialog = new AlertDialog.Builder(context).setTitle(title)
				.setView(layout).setPositiveButton(
						strBtnOk,
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								String content = editText.getText().toString()
										.trim();
								// For example, "  42 " sends "42", and text that is all whitespace
								// sends nothing but still closes the dialog.
								if (content.length() > 0)
									sendUpdateEvent(widget, content, receiver);
								dialog.dismiss();
							}
						}).setNegativeButton(strBtnCancel,
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).create();
		dialog.show();
	}
	
	/**
	 * Sets the raw input type on every click and touch: TYPE_NULL while enableVK is false,
	 * multi-line text otherwise.
	 */
	public class EditTextAutoHideVK extends EditText {
		private boolean enableVK;
		private Context context;
		
		public EditTextAutoHideVK(Context context) {
			super(context);
			this.context = context;
			setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(!enableVK)
					{
						setRawInputType(InputType.TYPE_NULL);
					}
					else
					{
						setRawInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);
					}
				}
			});
			setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(!enableVK)
					{
						setRawInputType(InputType.TYPE_NULL);
					}
					else
					{
						setRawInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);
					}
					// Returning false lets the normal touch handling, such as focus and the
					// cursor, still run.
					return false;
				}
			});
		}

		public boolean isEnableVK() {
			return enableVK;
		}

		public void setEnableVK(boolean enableVK) {
			this.enableVK = enableVK;
		}
	}
}
