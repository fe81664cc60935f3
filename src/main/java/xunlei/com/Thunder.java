/*
 * Hosts a native-backed UI in a full-screen activity. Initializing the class loads the native
 * libraries. onCreate copies bundled assets to the SD card, forwards any data URI from the
 * launching intent to native code, and creates the handler, the timer map and the shared engine;
 * if the copy fails, the activity is marked not ready and onPostResume finishes it. The static
 * ready flag gates intent forwarding, key handling, layout switching and shutdown. The other
 * public methods supply views, edit boxes, dialogs, timers, the clipboard, and network and device
 * details; newView must run before the key and view methods, which use the screen it creates.
 */
package xunlei.com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class Thunder extends Activity {

	public euiTextRender ui_textrender;
	/**
	 * Static, so it outlives a single activity instance: onCreate fetches it from euiSingle only
	 * while it is null, and onDestroy clears it.
	 */
	public static euiEngine ui_engine;
	/**
	 * Receives every event and timer message as a Bundle whose "type" entry is "event" or "timer".
	 */
	public static euiHandler ui_handler;
	
	/**
	 * Maps "widget,id" keys to running Timers; it is replaced by a new empty map in each onCreate
	 * that gets past the asset copy.
	 */
	private static Map timerMap;
	public int screenWidth;
	public int screenHeight;
	public euiScreen ui_screen;
	public Timer timer;
	/**
	 * Static and set at the start of onCreate, then cleared if the asset copy fails; the lifecycle
	 * and key callbacks check it before touching the screen or engine.
	 */
	private static boolean isThunderReady = false;
	/**
	 * Filled by getConInfo on its first successful lookup and reused afterwards, so later calls
	 * see the network list as it was then.
	 */
	public NetworkInfo[] info;

	// load the native libraries
	static{
		// Loaded in this order when the class is initialized; a library that cannot be found
		// throws UnsatisfiedLinkError and the class cannot be used.
		System.loadLibrary("common");
		System.loadLibrary("download_engine");
		System.loadLibrary("thunder_xml");
		System.loadLibrary("png");
		System.loadLibrary("xljpeg");
		System.loadLibrary("thunder_gz");
		System.loadLibrary("thunderUI");
		System.loadLibrary("lixian_lib");
		System.loadLibrary("thunder_interface");
		System.loadLibrary("androidCommon");
	}
    
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
        isThunderReady = true;
        
        comAssetFiles assetfile = new comAssetFiles();
		// copyResource returns 0 both when the end marker already exists and when a fresh copy
		// succeeds; any other code means the SD card path could not be written.
		int ret = assetfile.copyResource(getAssets(), "/sdcard/thunder/resource");
		if (ret != 0) {
			String s1 = "手机迅雷：\r\n文件系统有误，请确认SD卡已插入。";
			Toast.makeText(this, s1, Toast.LENGTH_LONG).show();
			// Clearing readiness here makes onPostResume finish the activity after the toast is
			// shown.
			isThunderReady = false;
		}
		else
		{
			Intent intent = getIntent();
			ThunderBho thunderBho = new ThunderBho();
	        // Null for a plain launcher start or a launch from recent history, so only real data
	        // URIs are forwarded.
	        String str = thunderBho.getBhoUri(intent);
	        if (null != str)
	        	thunderBho.sendBhoUriToThunder(str);
	
	        // Window features must be requested before any content view is set, which happens
	        // later here or in newView.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	        						WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        
	        ui_handler = new euiHandler();
	        timerMap = new HashMap();

	        // On the first creation the engine comes from euiSingle; when it already exists and
	        // this instance has a screen, that screen is shown again instead.
	        if(null == ui_engine)
	        {
	        	euiSingle eui_s = euiSingle.getInstance(Thunder.this);
		        ui_engine = eui_s.getEuiEngine();
	        }
	        else if(null != ui_screen)
	        	setContentView(ui_screen);
		}
    }
	 
	 
	@Override
	public void onPostResume()
	{
		super.onPostResume();
		if (false == isThunderReady)
			finish();
	}

	@Override
	protected void onNewIntent(Intent intent){
	    super.onNewIntent(intent);
	    
	    // Intents delivered to the running activity forward their URI the same way, but only after
	    // a successful setup.
	    if (true == isThunderReady)
	    {
	    	ThunderBho thunderBho = new ThunderBho();
	    	String str = thunderBho.getBhoUri(intent);
	    	if (null != str)
	    		thunderBho.sendBhoUriToThunder(str);
	    }
	}
	 
	public euiScreen getScreen()
	{
		return ui_screen;
	}
	
	public void newView(Object window)
	{		
		// The screen and text renderer are created once and made the content view; later calls
		// only hand the new window object to the existing screen.
		if (ui_screen == null) {
			ui_screen = new euiScreen(this.getApplicationContext());
			ui_textrender = new euiTextRender(this);
			this.setContentView(ui_screen);
			ui_screen.setFocusable(true);
		}
		ui_screen.setWindow(window);
	}
	
	public void newHandler(int event)
	{
		Message msg = new Message();
		Bundle b = new Bundle();
		// The handler tells event messages from timer messages by the "type" string.
		b.putString("type", "event");
		b.putInt("event", event);
		msg.setData(b);
		ui_handler.sendMessage(msg);
	}
	
	public void newTimer(int widget, int id, int elapse_millisecond)
	{
		Timer tmr = new Timer();
		// Each tick runs on the Timer's own thread and only posts a message, so the widget and id
		// reach the handler as Bundle entries.
		euiTimerTask task = new euiTimerTask(widget, id)
		{
			@Override
			public void run()
			{
				Message msg = new Message();
				Bundle b = new Bundle();
				b.putString("type", "timer");
				b.putInt("widget", this.widget);
				b.putInt("id", this.id);
				msg.setData(b);
				ui_handler.sendMessage(msg);
			}
		};
		// The first run comes after one period, then repeats at that period; java.util.Timer
		// throws IllegalArgumentException when the period is 0 or negative.
		tmr.scheduleAtFixedRate(task,
								elapse_millisecond,
								elapse_millisecond);
		// The key is the two numbers joined as text, e.g. widget 3 and id 7 give "3,7".
		timerMap.put("" + widget + "," + id, tmr);
		// Holds only the most recently created timer; timerMap is what removeTimer and onDestroy
		// use.
		timer = tmr;
	}
	
	public void removeTimer(int widget, int id)
	{
		// An unknown widget and id pair returns null here and nothing is cancelled.
		Timer tmr = (Timer) timerMap.remove("" + widget + "," + id);
		if (null != tmr)
			tmr.cancel();
	}
	
	public EditText newEdit(int l, int t, int r, int b)
	{
		EditText editText = new EditText(this);
		// Sets the bounds directly; the EditText is not added to any parent here.
		editText.layout(l, t, r, b);
		return editText;
	}
	
	public int setEditContent(Object e, String s) {
		// 1 means the object was not an EditText (null included, since instanceof is false for
		// null); 0 means the text was set.
		int ret = 1;
		if (e instanceof EditText) {
			EditText t = (EditText) e;
			t.setText(s);
			ret = 0;
		}
		return ret;
	}
	
	public void getScreenSize()
	{
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}
	
	public void newDialog(String title, String content, String strBtnOk,
							String strBtnCancel, int inputType, int maxLength, int widget, int event_receiver) {
		euiDialog ed = new euiDialog(this, inputType, maxLength, widget, event_receiver);
		ed.show(title, content, strBtnOk, strBtnCancel);
	}
	
	public int getScreenWidth()
	{
		// A width of 0 means the metrics have not been read yet, so the first call reads both
		// sizes at once.
		if (0 == screenWidth)
			getScreenSize();
		
		return screenWidth;
	}

	public int getScreenHeight()
	{
		if (0 == screenHeight)
			getScreenSize();
		
		return screenHeight;
	}

	public void ui_vibra_start() {
		Vibrator vibrator=(Vibrator)getSystemService(VIBRATOR_SERVICE);
		vibrator.vibrate(1000);
	}
    
    public String getClipboard()
    {
    	// Stays empty when the clipboard holds no text.
    	String clip_cont = "";
    	ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
		if (clipboard.hasText())
			clip_cont = clipboard.getText().toString();
		return clip_cont;
    }
    
    public void setViewInvisible() {
		ui_screen.setVisibility(View.INVISIBLE);
	}
	
	public void setViewVisible() {
		ui_screen.setVisibility(View.VISIBLE);
	}
	
	public void destroyView() {
		ui_screen.clearAnimation();
		ui_screen.destroyDrawingCache();
	}
	
	public void setViewRect(int l, int t, int r, int b) {
		ui_screen.layout(l, t, r, b);
	}
	
	public void setViewSize(int width, int height) {
		// Keeps the top-left corner fixed: left 10, top 20, width 100 and height 50 give
		// layout(10, 20, 110, 70).
		ui_screen.layout(ui_screen.getLeft(), ui_screen.getTop(),
				ui_screen.getLeft() + width, ui_screen.getTop() + height);
	}

    public String getConInfo(int index)
    {
		String str = null;
		
		// Only the first call queries the system; a null service or a null list returns null
		// without caching.
		if(null == info)
		{
			ConnectivityManager con = (ConnectivityManager) getApplicationContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			if (con == null) {
				return null;
			}
			
			info = con.getAllNetworkInfo();

			if (info == null) {
				return null;
			}
		}
		
		// The index is a position in the network list: with three entries, index 3 or -1 gives
		// null.
		if(index < info.length && index >= 0)
			str = info[index].getTypeName();
		
		return str;
	}
    
    @Override
	public boolean onKeyDown(int keyvalue, KeyEvent event) {
    	if (true == isThunderReady)
    	{
    		// The screen's event converter sees every key first; a first press of Back then moves
    		// the task to the background instead of finishing, while repeats fall through to the
    		// default handling.
    		ui_screen.ui_event.convertKey(ui_screen, KeyEvent.ACTION_DOWN, keyvalue, event);
    		if (keyvalue == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
    		{
    			moveTaskToBack(true);
    			return true;
    		}
    	}
    	return super.onKeyDown(keyvalue, event);
	}
	
	@Override
	public boolean onKeyUp(int keyvalue, KeyEvent event){
		if (true == isThunderReady)
		{
			ui_screen.ui_event.convertKey(ui_screen, KeyEvent.ACTION_UP, keyvalue, event);
		}
		return super.onKeyUp(keyvalue, event);
	}
	
	public void uiOpenFile(String strPath)
	{
		comPlay ui_comPlay = new comPlay();
		ui_comPlay.uiOpenFile(strPath, this);
	}
	
	public void fileList(String title, String rootPath, int widget) {
		euiFileList ed = new euiFileList(this, widget, rootPath);
		ed.show(title);
		new comStorage();
	}
	
	/**
	 * Returns true as soon as any network reports CONNECTED, and false when none does or a service
	 * or list is missing.
	 */
	public boolean sd_is_net_connected() {
		ConnectivityManager con = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] info;

		if (con != null) {
			info = con.getAllNetworkInfo();

			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
			else{
				return false;
			}
		} else {
			return false;
		}

		return false;
	}
	
	public void goFinish()
	{
		finish();
	}
	
	@Override
	public void onDestroy() {
		// Shuts down the engine and its timers only if it was used. Clearing both statics lets the
		// next onCreate build a new one.
		if (true == isThunderReady)
		{
			for (Object tmr : timerMap.values())
				((Timer) tmr).cancel();
			if(null != ui_engine)
			{
		    	ui_engine.uninit();
		    	ui_engine = null;
		    	euiSingle.ui_engine = null;
			}
		}
		super.onDestroy();
	}
	
	public void moveToBack(){
		moveTaskToBack(true);
	}
	
	public String getSystemInfo(){
		// The four values are joined with underscores as SDK_RELEASE_MANUFACTURER_MODEL.
		String ver = Build.VERSION.SDK;
		ver += "_";
		ver += Build.VERSION.RELEASE;
		ver += "_";
		ver += Build.MANUFACTURER;
		ver += "_";
		ver += Build.MODEL;
		
		return ver;
	}
	
	/**
	 * Result bits: 1, 2 or 4 are chosen by the two digits after country code 460 in the subscriber
	 * ID. 0x8000 means another country, or no subscriber ID. 0x10000 means a proxy host is set,
	 * 0x20000 means none, and 0x40000 means no proxy on UMTS (or for code 03). 0x80000 means Wi-Fi.
	 * 0 means no active or other network. Example: code 01, no proxy, UMTS gives 0x40002.
	 */
	public int checkNetworkType()
	{
		int type = 0;
		Context context = this.getApplicationContext();
		ConnectivityManager con = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		if (con != null) {
			NetworkInfo info = con.getActiveNetworkInfo();

			if (info != null) {
				
				// Only mobile and Wi-Fi are classified; any other active network type leaves the
				// result at 0.
				if(info.getType() == ConnectivityManager.TYPE_MOBILE)
				{
					TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
					int net_type = tm.getNetworkType();
					String phone_IMSI_String = tm.getSubscriberId();
					String proxyStr = Proxy.getDefaultHost();

					// The two digits at index 3 pick the case, so "46001…" matches "01"; an ID
					// starting with 460 but holding none of the listed codes leaves type at 0.
					if (null != phone_IMSI_String && phone_IMSI_String.startsWith("460", 0))
					{
						if (phone_IMSI_String.startsWith("00", 3)
								|| phone_IMSI_String.startsWith("02", 3))
						{
							//中国移动
							type = 1;//cmcc
							if (null != proxyStr)
								type |= 0x10000;
							else
								type |= 0x20000;
						}
						//中国联通
						else if (phone_IMSI_String.startsWith("01", 3))
						{
							type = 2;//cucc
							if (null != proxyStr)
								type |= 0x10000;
							else
							{
								if (net_type == TelephonyManager.NETWORK_TYPE_UMTS)
								{
									type |= 0x40000;
								}
								else
									type |= 0x20000;
							}
						}
						//中国电信
						else if (phone_IMSI_String.startsWith("03", 3))
						{
							type = 4;//ctcc
							if (null != proxyStr)
							{
								type |= 0x10000;
							}
							else
							{
								type |= 0x40000;
							}
						}
					}
					else
					{
						type = 0x8000;
						if (null != proxyStr)
							type |= 0x10000;
						else
						{
							if (net_type == TelephonyManager.NETWORK_TYPE_UMTS)
								type |= 0x40000;
							else
								type |= 0x20000;
						}
					}
				}
				else if(info.getType() == ConnectivityManager.TYPE_WIFI)
				{
					type = 0x80000;
				}
			}
		}
		
		return type;
	}
	
	public int showNetSetting()
	{
		// Opens the wireless settings screen and closes this activity; the return value is 0 in
		// every case.
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		startActivity(intent);
		finish();
		return 0;
	}
	
	@Override
    public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		if (true == isThunderReady)
		{
			// Reads the current orientation from the resources; landscape and portrait both re-lay
			// out the screen, and any other value does nothing.
			int o = this.getResources().getConfiguration().orientation;
	        if (o == Configuration.ORIENTATION_LANDSCAPE)
	        {
	        	ui_screen.switchLayout();
	        }
	        else if (o == Configuration.ORIENTATION_PORTRAIT)
	        {
	        	ui_screen.switchLayout();
	        }
		}
	}
	
	public String getIMEI()
	{
		TelephonyManager telephonyManager = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
	}
	
	/**
	 * The two ints are passed through to euiMediaPlayer unchanged, together with this activity.
	 */
	public euiMediaPlayer newMediaPlayer(int surfaceholder, int callback_handler)
	{
		return new euiMediaPlayer(this, surfaceholder, callback_handler);
	}
}
