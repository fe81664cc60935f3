/*
 * Drives euiMediaPlayer, made by Thunder.newMediaPlayer, against Robolectric's shadow MediaPlayer
 * and AudioManager. Positions are set in milliseconds but read back multiplied by 1000. The first
 * number given to newMediaPlayer, 11, comes back in both completion calls.
 */
package xunlei.com;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import android.os.Looper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import enginestub.NativeEngine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerTest {
	private static final String FILE = "/sdcard/thunder/clip.mp3";

	@Test
	public void playsSeeksAndReportsCompletion() {
		// Only registered sources open, so ReOpenFileL returns 0 for missing.mp3 and 1 for this
		// file. The file lasts 60000 ms, so TotalDuration reports 60000 * 1000.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(FILE), new ShadowMediaPlayer.MediaInfo(60000, 0));
		euiMediaPlayer player = Launch.main().newMediaPlayer(11, 22);
		MediaPlayer mp = ReflectionHelpers.getField(player, "mp");
		// Calls in a wrong state put the player in its error state, as on a phone.
		shadowOf(mp).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);

		assertEquals(0, player.ReOpenFileL("/sdcard/thunder/missing.mp3"));
		assertEquals(1, player.ReOpenFileL(FILE));
		assertEquals(60000 * 1000, player.TotalDuration());
		player.Pause();
		player.SetPosition(1000);
		Launch.idle();
		assertEquals(1000 * 1000, player.CurrentPosition());
		player.Resume();
		// ForwardPlay moves 5000 ms ahead and BackwardPlay 5000 ms back, taking the position from
		// 1000 to 6000 and back to 1000. Seeks finish on the looper, which is why each read comes
		// after an idle.
		player.ForwardPlay();
		Launch.idle();
		assertEquals(6000 * 1000, player.CurrentPosition());
		player.BackwardPlay();
		Launch.idle();
		assertEquals(1000 * 1000, player.CurrentPosition());
		assertTrue(NativeEngine.calls.isEmpty());

		// A seek to 59000 of 60000 ms leaves one second, so two seconds of looper time play to the
		// end and send exactly one callPlayCompletion.
		player.SetPosition(59000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("[callPlayCompletion(11, 22)]", NativeEngine.calls.toString());

		player.ReOpenFileL(FILE);
		// After Stop, 70 seconds pass with no second completion. Play then starts playback again.
		player.Stop();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
		assertEquals(1, NativeEngine.calls.size());
		player.Play();
		assertTrue(mp.isPlaying());
	}

	@Test
	public void volumeStepsAndTheInitCompletion() {
		Thunder thunder = Launch.main();
		AudioManager am = (AudioManager) thunder.getSystemService(Context.AUDIO_SERVICE);
		// The volume starts at 5 of a maximum of 15. IncreaseVolume makes it 6 and DecreaseVolume
		// then makes it 4, and the init completion reports 4 and 15 together with observer 33.
		am.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		euiMediaPlayer player = thunder.newMediaPlayer(11, 22);

		assertEquals(15, player.MaxVolume());
		player.IncreaseVolume();
		assertEquals(6, player.GetCurrentVolume());
		player.DecreaseVolume();
		assertEquals(4, player.GetCurrentVolume());
		player.SetInitCompleteObserver(33);
		assertEquals("[callInitCompletion(11, 33, 4, 15)]", NativeEngine.calls.toString());
	}
}
