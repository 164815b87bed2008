/*
 * Publishes local audio to a URL through native code, using the single shared instance returned by
 * sharedInstance. startPublishWithUrl creates the notification Handler, initialises the native
 * side and opens the publisher. After that, native code drives the state through onEventCallback.
 * Code 0 deinitialises the native side before reporting Stoped, so each publish cycle pairs one
 * initNative with one deinit. Every state change is stored and posted to the Handler, which passes
 * the current state to the listener.
 */
package com.xl.rtmpaudio;

import android.os.Handler;
import android.os.Message;

import com.torratix.commonutils.logger.Logger;

/**
 * 用来推送本地流
 * 
 *
 */
public class RtmpPublisher {
	
	/**定义状态机**/
	public static enum RtmpPublisherState {
		Stoped, PreparePublish, Publishing, StopPublishing
	};
	
	public static interface OnPublisherStateChangeListener {
		public void onStateChanged(RtmpPublisherState state);
	}
	
	public static interface OnReceiveDataListener {
		public void onReceiveChanged(short[] buffer);
	}
	
	public String TAG;
	
	/**
	 * Created lazily on the first call to sharedInstance; the constructor is private.
	 */
	private static RtmpPublisher publisher;
	
	private RtmpPublisherState state = RtmpPublisherState.Stoped;
	private OnPublisherStateChangeListener mOnStateChanged;
	private Handler handler;
	
	public void setOnReceiveDataListener(OnReceiveDataListener listener) {
		this.mOnDataChanged = listener;
	}
	private OnReceiveDataListener mOnDataChanged;

	private void init() {
		// A new Handler is created on each start and bound to the calling thread's looper.
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if(mOnStateChanged != null) {
					mOnStateChanged.onStateChanged(state);
				}
				return false;
			}
		});
		initNative();
	}
	
	private RtmpPublisher() {
		
	}
	
	public static RtmpPublisher sharedInstance() {
		if(publisher == null) {
			publisher = new RtmpPublisher();
		}
		return publisher;
	}
	
	public boolean isPublishing() {
		return state != RtmpPublisherState.Stoped;
	}
	
	public void startPublishWithUrl(final String url) {
		Logger.d(url);
		// Starting is allowed only from Stoped, so init and openPublisher run once per cycle.
		if(state == RtmpPublisherState.Stoped) {
			init();
			setState(RtmpPublisherState.PreparePublish);
			openPublisher(url);
		}
	}
	
	public void stop() {
		// This guard keeps a stop already in progress from calling closePublisher again.
		if(state != RtmpPublisherState.Stoped && state != RtmpPublisherState.StopPublishing) {
			setState(RtmpPublisherState.StopPublishing);
			closePublisher();
		} 
	}
	
	private void onEventCallback(int state) {
		// Codes match the player: 0 deinitialises and sets Stoped, 1 sets PreparePublish, 2 sets
		// Publishing and 3 sets StopPublishing.
		switch (state) {
		case 1:
			setState(RtmpPublisherState.PreparePublish);
			break;
		case 0:
			deinit();
			setState(RtmpPublisherState.Stoped);
			break;
		case 2:
			setState(RtmpPublisherState.Publishing);
			break;
		case 3:
			setState(RtmpPublisherState.StopPublishing);
			break;
		}
	}

	private void setState(RtmpPublisherState state) {
		this.state = state;
		// The listener later reads the field, not this argument.
		handler.sendEmptyMessage(0);
	}
	
	public void setOnStateChangeListener(OnPublisherStateChangeListener listener) {
		this.mOnStateChanged = listener;
	}
	
	private int isHasDataListener() {
		// Always returns 1, whether or not a data listener is set.
		return 1;
	}
	
	private void onReceivedData(short[] buffer) {
	}
	
	/**调用native方法**/
	private native void openPublisher(String url);
	private native void closePublisher();
	private native void initNative();
	private native void deinit();
	
	/**load jni so**/
	static {
		System.loadLibrary("rtmp_audio");
	}
}
