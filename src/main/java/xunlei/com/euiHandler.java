/*
 * Forwards each message to native code by the bundle's "type" string: "event" passes the "event"
 * int to processStandardEvent, and "timer" passes "widget" and "id" to processTimerEvent. Other
 * types reach neither call, and every message then goes on to Handler's default handling.
 */
package xunlei.com;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class euiHandler extends Handler{
	
	public void handleMessage(Message msg)
	{
		Bundle b = msg.getData();//取出Data中的数据
		String s = b.getString("type");//获取data中的字串
		
		if (s.compareTo("event") == 0)
		{
			int ievent = b.getInt("event");
			
			processStandardEvent(ievent);
		}
		else if (s.compareTo("timer") == 0)
		{
			int iwidget = b.getInt("widget");
			int iid = b.getInt("id");
			
			processTimerEvent(iwidget, iid);
		}
		super.handleMessage(msg);
	}
	
	public native int processStandardEvent(int aEvent);
	public native int processTimerEvent(int aWidget, int aID);
}
