/*
 * Timer task holding widget and id values; its run does nothing.
 */
package xunlei.com;

import java.util.TimerTask;

public class euiTimerTask extends TimerTask
{
	 public int widget;
	 public int id;
			
	 public euiTimerTask(int w, int i)
	 {
		 this.widget = w;
		 this.id = i;
	 }
		
	 @Override
	 public void run()
	 {
	 }
}
