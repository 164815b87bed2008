/*
 * Routes audio publishing to a URL through native calls, giving out one shared instance. Each
 * start makes a fresh state Handler, runs initNative, sets PreparePublish and opens the publisher.
 * Events from native code move the state, and sample arrays pass through onReceivedData to the
 * data listener. Event 0 runs deinit and returns the state to Stoped; stop only marks
 * StopPublishing and calls closePublisher. The instance and its state are separate from
 * RtmpPublisher, though both load the same library.
 */
package cn.bribevex.sayhi;

import android.os.Handler;
import android.os.Message;

public class RtmpPublisherTemp {
	/**
	 * Filled on the first sharedInstance call and returned on every later call.
	 */
	private static RtmpPublisherTemp publisher;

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

	private RtmpPublisherTemp() {}

	private void init() {
		// The Handler binds to the Looper of the thread that calls startPublishWithUrl, which is
		// where listener callbacks run.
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

	public static RtmpPublisherTemp sharedInstance() {
		if (publisher == null) {
			publisher = new RtmpPublisherTemp();
		}
		return publisher;
	}

	public boolean isPublishing(){
		// True in every state except Stoped, including both transition states.
		return state != RtmpPublisherState.Stoped;
	}

	// Queried by native code
	private int isHasDataListener(){
		// The result is fixed at 1 and does not depend on mOnDataChanged.
		return 1;
	}

	// Called from native code with captured samples
	private void onReceivedData(short[] data){
		// Fails on null if samples arrive before setOnReceiveDataListener has been called.
		mOnDataChanged.onReceiveChanged(data);
	}

	public void startPublishWithUrl(String url) {
		// A start is accepted only from Stoped, which requires event 0 after any earlier session.
		if(state == RtmpPublisherState.Stoped) {
			init();
			setState(RtmpPublisherState.PreparePublish);
			openPublisher(url);
		}
	}

	public void stop() {
		if(state != RtmpPublisherState.Stoped && state != RtmpPublisherState.StopPublishing) {
			// The state changes before closePublisher, so listeners learn of the stop first.
			setState(RtmpPublisherState.StopPublishing);
			closePublisher();
		}
	}

	// Called from native code to report publisher state changes
	private void onEventCallback(int eventId) {
		// Ids outside 0 to 3 leave the state unchanged.
		switch (eventId){
			case 0:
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
		// Posts an empty message, so the listener reads the state field when the message is
		// handled.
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
