/*
 * Plays a remote audio stream. startPlayWithUrl builds a 16 kHz mono 16-bit streaming AudioTrack
 * and then, on a worker thread, starts playback and passes the URL to the native receiver. Native
 * code pushes PCM chunks through onReceivedData and reports progress through onEventCallback. Each
 * state change is stored in the state field and posted to the Handler, which notifies the
 * listener. The track is released only when native code reports code 0.
 */
package com.xl.rtmpaudio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Message;

import com.torratix.commonutils.logger.Logger;

/**
 * 用来播放远程流
 * 
 *
 */
public class RtmpPlayer {
	
	/**定义状态机**/
	public static enum RtmpPlayerState {
		Stoped, PreparePlay, Playing, StopPlaying
	};
	
	public static interface OnPlayerStateChangeListener {
		public void onStateChanged(RtmpPlayerState state);
	}
	
	public String TAG;
	
	private AudioTrack trackplayer;
	/**
	 * Set to 1 when playback starts and 0 on stop; no Java code here reads it.
	 */
	private int canPlay;
	private RtmpPlayerState state = RtmpPlayerState.Stoped;
	private OnPlayerStateChangeListener mOnStateChanged;
	private Handler handler;
	private Thread playThread;
	
	/**调用native方法接收数据**/
	private native void startReceiveData(String url);
	
	public void startPlayWithUrl(final String url) {
		Logger.d(url);
		// Only a fully stopped player can start; calls made during PreparePlay, Playing or
		// StopPlaying are ignored.
		if (state == RtmpPlayerState.Stoped) {
			/** 初始化播放音频文件类 **/
			init();
			setState(RtmpPlayerState.PreparePlay);
			canPlay = 1;

			playThread = new Thread(new Runnable() {

				@Override
				public void run() {
					// Playback starts before any data arrives, so chunks written by onReceivedData
					// go straight to output.
					trackplayer.play();// 开始播放
					startReceiveData(url);
				}
			});
			playThread.start();
		}
	}
	
	public void stop() {
		
		// This guard stops repeated stop calls from sending the StopPlaying notice again.
		if(state != RtmpPlayerState.Stoped && state != RtmpPlayerState.StopPlaying) {
			setState(RtmpPlayerState.StopPlaying);
			canPlay = 0;
		} 
	}
	
	public boolean isPlaying() {
		// Returns true in every state except Stoped, including StopPlaying while shutdown is
		// pending.
		return state != RtmpPlayerState.Stoped;
	}

	/** 初始化 **/
	private void init() {
		// A code 0 event nulls the track, so the next start builds it again here.
		if (trackplayer == null) {
			int bufsize = AudioTrack.getMinBufferSize(16000, 
					AudioFormat.CHANNEL_OUT_MONO, 
					AudioFormat.ENCODING_PCM_16BIT);
			// The buffer is ten times the platform minimum for this format.
			trackplayer = new AudioTrack(AudioManager.STREAM_MUSIC, //流类别
					16000, 				//采样率
					AudioFormat.CHANNEL_OUT_MONO, 		//输出声道为单声道
					AudioFormat.ENCODING_PCM_16BIT,//16位PCM
					bufsize*10, AudioTrack.MODE_STREAM);
			
			// The Handler binds to the looper of the thread calling startPlayWithUrl, so listener
			// calls run on that thread.
			handler = new Handler(new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {
					if(mOnStateChanged != null) {
						mOnStateChanged.onStateChanged(state);
					}
					return false;
				}
			});
		}
	}

	/** runtime and JNI使用 **/
	private void onEventCallback(int state) {
		// Codes map to states: 0 is Stoped, 1 is PreparePlay, 2 is Playing and 3 is StopPlaying;
		// any other value is ignored.
		switch (state) {
		case 1:
			setState(RtmpPlayerState.PreparePlay);
			break;
		case 0:
			if (trackplayer != null) {
				trackplayer.stop();
				trackplayer.release();
				trackplayer = null;
			}
			setState(RtmpPlayerState.Stoped);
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
		// The listener reads the state field when the message is handled, not this argument, so
		// quick successive changes may all report the latest state.
		handler.sendEmptyMessage(0);
	}

	/**
	 * 由JNI回调，写入接收到的音频数据
	 */
	private void onReceivedData(short[] buffer) {
		// The length is counted in shorts, and the whole chunk is written.
		trackplayer.write(buffer, 0, buffer.length);// 往音频缓冲区估值
	}
	
	public void setOnStateChangeListener(OnPlayerStateChangeListener listener) {
		this.mOnStateChanged = listener;
	}
	
	/**load jni so**/
	static {
		System.loadLibrary("rtmp_audio");
	}
}
