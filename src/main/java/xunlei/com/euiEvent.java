/*
 * Turns Android touch, key and trackball input into integer event and key codes, and passes each
 * one with its euiScreen to a native method. Touch goes through callTouch with an E_* action code.
 * Keys go through callKeyDown or callKeyUp with a key code and a modifier word. Trackball motion
 * becomes one key-down chosen from the motion angle. The class keeps no fields, so its methods
 * need no set-up and can be called in any order. The constant tables fix the numbers these methods
 * send: E_* event codes, EFK_* modifier bits, EVK_* virtual keys and a few small enumerations.
 */
package xunlei.com;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * It is used for doing different work when the different event is invoked.
 * Android input events are converted to eui events and passed to native code.
 */
public class euiEvent
{	
	/**
	 * Reports a drag at (aX, aY) as E_MOUSEDRAG with the coordinates unchanged; the result of
	 * callTouch is dropped, so this always returns 0.
	 */
	public int sendDragEvent(euiScreen aScreen, int aX, int aY)
	{		
		callTouch(aScreen, aX, aY, E_MOUSEDRAG);	
		return 0;
	}
	
	/**
	 * Only the action is read from event; the position sent is aX and aY as given, so the caller
	 * decides which coordinates native code receives. Returns 0 whatever callTouch returns.
	 */
	public int convertMouse(euiScreen aScreen, int aX, int aY, MotionEvent event)
	{
		int iAction = event.getAction();
		// Any action not matched below, such as ACTION_CANCEL or a second pointer going down,
		// leaves iEvent at E_NULL (0), and callTouch is still made with that 0.
		int iEvent = E_NULL;
		
		switch(iAction)
		{
		case MotionEvent.ACTION_DOWN:
			iEvent = E_LBUTTONDOWN;
			break;
		case MotionEvent.ACTION_MOVE:
		    iEvent = E_MOUSEMOVE;
			break;
		case MotionEvent.ACTION_UP:
			iEvent = E_LBUTTONUP; 
			break;
		}
				
		callTouch(aScreen, aX, aY, iEvent);
		return 0;
	}
	
	/**
	 * Only aAction and aKeyCode are read; the KeyEvent argument is not used. Always returns 0,
	 * whatever the native calls return.
	 */
	public int convertKey(euiScreen aScreen,int aAction, int aKeyCode, KeyEvent event)
	{
		// Digits and letters become their characters, '0'-'9' and 'A'-'Z', as virtual keys. Other
		// keys not listed below pass on with their Android key code unchanged, so native code sees
		// Android numbering for them. ilParam stays 0, so no EFK_* modifier bits are ever sent
		// from here.
		int iwParam = aKeyCode;
		int ilParam = 0;
		// Example: KEYCODE_7 gives '0' + 7 = '7' (0x37), and KEYCODE_C gives 'A' + 2 = 'C' (0x43).
		if (aKeyCode >= KeyEvent.KEYCODE_0 && aKeyCode <= KeyEvent.KEYCODE_9)
			iwParam = '0' + aKeyCode - KeyEvent.KEYCODE_0;
		else if (aKeyCode >= KeyEvent.KEYCODE_A && aKeyCode <= KeyEvent.KEYCODE_Z)
			iwParam = 'A' + aKeyCode - KeyEvent.KEYCODE_A;
		
		// Named keys are replaced after the range step, and none of them lies inside the digit or
		// letter ranges, so at most one of the two steps changes iwParam. Both Enter and D-pad
		// center become EVK_ENTER (0x0E), never EVK_RETURN. The call key becomes EVK_YES, clear
		// becomes EVK_NO and delete becomes EVK_BACK.
		switch(aKeyCode)
		{
		case KeyEvent.KEYCODE_HOME:
			iwParam = EVK_HOME;
			break;
		case KeyEvent.KEYCODE_CALL:
			iwParam = EVK_YES;
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			iwParam = EVK_UP;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			iwParam = EVK_DOWN;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			iwParam = EVK_LEFT;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			iwParam = EVK_RIGHT;
			break;
		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_DPAD_CENTER:
			iwParam = EVK_ENTER;
			break;
		case KeyEvent.KEYCODE_CLEAR:
			iwParam = EVK_NO;
			break;
		case KeyEvent.KEYCODE_TAB:
			iwParam = EVK_TAB;
			break;
		case KeyEvent.KEYCODE_SPACE:
			iwParam = EVK_SPACE;
			break;
		case KeyEvent.KEYCODE_DEL:
			iwParam = EVK_BACK;
			break;
		case KeyEvent.KEYCODE_NUM:
			iwParam = EVK_NUMLOCK;
			break;
		case KeyEvent.KEYCODE_MENU:
			iwParam = EVK_MENU;
			break;
		}
		
		// A down action sends key-down only. Any other action, including ACTION_UP and
		// ACTION_MULTIPLE, sends key-up only.
		if (aAction == KeyEvent.ACTION_DOWN)
			callKeyDown(aScreen, iwParam, ilParam);
		else
			callKeyUp(aScreen, iwParam, ilParam);
			
		return 0;
	}
	
	/**
	 * Picks one arrow key from aAngle in radians by splitting the circle into four sectors, with
	 * positive angles meaning upward. For example, 0 gives EVK_RIGHT, π/2 (about 1.571) gives
	 * EVK_UP, -π/2 gives EVK_DOWN and π gives EVK_LEFT. Only a key-down is sent, with no modifier
	 * bits and no matching key-up, and the native result is returned.
	 */
	public int convertTrackBall(euiScreen aScreen, double  aAngle)
	{
		int iKey = 0;
		
		// Both bounds are strict. At exactly ±0.75π the angle is not left, and at exactly ±0.25π
		// it is not right, so both cases fall through to up or down by sign.
		if (Math.abs(aAngle) > (Math.PI * 0.75))
		{
			iKey = EVK_LEFT;
		}
		else if (Math.abs(aAngle) < (Math.PI * 0.25))
		{
			iKey = EVK_RIGHT;
		}
		else if (aAngle > 0)
		{
			iKey = EVK_UP;
		}
		else
		{
			// Only negative angles whose size lies from 0.25π to 0.75π reach here; 0 itself was
			// already taken as right.
			iKey = EVK_DOWN;
		}
		
		return callKeyDown(aScreen, iKey, 0);
	}
		
	public native int callSwitch(euiScreen aScreen);
    
	/**
	 * aModifierCode carries EFK_* bits. aKeyCode is an EVK_* value or, from convertKey, a raw
	 * Android key code.
	 */
	public native int callKeyDown(euiScreen aScreen, int aKeyCode, int aModifierCode);
	/**
	 * Takes the same arguments as callKeyDown. convertKey works out the code the same way for both
	 * actions, so a key's down and up carry the same value.
	 */
	public native int callKeyUp(euiScreen aScreen, int aKeyCode, int aModifierCode);
	/**
	 * aAction is one of the E_* mouse codes below; convertMouse may also pass E_NULL.
	 */
	public native int callTouch(euiScreen aScreen, int aX, int aY, int aAction);
		
	// error	
	public final static int E_NULL = 0;
	
	// windows standard event
	public final static int E_CREATE			= 0x0001;
	public final static int E_DESTROY			= 0x0002;
	public final static int E_MOVE				= 0x0003;
	/**
	 * 0x0004 has no name here, and 0x000C to 0x000E belong to the text edit codes further down.
	 */
	public final static int E_SIZE				= 0x0005;
	public final static int E_ACTIVATE			= 0x0006;
	public final static int E_SETFOCUS			= 0x0007;
	public final static int E_KILLFOCUS			= 0x0008;
	public final static int E_SELECT			= 0x0009;
	public final static int E_ENABLE			= 0x000A;
	public final static int E_PAINT				= 0x000F;
	public final static int E_CLOSE				= 0x0010;
	public final static int E_QUIT				= 0x0012;
	public final static int E_ACTIVATEAPP		= 0x001C;
	public final static int E_SHOWWINDOW		= 0x0018;
	public final static int E_SETCURSOR			= 0x0020;
	public final static int E_STYLECHANGING		= 0x007C;
	public final static int E_STYLECHANGED		= 0x007D;
	public final static int E_WIDGETPOSCHANGING		= 0x0046;
	public final static int E_WIDGETPOSCHANGED		= 0x0047;
	public final static int E_MOVING			=	0x0216;
	public final static int E_SIZING			=	0x0214;
	public final static int E_CAPTURECHANGED	=	0x0215;
	public final static int E_DROPFILES			=	0x0233;

	// euiWidget standard event
	public final static int E_INITWIDGET		= 0x0110;
	
	// mouse event
	public final static int E_MOUSEFIRST		= 0x0200;
	public final static int E_MOUSEMOVE			= 0x0200;
	public final static int E_LBUTTONDOWN		= 0x0201;
	public final static int E_LBUTTONUP			= 0x0202;
	public final static int E_LBUTTONDBLCLK		= 0x0203;
	public final static int E_RBUTTONDOWN		= 0x0204;
	public final static int E_RBUTTONUP			= 0x0205;
	public final static int E_RBUTTONDBLCLK		= 0x0206;
	public final static int E_LBUTTONCLICK		= 0x020F;
	public final static int E_RBUTTONCLICK		= 0x0210;
	public final static int E_MBUTTONDOWN		= 0x0207;
	public final static int E_MBUTTONUP			= 0x0208;
	public final static int E_MBUTTONDBLCLK		= 0x0209;
	public final static int E_MOUSEWHEEL		= 0x020A;
	public final static int E_XBUTTONDOWN		= 0x020B;
	public final static int E_XBUTTONUP			= 0x020C;
	public final static int E_XBUTTONDBLCLK		= 0x020D;
	public final static int E_MOUSEHWHEEL		= 0x020E;
	public final static int E_MOUSEDRAG			= 0x0211;
	/**
	 * E_MOUSELAST equals E_MOUSEDRAG (0x0211), the highest of the mouse codes from 0x0200 up;
	 * E_MOUSEHOVER and E_MOUSELEAVE (0x02A1, 0x02A3) lie above it.
	 */
	public final static int E_MOUSELAST			= 0x0211;
	public final static int E_MOUSEHOVER		= 0x02A1;
	public final static int E_MOUSELEAVE		= 0x02A3;
	
	// key event
	public final static int E_KEYFIRST			= 0x0100;
	public final static int E_KEYDOWN			= 0x0100;
	public final static int E_KEYUP				= 0x0101;
	public final static int E_CHAR				= 0x0102;
	public final static int E_DEADCHAR			= 0x0103;
	public final static int E_SYSKEYDOWN		= 0x0104;
	public final static int E_SYSKEYUP			= 0x0105;
	public final static int E_SYSCHAR			= 0x0106;
	public final static int E_SYSDEADCHAR	    = 0x0107;
	/**
	 * E_KEYLAST has the same value as E_KEYPRESS (0x010A), so the span from E_KEYFIRST to
	 * E_KEYLAST also takes in E_UNICHAR (0x0109) and E_KEYPRESS; 0x0108 has no name.
	 */
	public final static int E_KEYLAST			= 0x010A;
	
	// Asian language event
	public final static int E_UNICHAR			= 0x0109;
	public final static int E_KEYPRESS			= 0x010A;

	// Text Edit event
	public final static int E_GETTEXT			= 0x000D;
	public final static int E_GETTEXTLENGTH		= 0x000E;
	public final static int E_SETTEXT			= 0x000C;
	
	/**
	 * The edit commands fill 0x0300 to 0x0304. This E_CLEAR is an event code and has nothing to do
	 * with the key code EVK_CLEAR (0x0C).
	 */
	public final static int E_CUT				= 0x0300;
	public final static int E_COPY				= 0x0301;
	public final static int E_PASTE				= 0x0302;
	public final static int E_CLEAR				= 0x0303;
	public final static int E_UNDO				= 0x0304;
	
	// time event
	public final static int E_TIMER 			= 0x0113;
	public final static int E_HSCROLL 			= 0x0114;
	public final static int E_VSCROLL 			= 0x0115;
	
	// system command event
	public final static int E_SYSCOMMAND		= 0x0112;
	public final static int E_COMMAND			= 0x0111;
	
	// JX event	
	public final static int E_START_EDIT 		= 0x0219;
	public final static int E_FINISH_EDIT 		= 0x0220;

	// Composition event
	public final static int E_IME_STARTCOMPOSITION    = 0x010D;
	public final static int E_IME_ENDCOMPOSITION      = 0x010E;
	public final static int E_IME_COMPOSITION         = 0x010F;
	public final static int E_IME_KEYLAST             = 0x010F;
	public final static int E_IME_SETCONTEXT          = 0x0281;
	public final static int E_IME_NOTIFY              = 0x0282;
	public final static int E_IME_CONTROL             = 0x0283;
	public final static int E_IME_COMPOSITIONFULL     = 0x0284;
	public final static int E_IME_SELECT              = 0x0285;
	public final static int E_IME_CHAR                = 0x0286;
	public final static int E_IME_REQUEST             = 0x0288;
	public final static int E_IME_KEYDOWN             = 0x0290;
	public final static int E_IME_KEYUP               = 0x0291;

	// navigation event
	public final static int E_LEFTNAVIGATE		= 0x0390;
	public final static int E_RIGHTNAVIGATE		= 0x0391;
	public final static int E_UPNAVIGATE		= 0x0392;
	public final static int E_DOWNNAVIGATE		= 0x0393;
	public final static int E_TABNAVIGATE		= 0x0394;
	public final static int E_STABNAVIGATE		= 0x0395;

	public final static int E_MENU = 0x0400;
	public final static int E_ESC = 0x0401;

	public final static int E_USER = 0x0500;


	/* A 'dead' char indicating the release of all keyboard buttons. */
	public final static int UNICODE_NOCHAR = 0xFFFF;

	/* Modifier key value */
	public final static int EFK_SHIFT1 	= 0x0002; 
	public final static int EFK_SHIFT2 	= 0x0001; 
	public final static int EFK_CTRL1 	= 0x0020; 
	public final static int EFK_CTRL2	= 0x0010; 
	public final static int EFK_ALT1	= 0x0008; 
	public final static int EFK_ALT2	= 0x0004; 
	public final static int EFK_SCROLL	= 0x0040;        /* Keybord Modifier state */
	public final static int EFK_NUM		= 0x0080;        /* Keybord Modifier state */
	public final static int EFK_CAPS	= 0x0100;		/* Keybord Modifier state */
	public final static int EFK_SHIFT	= 0x0400;		/* Modifier key status: down */
	public final static int EFK_CTRL	= 0x0200;		/* Modifier key status: down */
	public final static int EFK_ALT		= 0x0800;		/* Modifier key status: down */

	/* Virtual Key, Standard Set */
	public final static int EVK_LBUTTON	       		= 0x01;
	public final static int EVK_RBUTTON		 		= 0x02;
	public final static int EVK_CANCEL              = 0x03;
	public final static int EVK_MBUTTON		 		= 0x04;
	/* NOT contiguous with L & RBUTTON */
	public final static int EVK_XBUTTON1		 	= 0x05;
	public final static int EVK_XBUTTON2		 	= 0x06;
	public final static int EVK_BACK 		        = 0x08;
	public final static int EVK_TAB		 	        = 0x09;
	public final static int EVK_CLEAR		        = 0x0C;
	public final static int EVK_RETURN		        = 0x0D;
	/**
	 * EVK_ENTER and EVK_RETURN (0x0D) are separate codes; convertKey sends only EVK_ENTER.
	 */
	public final static int EVK_ENTER		        = 0x0E; // for kbd.
	public final static int EVK_SHIFT	            = 0x10;
	public final static int EVK_CONTROL	            = 0x11;
	public final static int EVK_MENU			    = 0x12;
	public final static int EVK_PAUSE		        = 0x13;
	public final static int EVK_CAPITAL	            = 0x14;
	/**
	 * EVK_KANA, EVK_HANGEUL and EVK_HANGUL share 0x15, and EVK_HANJA and EVK_KANJI share 0x19, so
	 * native code that receives one of these values cannot tell which name was meant.
	 */
	public final static int EVK_KANA 		        = 0x15;
	public final static int EVK_HANGEUL	            = 0x15;   /* old name - should be here for compatibility */
	public final static int EVK_HANGUL	            = 0x15;
	public final static int EVK_JUNJA		        = 0x17;
	public final static int EVK_FINAL		        = 0x18;
	public final static int EVK_HANJA		        = 0x19;
	public final static int EVK_KANJI		        = 0x19;
	public final static int EVK_ESCAPE		        = 0x1B;
	public final static int EVK_CONVERT	            = 0x1C;
	public final static int EVK_NONCONVERT	        = 0x1D;
	public final static int EVK_ACCEPT		        = 0x1E;
	public final static int EVK_MODECHANGE	        = 0x1F;
	public final static int EVK_SPACE		        = 0x20;
	public final static int EVK_PRIOR		        = 0x21;
	public final static int EVK_NEXT		        = 0x22;
	public final static int EVK_END			        = 0x23;
	public final static int EVK_HOME		        = 0x24;
	public final static int EVK_LEFT		        = 0x25;
	public final static int EVK_UP			        = 0x26;
	public final static int EVK_RIGHT		        = 0x27;
	public final static int EVK_DOWN		        = 0x28;
	public final static int EVK_SELECT		        = 0x29;
	public final static int EVK_PRINT		        = 0x2A;
	public final static int EVK_EXECUTE	            = 0x2B;
	public final static int EVK_SNAPSHOT	        = 0x2C;
	public final static int EVK_INSERT		        = 0x2D;
	public final static int EVK_DELETE		        = 0x2E;
	public final static int EVK_HELP		        = 0x2F;

	/**
	 * EVK_YES and EVK_NO are declared here, but their values follow EVK_F24 (0x87); convertKey
	 * sends them for the call and clear keys.
	 */
	public final static int EVK_YES		 			= 0x88;
	public final static int EVK_NO		 			= 0x89;

	/**
	 * No name is defined from 0x30 to 0x5A. convertKey puts the characters '0' to '9' (0x30 to
	 * 0x39) and 'A' to 'Z' (0x41 to 0x5A) in that gap, so they never equal a named EVK_* code.
	 */
	public final static int EVK_LWIN		      	= 0x5B;
	public final static int EVK_RWIN		      	= 0x5C;
	public final static int EVK_APPS		      	= 0x5D;
	public final static int EVK_SLEEP		  		= 0x5F;
	/**
	 * EVK_NUMPAD0 plus n gives numpad digit n; for example, EVK_NUMPAD7 is 0x60 + 7 = 0x67.
	 */
	public final static int EVK_NUMPAD0		  	    = 0x60;
	public final static int EVK_NUMPAD1		  	    = 0x61;
	public final static int EVK_NUMPAD2		  	    = 0x62;
	public final static int EVK_NUMPAD3		        = 0x63;
	public final static int EVK_NUMPAD4		        = 0x64;
	public final static int EVK_NUMPAD5		        = 0x65;
	public final static int EVK_NUMPAD6		        = 0x66;
	public final static int EVK_NUMPAD7		        = 0x67;
	public final static int EVK_NUMPAD8		        = 0x68;
	public final static int EVK_NUMPAD9		        = 0x69;
	public final static int EVK_MULTIPLY	        = 0x6A;
	public final static int EVK_ADD			        = 0x6B;
	public final static int EVK_SEPARATOR	        = 0x6C;
	public final static int EVK_SUBTRACT	        = 0x6D;
	public final static int EVK_DECIMAL		        = 0x6E;
	public final static int EVK_DIVIDE		        = 0x6F;
	/**
	 * EVK_F1 plus (n − 1) gives function key Fn, up to F24; for example, EVK_F12 is 0x70 + 11 =
	 * 0x7B.
	 */
	public final static int EVK_F1			        = 0x70;
	public final static int EVK_F2			        = 0x71;
	public final static int EVK_F3			        = 0x72;
	public final static int EVK_F4			        = 0x73;
	public final static int EVK_F5			        = 0x74;
	public final static int EVK_F6		 	        = 0x75;
	public final static int EVK_F7			        = 0x76;
	public final static int EVK_F8			        = 0x77;
	public final static int EVK_F9			        = 0x78;
	public final static int EVK_F10			        = 0x79;
	public final static int EVK_F11		         	= 0x7A;
	public final static int EVK_F12			        = 0x7B;
	public final static int EVK_F13	             	= 0x7C;
	public final static int EVK_F14		         	= 0x7D;
	public final static int EVK_F15	             	= 0x7E;
	public final static int EVK_F16		          	= 0x7F;
	public final static int EVK_F17		          	= 0x80;
	public final static int EVK_F18		          	= 0x81;
	public final static int EVK_F19		          	= 0x82;
	public final static int EVK_F20		          	= 0x83;
	public final static int EVK_F21		          	= 0x84;
	public final static int EVK_F22		          	= 0x85;
	public final static int EVK_F23		          	= 0x86;
	public final static int EVK_F24		          	= 0x87;
	/**
	 * EVK_NUMLOCK is the key code convertKey sends for KEYCODE_NUM; the lock state itself is the
	 * separate modifier bit EFK_NUM (0x0080).
	 */
	public final static int EVK_NUMLOCK		      	= 0x90;
	public final static int EVK_SCROLL		     	= 0x91;
	/**
	 * Each left and right pair is adjacent, with left on the even value: shift 0xA0/0xA1, control
	 * 0xA2/0xA3, menu 0xA4/0xA5.
	 */
	public final static int EVK_LSHIFT		      	= 0xA0;
	public final static int EVK_RSHIFT		     	= 0xA1;
	public final static int EVK_LCONTROL		    = 0xA2;
	public final static int EVK_RCONTROL		    = 0xA3;
	public final static int EVK_LMENU		  		= 0xA4;
	public final static int EVK_RMENU		  		= 0xA5;
	public final static int EVK_BROWSER_BACK		   = 0xA6;
	public final static int EVK_BROWSER_FORWARD		   = 0xA7;
	public final static int EVK_BROWSER_REFRESH		   = 0xA8;
	public final static int EVK_BROWSER_STOP		   = 0xA9;
	public final static int EVK_BROWSER_SEARCH		   = 0xAA;
	public final static int EVK_BROWSER_FAVORITES	   = 0xAB;
	public final static int EVK_BROWSER_HOME		   = 0xAC;
	public final static int EVK_VOLUME_MUTE			   = 0xAD;
	public final static int EVK_VOLUME_DOWN			   = 0xAE;
	public final static int EVK_VOLUME_UP			   = 0xAF;
	public final static int EVK_MEDIA_NEXT_TRACK	   = 0xB0;
	public final static int EVK_MEDIA_PREV_TRACK	   = 0xB1;
	public final static int EVK_MEDIA_STOP		   = 0xB2;
	public final static int EVK_MEDIA_PLAY_PAUSE	   = 0xB3;
	public final static int EVK_LAUNCH_MAIL			   = 0xB4;
	public final static int EVK_LAUNCH_MEDIA_SELECT	   = 0xB5;
	public final static int EVK_LAUNCH_APP1			   = 0xB6;
	public final static int EVK_LAUNCH_APP2			   = 0xB7;

	/* Different keyboard mapping */
	public final static int EVK_OEM_1		       	= 0xBA;
	public final static int EVK_OEM_PLUS	    	= 0xBB;
	public final static int EVK_OEM_COMMA			= 0xBC;
	public final static int EVK_OEM_MINUS	    	= 0xBD;
	public final static int EVK_OEM_PERIOD		    = 0xBE;
	public final static int EVK_OEM_2    			= 0xBF;
	public final static int EVK_OEM_3 	       	    = 0xC0;

	public final static int EVK_OEM_4 	       	    = 0xDB;
	public final static int EVK_OEM_5 	            = 0xDC;
	public final static int EVK_OEM_6  				= 0xDD;
	public final static int EVK_OEM_7  	 	       	= 0xDE;
	public final static int EVK_OEM_8	 	       	= 0xDF;
	public final static int EVK_OEM_AX	 	       	= 0xE1;
	public final static int EVK_OEM_102	 	       	= 0xE2;
	public final static int EVK_ICO_HELP		    = 0xE3;
	public final static int EVK_ICO_00		     	= 0xE4;
	public final static int EVK_PROCESSKEY		    = 0xE5;
	public final static int EVK_ICO_CLEAR		    = 0xE6;
	public final static int EVK_PACKET		    = 0xE7;
	
	public final static int EVK_OEM_WSCTRL		    = 0xEE;
	public final static int EVK_OEM_NEC_EQUAL		= 0x92;   // '=' key on numpad
	public final static int EVK_OEM_FJ_JISHO		= 0x92;   // 'Dictionary' key - conflict with NEC's 
	public final static int EVK_OEM_FJ_MASSHOU		= 0x93;   // 'Unregister word' key
	public final static int EVK_OEM_FJ_TOUROKU		= 0x94;   // 'Register word' key
	public final static int EVK_OEM_FJ_LOYA			= 0x95;   // 'Left OYAYUBI' key
	public final static int EVK_OEM_FJ_ROYA			= 0x96;   // 'Right OYAYUBI' key

	public final static int EVK_ATTN		    	= 0xF6;
	public final static int EVK_CRSEL		    	= 0xF7;
	public final static int EVK_EXSEL		    	= 0xF8;
	public final static int EVK_EREOF		    	= 0xF9;
	public final static int EVK_PLAY		    	= 0xFA;
	public final static int EVK_ZOOM		    	= 0xFB;
	public final static int EVK_NONAME		    	= 0xFC;
	public final static int EVK_PA1		    		= 0xFD;
	public final static int EVK_OEM_CLEAR	    	= 0xFE;
	
	/**
	 * EVK_OEM_ATTN (0xF0) through EVK_OEM_BACKTAB (0xF5) form one run, written out of order and
	 * with mixed-case hex digits. EVK_ATTN (0xF6) continues the run.
	 */
	public final static int EVK_OEM_FINISH		= 0xF1;
	public final static int EVK_OEM_COPY		= 0xf2;
	public final static int EVK_OEM_AUTO		= 0xf3;
	public final static int EVK_OEM_ENLW		= 0xf4;
	public final static int EVK_OEM_BACKTAB		= 0xf5;
	public final static int EVK_OEM_ATTN		= 0xf0;

	public final static int EVK_OEM_RESET		= 0xE9;
	public final static int EVK_OEM_JUMP		= 0xEA;
	public final static int EVK_OEM_PA1			= 0xEB;
	public final static int EVK_OEM_PA2			= 0xEC;
	public final static int EVK_OEM_PA3			= 0xED;
	public final static int EVK_OEM_CUSEL		= 0xEF;

	/* extended mouse buttons */
	public final static int XBUTTON1		       	= 0x0001;
	public final static int XBUTTON2		       	= 0x0002;
	   
	/* Activate Code */
	public final static int EA_INACTIVE      		= 0;
	public final static int EA_ACTIVE       		= 1;
	public final static int EA_CLICKACTIVE			= 2;
}
