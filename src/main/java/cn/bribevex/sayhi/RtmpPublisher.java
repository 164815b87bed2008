/*
 * Publishes captured audio to a URL through native code, with one shared instance from
 * sharedInstance. startPublishWithUrl creates a state Handler, calls initNative, sets
 * PreparePublish and then calls openPublisher. Native code reports progress through
 * onEventCallback and passes sample arrays to onReceivedData, which forwards them to the data
 * listener. stop sets StopPublishing and calls closePublisher. Only event 0 runs deinit and
 * returns the state to Stoped, which allows a new start.
 */
package cn.bribevex.sayhi;

import android.os.Handler;
import android.os.Message;

public class RtmpPublisher {
	/**
	 * Created on the first sharedInstance call and kept for later calls.
	 */
	private static RtmpPublisher publisher;

	public String TAG;

	public enum RtmpPublisherState {
		Stoped,
		PreparePublish,
		Publishing,
		StopPublishing,
	}

	private RtmpPublisherState state = RtmpPublisherState.Stoped;

	public interface OnPublisherStateChangeListener {
		void onStateChanged(RtmpPublisherState state);
	}

	public interface OnReceiveDataListener {
		void onReceiveChanged(short[] bufIn);
	}

	private OnPublisherStateChangeListener mOnStateChanged;
	private OnReceiveDataListener mOnDataChanged;

	private Handler handler;

	static {
		System.loadLibrary("sayhi");
	}

	private RtmpPublisher() {}

	private void init() {
		// A new Handler is made on every start, bound to the calling thread's Looper, so listener
		// callbacks run on that thread.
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

	public static RtmpPublisher sharedInstance() {
		if (publisher == null) {
			publisher = new RtmpPublisher();
		}
		return publisher;
	}

	public boolean isPublishing(){
		return state != RtmpPublisherState.Stoped;
	}

	// Queried by native code
	private int isHasDataListener(){
		// Returns 1 whether or not a data listener has been set.
		return 1;
	}

	// Called from native code with captured samples
	private void onReceivedData(short[] data){
		// A data listener must be set before publishing, or this call fails on null.
		mOnDataChanged.onReceiveChanged(data);
	}

	public void startPublishWithUrl(String url) {
		if(state == RtmpPublisherState.Stoped) {
			init();
			// The state is set before the native open, so listeners see PreparePublish before any
			// native event.
			setState(RtmpPublisherState.PreparePublish);
			openPublisher(url);
		}
	}

	public void stop() {
		// Only an active session is stopped; a second stop while stopping does nothing.
		if(state != RtmpPublisherState.Stoped && state != RtmpPublisherState.StopPublishing) {
			setState(RtmpPublisherState.StopPublishing);
			closePublisher();
		}
	}

	// Called from native code to report publisher state changes
	private void onEventCallback(int eventId) {
		switch (eventId){
			case 0:
				// Native resources are freed before the state turns Stoped, so isPublishing stays
				// true until cleanup has run.
				deinit();
				setState(RtmpPublisherState.Stoped);
				break;
			case 1:
				setState(RtmpPublisherState.PreparePublish);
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
		// Requires the handler created in init.
		handler.sendEmptyMessage(0);
	}

	/************************************************************************************************
	 * Interface method
	 ***********************************************************************************************/
	public void setOnStateChangeListener(OnPublisherStateChangeListener listener) {
		mOnStateChanged = listener;
	}

	public void setOnReceiveDataListener(OnReceiveDataListener listener) {
		mOnDataChanged = listener;
	}

	/************************************************************************************************
	 * Native method
	 ***********************************************************************************************/
	private native void closePublisher();
	private native void initNative();
	private native void deinit();
	private native void openPublisher(String url);

}
