/*
 * Plays an audio stream from a URL through a 16 kHz mono 16-bit AudioTrack. startPlayWithUrl
 * builds the track and a state Handler, then a background thread starts the track and hands the
 * URL to native startReceiveData. Native code pushes PCM samples into onReceivedData and reports
 * progress through onEventCallback. Each setState stores the state and posts an empty message, and
 * the Handler then passes the stored state to the listener. stop only marks StopPlaying; the track
 * is released and the state returns to Stoped only when event 0 arrives.
 */
package cn.bribevex.sayhi;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Message;

public class RtmpPlayer {
	public String TAG;

	/**
	 * Null until init runs, and set back to null on event 0, so each new session after a stop
	 * builds a fresh track.
	 */
	private AudioTrack trackplayer;
	public enum RtmpPlayerState {
		Stoped,
		PreparePlay,
		Playing,
		StopPlaying,
	}
	private RtmpPlayerState state = RtmpPlayerState.Stoped;

	public interface OnPlayerStateChangeListener {
		void onStateChanged(RtmpPlayerState state);
	}

	private Handler handler;
	/**
	 * Set to 1 when a session starts and to 0 by stop.
	 */
	private int canPlay;
	private Thread playThread;

	private OnPlayerStateChangeListener mOnStateChanged;

	static {
		System.loadLibrary("sayhi");
	}

	public void startPlayWithUrl(final String url){
		// Only a fully stopped player starts, so calls made while preparing, playing or stopping
		// are ignored.
		if(state == RtmpPlayerState.Stoped) {
			init();
			setState(RtmpPlayerState.PreparePlay);
			canPlay=1;

			// The native receive call runs on this thread, not on the caller's.
			playThread = new Thread(new Runnable() {
				@Override
				public void run() {
					trackplayer.play();
					startReceiveData(url);
				}
			});

			playThread.start();
		}
	}

	public void stop() {
		// Repeated stop calls do nothing once stopping has begun.
		if(state != RtmpPlayerState.Stoped && state != RtmpPlayerState.StopPlaying) {
			setState(RtmpPlayerState.StopPlaying);
			canPlay=0;
		}
	}

	public boolean isPlaying(){
		// Returns true for PreparePlay and StopPlaying as well as Playing.
		return state != RtmpPlayerState.Stoped;
	}

	private void init(){
		if(trackplayer == null){
			int bufsize = AudioTrack.getMinBufferSize(16000,AudioFormat.CHANNEL_OUT_MONO,
					AudioFormat.ENCODING_PCM_16BIT);
			// The buffer is ten times the platform minimum for this format.
			trackplayer = new AudioTrack(AudioManager.STREAM_MUSIC,16000,AudioFormat.CHANNEL_OUT_MONO,
					AudioFormat.ENCODING_PCM_16BIT, bufsize*10, AudioTrack.MODE_STREAM);

			handler = new Handler(new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {
					// The message carries no state, so the listener gets whatever the field holds
					// when the message is delivered.
					if(mOnStateChanged != null) {
						mOnStateChanged.onStateChanged(state);
					}
					return false;
				}
			});
		}
	}

	private native void startReceiveData(String url);

	// Called from native code to report player state changes
	private void onEventCallback(int eventId){
		// Event 0 releases the track before switching to Stoped; unknown ids are ignored.
		switch (eventId){
			case 0:
				if(trackplayer != null) {
					trackplayer.stop();
					trackplayer.release();
					trackplayer = null;
				}
				setState(RtmpPlayerState.Stoped);
				break;
			case 1:
				setState(RtmpPlayerState.PreparePlay);
				break;
			case 2:
				setState(RtmpPlayerState.Playing);
				break;
			case 3:
				setState(RtmpPlayerState.StopPlaying);
				break;
		}
	}

	private void setState(RtmpPlayerState state) {
		this.state = state;
		// Needs the handler from init, so it only works after the first start.
		handler.sendEmptyMessage(0);
	}

	// Called from native code with decoded PCM samples
	@SuppressWarnings("unused")
	private void onReceivedData(short[] data){
		// trackplayer must be non-null here, so samples that arrive after event 0 has released the
		// track reach a null field.
		trackplayer.write(data, 0, data.length);
	}

	public void setOnStateChangeListener(OnPlayerStateChangeListener listener) {
		mOnStateChanged = listener;
	}
}
