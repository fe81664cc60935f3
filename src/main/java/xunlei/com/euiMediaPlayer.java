/*
 * Wraps one MediaPlayer and AudioManager's music stream volume. ReOpenFileL loads a file and
 * starts it, and the other playback methods act on whatever that left loaded. Native code learns
 * that playback ended through callPlayCompletion, with the constructor's widget and observer. It
 * learns the volume range through SetInitCompleteObserver.
 */
package xunlei.com;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class euiMediaPlayer{
	
	    public void Stop(){
	    	if (mp.isPlaying()){
	    		mp.stop();
	    		// A stopped player has to be prepared again before Play or Resume can start it.
	    		try {
	    			mp.prepare();
	    		} catch (IOException e) {
	    			e.printStackTrace();
	    		}
	    	}
	    }
	    public void Pause(){
	    	if(mp.isPlaying()){
	    		mp.pause();
	    	}
	    }
		public void Resume(){
			mp.start();
		}		
		public void Play(){
			mp.start();	
		}		
		public void SetPosition(int aInterval){
			mp.seekTo(aInterval);
	    }	
		public int MaxVolume(){
			return  am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			
		}
		public int GetCurrentVolume(){
			return am.getStreamVolume(AudioManager.STREAM_MUSIC);
		}
		public int IncreaseVolume(){
			// Volume moves by a tenth of the maximum, truncated by integer division. With current
			// 5 and maximum 15, up gives (50 + 15) / 10 = 6 and down gives (50 − 15) / 10 = 3.
			int i=(GetCurrentVolume()*10+MaxVolume())/10;
			am.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0);
			
			return 1;
		}
		public int DecreaseVolume(){
			int i=(GetCurrentVolume()*10-MaxVolume())/10;
			am.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0);
			
			return 1;
		}
		public int ForwardPlay(){
			if(mp.isPlaying()){
				// The offset is 5 seconds, given in the milliseconds that seekTo uses.
				mp.seekTo(mp.getCurrentPosition()+5000);
			}
			return 1;	
		}
		public int BackwardPlay(){
			if(mp.isPlaying()){
		    	mp.seekTo(mp.getCurrentPosition()-5000);
			}	
			return 1;
		}
		public int TotalDuration(){
			// getDuration is in milliseconds, so this returns microseconds; an int holds that only
			// up to about 2,147 seconds.
			return mp.getDuration()*1000;
		}
		public int CurrentPosition(){
			return mp.getCurrentPosition()*1000;
		}
		public int ReOpenFileL(String aFilePath){
			if(mp.isPlaying()){
		    	 mp. stop();
		    }
			try {
		    	 // reset returns the player to its idle state from any state, so a new source can
		    	 // be set even after an earlier error. Any of the three caught exceptions makes
		    	 // this return 0 instead of 1.
		    	 mp.reset();
				mp.setDataSource(aFilePath);
				mp.prepare();
				mp.start();
				return 1;
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return 0;	
    	};	
		
		public void SetInitCompleteObserver(int aObserver){
			// The observer passed here is the one sent, not the one from the constructor.
			callInitCompletion(mWidget,aObserver ,GetCurrentVolume(),MaxVolume());
		}
	
	private int mWidget;
	private int mObserver;
	private MediaPlayer mp;
	private AudioManager am;
	public euiMediaPlayer(Context context ,int aWidget ,int aObserver) {
		mp = new MediaPlayer();
		mp.setOnCompletionListener(mCompleteListener);	
		am =(AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		mWidget=aWidget;
		mObserver=aObserver;
	}
	
	
	MediaPlayer.OnCompletionListener mCompleteListener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer player) {
			callPlayCompletion(mWidget,mObserver );	
		}
	};
	
	public native int callPlayCompletion(int widget, int observer); 
	public native void callInitCompletion(int widget, int observer,int currentVolume, int maxVolume);
}
