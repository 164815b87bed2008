/*
 * Runs the in-game screen: a central game fragment flanked by left and right drawer fragments,
 * plus timed overlays for text banners, pictures and incoming friend messages. onCreate builds the
 * views first, then registers four receivers: friend messages, being kicked, shared pictures, and
 * Home/Recents presses. Those receivers feed the overlay methods or end the session through
 * RoomManager, VoiceHelper and GameInfoData. A pending "leave after two minutes" check lives in
 * mLeaveHandler. onResume and onDestroy cancel it, so returning to the screen in time keeps the
 * player in the room. Static isForeground tracks whether this screen sits between onResume and
 * onPause.
 */
package com.mg.werewolfandroid.module.game;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mg.base.BaseActivity;
import com.mg.base.BaseApplication;
import com.mg.common.util.JSONUtils;
import com.mg.common.util.ToastUtils;
import com.mg.common.view.imageloader.ImageLoadProxy;
import com.mg.common.voice.VoiceHelper;
import com.mg.common.xmpp.RoomManager;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.config.Constant;
import com.mg.werewolfandroid.module.FragmentHelper;
import com.mg.werewolfandroid.module.JumpHelper;
import com.mg.werewolfandroid.module.game.content.FragmentGameContent;
import com.mg.werewolfandroid.module.game.left.FragmentGameLeft;
import com.mg.werewolfandroid.module.game.right.FragmentGameRight;
import com.torratix.commonutils.SharedPreUtils;
import com.torratix.commonutils.StringUtils;
import com.torratix.commonutils.ViewTools;
import com.torratix.commonutils.logger.Logger;
import com.torratix.greendao.MMessageBean;

import org.json.JSONObject;

public class GameActivity extends BaseActivity {

	/** 是否在前端 */
	public static boolean isForeground = false;
	FragmentGameContent fragmentGameContent;

	@Override
	protected void initView() {
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initViewVisible() {
	}

	/**
	 * The Back key asks for confirmation instead of leaving at once. This does not call super, and
	 * it returns false for every key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			leaveRoomDialog();
		} 
		return false;
	}

	/**
	 * Confirming runs the full exit: it leaves the XMPP room, stops voice playback, finishes this
	 * screen and clears the stored game state. Cancelling only dismisses the dialog.
	 */
	public void leaveRoomDialog() {
		ViewTools.showConfirm(aContext, "房间提示", "是否确认要离开房间？",
				"确认", "取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						RoomManager.leaveRoom();
						VoiceHelper.stopAudioAsync();
						finish();
						GameInfoData.clearGameDate();
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must run before initEvent and before the ivGameHint setup below, because both
		// use drawerLayout or ivGameHint, which are null until setContentView and findViewById
		// have run.
		initViews();
		initEvent();

		IntentFilter friendMessageFilter = new IntentFilter();
		friendMessageFilter.addAction("com.mg.werewolf.friendmessage_game");

		friendMessageBroadcastReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// The extra is parsed as JSON into an MMessageBean and shown for 5000 ms. A null
				// or malformed extra throws inside the try, so the error is only printed and
				// nothing is shown.
				try {
					String message = intent
							.getStringExtra("INTENT_NOTIFICATION_INFO");
					Logger.d(message);
					JSONObject jsonObject = new JSONObject(message);
					MMessageBean bean = new MMessageBean();
					bean.setToid(JSONUtils.getString(jsonObject, "toid"));
					bean.setTopicurl(JSONUtils.getString(jsonObject, "topicurl"));
					bean.setCreatetime(JSONUtils.getString(jsonObject,
							"createtime"));
					bean.setTonickname(JSONUtils.getString(jsonObject,
							"tonickname"));
					bean.setFrompicurl(JSONUtils.getString(jsonObject,
							"frompicurl"));
					bean.setFromnickname(JSONUtils.getString(jsonObject,
							"fromnickname"));
					bean.setFromid(JSONUtils.getString(jsonObject, "fromid"));
					bean.setContent(JSONUtils.getString(jsonObject, "content"));
					showFriendsMessageInfo(bean, 5 * 1000);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		// Registering with Constant.BROADCAST_PERMISSION means only senders holding that
		// permission can reach this receiver. Each of the four registrations here has a matching
		// unregisterReceiver in onDestroy.
		aContext.registerReceiver(friendMessageBroadcastReceiver,
				friendMessageFilter, Constant.BROADCAST_PERMISSION, null);

		IntentFilter kickedmyself = new IntentFilter();
		kickedmyself.addAction("com.mg.werewolf.kickedmyself");
		kickedmyselfBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Being kicked skips the confirmation dialog. This path calls
				// GameInfoData.clearData and the one-argument stopAudioAsync, while the other
				// exits call clearGameDate.
				ToastUtils.showShortMessage("你被踢出了房间");
				finish();
				VoiceHelper.stopAudioAsync(null);
				GameInfoData.clearData();
			}
		};
		aContext.registerReceiver(kickedmyselfBroadcastReceiver, kickedmyself, Constant.BROADCAST_PERMISSION, null);
		IntentFilter showpict = new IntentFilter();
		showpict.addAction("com.mg.werewolf.showpic");

		showpicBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String info = intent.getStringExtra("room_chat");
				try {
					JSONObject jsonObject = new JSONObject(info);
					String picurl = JSONUtils.getString(jsonObject, "picurl");
					// Only a non-null, non-empty picurl starts the overlay. A missing "room_chat"
					// extra makes the JSONObject constructor throw, and the catch swallows it.
					if (picurl != null && !picurl.equals("")) {
						showPicAnimation(picurl, 5 * 1000);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		aContext.registerReceiver(showpicBroadcastReceiver, showpict, Constant.BROADCAST_PERMISSION, null);

		// The system broadcasts ACTION_CLOSE_SYSTEM_DIALOGS with a "reason" extra. "homekey" and
		// "recentapps" both schedule the same delayed check, and any other reason is ignored.
		mHomeKeyEventReceiver = new BroadcastReceiver() {
			String SYSTEM_REASON = "reason";
			String SYSTEM_HOME_KEY = "homekey";
			String SYSTEM_HOME_KEY_LONG = "recentapps";

			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
					String reason = intent.getStringExtra(SYSTEM_REASON);
					if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
						// The delay is 2 * 60 * 1000 = 120000 ms. If onResume runs before then,
						// removeCallbacksAndMessages(null) drops this Runnable and the player
						// stays.
						mLeaveHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								// After the delay, only a non-observer whose user_isready is
								// exactly "0" is removed. Observers, and players with any other or
								// null ready value, stay in the room.
								if (!GameInfoData.isObserver
										&& GameInfoData.user_isready != null
										&& GameInfoData.user_isready
												.equals("0")) {
									RoomManager.leaveRoom();
									VoiceHelper.stopAudioAsync();
									finish();
									GameInfoData.clearGameDate();
								}
							}
						}, 2 * 60 * 1000);

					} else if (TextUtils.equals(reason, SYSTEM_HOME_KEY_LONG)) {
						mLeaveHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (!GameInfoData.isObserver
										&& GameInfoData.user_isready != null
										&& GameInfoData.user_isready
												.equals("0")) {
									RoomManager.leaveRoom();
									VoiceHelper.stopAudioAsync();
									finish();
									GameInfoData.clearGameDate();
								}
							}
						}, 2 * 60 * 1000);
					}
				}
			}
		};
		aContext.registerReceiver(mHomeKeyEventReceiver, new IntentFilter(
				Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

		// The first-run hint appears while the "game1" preference is unset or true.
		ivGameHint.setVisibility(SharedPreUtils.getBoolean(aContext, "game1",
				true) ? View.VISIBLE : View.GONE);
		// Tapping steps through the hints once. The first tap clears "game1" and, if "game2" is
		// still unset, swaps in the second image and clears "game2". The next tap finds "game2"
		// false and hides the hint.
		ivGameHint.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreUtils.setBoolean(aContext, "game1", false);
				if (SharedPreUtils.getBoolean(aContext, "game2", true)) {
					ivGameHint
							.setBackgroundResource(R.mipmap.bg_hint_game2);
					ivGameHint.setVisibility(View.VISIBLE);
					SharedPreUtils.setBoolean(aContext, "game2", false);
				} else {
					ivGameHint.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, so this list must stay in step with the registrations in onCreate.
		aContext.unregisterReceiver(kickedmyselfBroadcastReceiver);
		aContext.unregisterReceiver(showpicBroadcastReceiver);
		aContext.unregisterReceiver(mHomeKeyEventReceiver);
		aContext.unregisterReceiver(friendMessageBroadcastReceiver);
		// Dropping pending leave checks keeps a delayed Runnable from calling finish or leaveRoom
		// after this screen is gone.
		mLeaveHandler.removeCallbacksAndMessages(null);
	}

	BroadcastReceiver kickedmyselfBroadcastReceiver;
	BroadcastReceiver showpicBroadcastReceiver;
	BroadcastReceiver mHomeKeyEventReceiver;
	BroadcastReceiver friendMessageBroadcastReceiver;
	/**
	 * Created on the thread that constructs the activity, so the delayed leave checks run on that
	 * thread's looper.
	 */
	private final Handler mLeaveHandler = new Handler();

	/**
	 * 用来控制DrawerLayout与左右侧抽屉
	 */
	public DrawerLayout drawerLayout;

	FragmentGameRight fragmentGameRight;

	private LinearLayout reLayoutAnimation2, reLayoutAnimation3,
			reLayoutPicAnimation, reLayoutFriends;
	private ActionBarDrawerToggle drawerbar;
	View viewEffect2, viewEffect3;

	public void initViews() {
		setContentView(R.layout.activity_game);
		drawerLayout = (DrawerLayout) findViewById(R.id.main_drawer_layout);
		// ARGB 0x7f404040 is a dark grey at alpha 0x7f, about half opacity, dimming the content
		// behind an open drawer.
		drawerLayout.setScrimColor(0x7f404040);

		/* 动画效果 */
		reLayoutAnimation2 = (LinearLayout) findViewById(R.id.reLayoutAnimation2);
		reLayoutAnimation3 = (LinearLayout) findViewById(R.id.reLayoutAnimation3);
		reLayoutPicAnimation = (LinearLayout) findViewById(R.id.reLayoutPicAnimation);
		reLayoutFriends = (LinearLayout) findViewById(R.id.reLayoutFriends);
		ivGameHint = (ImageView) findViewById(R.id.ivGameHint);

		fragmentGameContent = new FragmentGameContent();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction f_transaction = fragmentManager.beginTransaction();
		f_transaction.replace(R.id.main_content_frame_parent,
				fragmentGameContent);
		// commitAllowingStateLoss does not throw if state was already saved; the cost is that the
		// transaction may be lost on restore. The left and right drawers are committed the same
		// way.
		f_transaction.commitAllowingStateLoss();

		initLeftLayout();
		initRightLayout();
	}

	/**
	 * 左侧抽屉布局
	 */
	private RelativeLayout left_menu_layout;

	public void initLeftLayout() {
		left_menu_layout = (RelativeLayout) findViewById(R.id.main_left_drawer_layout);
		FragmentTransaction f_transaction = getSupportFragmentManager().beginTransaction();
		f_transaction.replace(R.id.main_left_drawer_layout, new FragmentGameLeft());
		f_transaction.commitAllowingStateLoss();
	}

	/**
	 * 右侧抽屉消息布局
	 */
	private RelativeLayout right_xiaoxi_layout;

	public void initRightLayout() {
		// The container is kept because openRightLayout needs it to open and close this drawer.
		right_xiaoxi_layout = (RelativeLayout) findViewById(R.id.main_right_drawer_layout);
		fragmentGameRight = new FragmentGameRight();

		Bundle arguments = new Bundle();

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction f_transaction = fragmentManager.beginTransaction();
		f_transaction.replace(R.id.main_right_drawer_layout,
				fragmentGameRight);
		f_transaction.commitAllowingStateLoss();
	}

	public FragmentGameRight getFragmentGameRight() {
		return fragmentGameRight;
	}

	public void setFragmentGameRight(FragmentGameRight fragmentGameRight) {
		this.fragmentGameRight = fragmentGameRight;
	}

	public FragmentGameContent getFragmentGameContent() {
		return fragmentGameContent;
	}

	public void setFragmentGameContent(FragmentGameContent fragmentGameContent) {
		this.fragmentGameContent = fragmentGameContent;
	}

	/**
	 * 事件监听
	 */
	private void initEvent() {

		// Both overrides only call super. The toggle is attached as the drawer listener and does
		// not change drawer behaviour beyond that.
		drawerbar = new ActionBarDrawerToggle(this, drawerLayout,
				R.mipmap.ic_launcher, R.string.open, R.string.close) {

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
			}
		};
		/**
		 * 设置Drawerbar监听
		 */
		drawerLayout.setDrawerListener(drawerbar);

	}

	/**
	 * 打开左侧抽屉布局
	 */
	public void openLeftLayout() {
		// Acts as a toggle: a second call closes the drawer the first call opened.
		if (drawerLayout.isDrawerOpen(left_menu_layout)) {
			drawerLayout.closeDrawer(left_menu_layout);
		} else {
			drawerLayout.openDrawer(left_menu_layout);
		}
	}

	/**
	 * 打开右侧抽屉布局
	 */
	public void openRightLayout() {
		if (drawerLayout.isDrawerOpen(right_xiaoxi_layout)) {
			drawerLayout.closeDrawer(right_xiaoxi_layout);
		} else {
			drawerLayout.openDrawer(right_xiaoxi_layout);
		}

		// Shows the third hint, and replaces the click listener set in onCreate with one that
		// clears "game3" and hides the hint. Once "game3" is false, every later call hides the
		// hint.
		if (SharedPreUtils.getBoolean(this.aContext, "game3", true)) {
			ivGameHint.setVisibility(View.VISIBLE);
			ivGameHint.setBackgroundResource(R.mipmap.bg_hint_game3);
			ivGameHint.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					SharedPreUtils.setBoolean(aContext, "game3", false);
					 ivGameHint.setVisibility(View.GONE);			
				}

			});
		} else {
			ivGameHint.setVisibility(View.GONE);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Coming back to the screen cancels any leave check queued by a Home or Recents press.
		mLeaveHandler.removeCallbacksAndMessages(null);
		isForeground = true;
		Logger.d("isForeground " + isForeground);
	}

	@Override
	public void onPause() {
		super.onPause();
		isForeground = false;
		Logger.d("isForeground " + isForeground);
	}

	ImageView ivGameHint;

	/**
	 * Only effects "2" and "3" are handled, each in its own container. Any other value shows
	 * nothing, and a null effect throws NullPointerException.
	 */
	public void showTextAnimation(String content, int timeout, String effect) {
		if (effect.equals("2")) {
			// Clearing first keeps at most one banner per container. The timed removal below
			// targets only the view it captured, so an older timer does not remove a newer banner.
			reLayoutAnimation2.removeAllViews();
			View viewEffect2 = LayoutInflater.from(aContext).inflate(
					R.layout.layout_text2_animation, null);
			TextView htvContent = (TextView) viewEffect2
					.findViewById(R.id.htvContent);
			htvContent.setText(content);
			reLayoutAnimation2.addView(viewEffect2, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			// A new Handler binds to the calling thread, which therefore needs a Looper; the main
			// thread has one.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					reLayoutAnimation2.removeView(viewEffect2);
				}
			}, timeout);
		} else if (effect.equals("3")) {
			reLayoutAnimation3.removeAllViews();
			View viewEffect3 = LayoutInflater.from(aContext).inflate(
					R.layout.layout_text3_animation, null);
			TextView htvContent = (TextView) viewEffect3
					.findViewById(R.id.htvContent);
			htvContent.setText(content);
			reLayoutAnimation3.addView(viewEffect3, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					reLayoutAnimation3.removeView(viewEffect3);
				}
			}, timeout);
		}
	}

	/**
	 * Any picture already showing is replaced. The new one is removed after timeout ms, which is
	 * 5000 when triggered by the showpic broadcast.
	 */
	public void showPicAnimation(String url, int timeout) {
		reLayoutPicAnimation.removeAllViews();
		final View picview = LayoutInflater.from(aContext).inflate(
				R.layout.layout_pic_animation, null);
		ImageView ivContent = (ImageView) picview.findViewById(R.id.ivContent);
		reLayoutPicAnimation.addView(picview, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		ImageLoadProxy.displayImageWithLoadingPicture(url, ivContent,
				R.drawable.transparent);

		// The keyframes are spread evenly over the 2000 ms set below, about 667 ms per step. The
		// view starts 800 px below its place, rises to 0, drops back to 100 and settles at 0: a
		// slide-in with one bounce.
		ObjectAnimator animator2 = ObjectAnimator.ofFloat(picview,
				"translationY", new float[] { 800, 0, 100, 0 });

		AnimatorSet set = new AnimatorSet();
		set.playTogether(animator2);
		set.setDuration(2 * 1000);

		// Every callback is empty, so the listener has no effect on the animation.
		set.addListener(new AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});

		set.start();

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				reLayoutPicAnimation.removeView(picview);
			}
		}, timeout);
	}

	/**
	 * Only one friend card shows at a time; a new message replaces the old card. Each card removes
	 * itself after timeout ms.
	 */
	public void showFriendsMessageInfo(final MMessageBean bean, int timeout) {
		reLayoutFriends.removeAllViews();
		final View view = LayoutInflater.from(aContext).inflate(
				R.layout.layout_game_friends_messageinfo, null);
		ImageView ivHeader = (ImageView) view.findViewById(R.id.ivHeader);
		TextView tvNickname = (TextView) view.findViewById(R.id.tvNickname);
		TextView tvMessage = (TextView) view.findViewById(R.id.tvMessage);
		TextView tvMessageReply = (TextView) view
				.findViewById(R.id.tvMessageReply);
		tvNickname.setText(StringUtils.getString(bean.getFromnickname(), ""));
		tvMessage.setText(StringUtils.getString(bean.getContent(), ""));
		ImageLoadProxy.displayHeadIcon(bean.getFrompicurl(), ivHeader);

		// The reply label opens an in-game reply fragment for the sender. A tap elsewhere on the
		// card opens the full message screen with the current user's id and the sender's id and
		// nickname.
		tvMessageReply.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				FragmentHelper.showGameRepyUsermessageFragment(aContext, bean.getFromid(),
						bean.getFromnickname());
			}
		});

		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				JumpHelper.toSendMessage(aContext, BaseApplication
						.getInstance().getUserInfoBean().getUserid(), bean
						.getFromid(), bean.getFromnickname());
			}
		});

		reLayoutFriends.addView(view);

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// Removing the exact captured view means an expiring timer does not remove a card
				// that replaced it.
				reLayoutFriends.removeView(view);
			}
		}, timeout);
	}
}
