/*
 * Runs the app's main screen, where four fragments from the layout are switched by a tab radio
 * group: each switch hides all four and shows the chosen one in a new transaction. On creation it
 * starts a one-shot location fix that fills the static ParamConstant.LocationInfo fields and
 * starts push work. It starts the Smack service when a saved "openfireurl" exists, registers two
 * broadcast receivers, handles any notification payload carried by the launching intent, and asks
 * the server for update info. Notification payloads, whether from the intent or from a broadcast,
 * go through processNotifyInfo, which chooses an action by the JSON "type". onDestroy unregisters
 * the receivers and destroys the location client.
 */
package com.mg.werewolfandroid.module.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.InjectView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushSettings;
import com.mg.base.BaseActivity;
import com.mg.base.BaseApplication;
import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.util.JSONUtils;
import com.mg.common.util.ServiceUtils;
import com.mg.common.util.ToastUtils;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.config.Constant;
import com.mg.werewolfandroid.config.ParamConstant;
import com.mg.werewolfandroid.module.FragmentHelper;
import com.mg.werewolfandroid.module.JumpHelper;
import com.mg.werewolfandroid.module.game.GameInfoData;
import com.mg.werewolfandroid.module.game.RoomHelper;
import com.torratix.commonutils.ActivityManager;
import com.torratix.commonutils.PackageUtils;
import com.torratix.commonutils.SharedPreUtils;
import com.torratix.commonutils.ViewTools;
import com.torratix.commonutils.logger.Logger;
import com.torratix.commonutils.view.MutilRadioGroup;
import com.torratix.greendao.MRoomInfoBean;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainTabActivity extends BaseActivity {


    /**
     * Static, so every instance of this activity shares it; it is true only from a first back
     * press until the task on timer clears it 2000 ms later.
     */
    private static Boolean isQuit = false;
    /**
     * Static flag for double taps on the first tab: the first tap sets it and schedules a reset on
     * timerDoubleClick after 2000 ms, and a tap while it is still set sends the double-click
     * broadcast.
     */
    private static Boolean isDoubleClick=false;
    /**
     * Each Timer runs its tasks on its own background thread, so the flag resets happen off the UI
     * thread.
     */
    Timer timerDoubleClick = new Timer();
    Timer timer = new Timer();
    @InjectView(R.id.rbOne)
    RadioButton rbOne;
    @InjectView(R.id.rbTwo)
    RadioButton rbTwo;
    @InjectView(R.id.rbThree)
    RadioButton rbThree;

    @InjectView(R.id.rbFour)
    RadioButton rbFour;

    @InjectView(R.id.ivGameHint)
    ImageView ivGameHint;

    private FragmentManager fragmentManager;
    /**
     * Holds the four tab fragments in tab order, with index 0 to 3 matching rbOne to rbFour;
     * initView fills it, and ChangeCurrentButton indexes into it.
     */
    private Fragment[] mFragments;
    /**
     * Replaced by a new transaction on every tab change, because a committed transaction cannot be
     * reused.
     */
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void initData() {

    }

    BroadcastReceiver notificationBroadcastReceiver;

    BroadcastReceiver setDoubleClickBroadcastReceiver;

    /**
     * Last "clickclassid" value from a setdoubleclick broadcast, passed back in the double-click
     * broadcast; it stays null until such a broadcast arrives.
     */
    String classId;

    /**
     * Both receivers are registered with Constant.BROADCAST_PERMISSION, so only senders holding
     * that permission can deliver to them. They stay registered until onDestroy calls
     * unregisterBroadcastReceiver.
     */
    private void registerBroadcastReceiver()
    {
        IntentFilter connectFilter = new IntentFilter();
        connectFilter.addAction("com.mg.werewolf.notificationinfo");
        notificationBroadcastReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                try
                {
                    // The payload arrives as a JSON string in the same extra name the launching
                    // intent uses, so both sources go through processNotifyInfo. Any exception is
                    // printed here instead of escaping onReceive.
                    String message= intent.getStringExtra("INTENT_NOTIFICATION_INFO");
                    processNotifyInfo(message);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        };
        aContext.registerReceiver(notificationBroadcastReceiver, connectFilter, Constant.BROADCAST_PERMISSION, null);


        IntentFilter setdoubleclickFilter = new IntentFilter();
        setdoubleclickFilter.addAction("com.mg.werewolf.setdoubleclick");
        setDoubleClickBroadcastReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                    // Only records the id and takes no other action; it is used on the next double
                    // tap of the first tab.
                    String classid= intent.getStringExtra("clickclassid");
                    classId=classid;
            }
        };
        aContext.registerReceiver(setDoubleClickBroadcastReceiver, setdoubleclickFilter, Constant.BROADCAST_PERMISSION, null);
    }
    /**
     * Depends on registerBroadcastReceiver having run in onCreate, because Android throws
     * IllegalArgumentException when asked to unregister a receiver that was never registered.
     */
    private void unregisterBroadcastReceiver()
    {
        aContext.unregisterReceiver(notificationBroadcastReceiver);
        aContext.unregisterReceiver(setDoubleClickBroadcastReceiver);
    }
    /**
     * Handles the types "invite", "message" and "url" and ignores any other type. If the message
     * is null or not valid JSON, the JSONObject constructor throws inside the try and the
     * exception is only printed.
     */
    private void processNotifyInfo(String message)
    {
        try
        {
            Logger.d(message);
            JSONObject messageJson=new JSONObject(message);
            String type=JSONUtils.getString(messageJson,"type");

            if(type.equals("invite"))
            {
                // For an invite, a room bean is built from the payload's name and password. The
                // room class value is passed separately to the join call.
                String roomname=JSONUtils.getString(messageJson,"roomname");
                String password=JSONUtils.getString(messageJson,"password");
                String roomclassopenfire=   JSONUtils.getString(messageJson,"roomclassopenfire");

                MRoomInfoBean bean=new MRoomInfoBean();
                bean.setRoomname(roomname);
                bean.setPassword(password);

                    // Joins only when no room is recorded in GameInfoData or the invite names a
                    // different room. For example, an invite for "r1" while GameInfoData.roomname
                    // is "r1" is ignored.
                    if(GameInfoData.roomname==null||!GameInfoData.roomname.equals(roomname))
                    {
                        RoomHelper.roomJoinInvite(aContext,bean,roomclassopenfire);
                    }


            }else if(type.equals("message"))
            {
                // Opens the chat screen between the signed-in user and the sender, using the
                // sender's id and nickname from the payload.
                String userid=BaseApplication.getInstance().getUserInfoBean().getUserid();
                String fromid=JSONUtils.getString(messageJson,"fromid");
                String nickname=   JSONUtils.getString(messageJson,"fromnickname");
                JumpHelper.toSendMessage(aContext,userid,fromid,nickname);
            }else if(type.equals("url"))
            {
                // Opens the payload's url in the app's web page screen, with the payload's title.
                String title=JSONUtils.getString(messageJson,"title");
                String url=JSONUtils.getString(messageJson,"url");

                JumpHelper.toWebsite(aContext,title,url);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Starts the one-shot location fix before the rest of setup. Results arrive later through
        // the listener set in initGaodeLocation.
        initGaodeLocation();


        PushManager.startWork(aContext.getApplicationContext(),
                0,
                "YOUR_BAIDU_PUSH_API_KEY");

        PushSettings.enableDebugMode(aContext,true);


        // The Smack service starts only when a non-empty "openfireurl" has been saved. The same
        // stored value is passed as both host and service name.
        if(!SharedPreUtils.getString(BaseApplication.getContext(),"openfireurl","").equals(""))
        {
            String mServiceHost=SharedPreUtils.getString(BaseApplication.getContext(),"openfireurl");
            String mServiceName=SharedPreUtils.getString(BaseApplication.getContext(),"openfireurl");

            ServiceUtils.startSmackService(aContext,mServiceHost,mServiceName);
        }

        registerBroadcastReceiver();

        // When a notification launched this activity, its payload is in the intent extra and no
        // broadcast is sent, so it is processed here once.
        if(getIntent().hasExtra("INTENT_NOTIFICATION_INFO"))
        {
            String message= getIntent().getStringExtra("INTENT_NOTIFICATION_INFO");
            processNotifyInfo(message);
        }



        // The game hint shows by default. One tap stores false under "main", so the hint stays
        // hidden on later launches.
        ivGameHint.setVisibility(!SharedPreUtils.getBoolean(aContext,"main",true)?View.GONE:View.VISIBLE);

        ivGameHint.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ivGameHint.setVisibility(View.GONE);
                SharedPreUtils.setBoolean(aContext,"main",false);
            }
        });

        // The update check runs asynchronously; its result can show a dialog after onCreate
        // returns.
        checkVersion(aContext);
    }

    @Override
    protected void initView()
    {

        // The four fragments are declared in activity_main_tab and looked up by id. This code
        // assumes all four ids resolve; a null entry would make hide throw.
        setContentView(R.layout.activity_main_tab);
        mFragments = new Fragment[4];
        fragmentManager = getSupportFragmentManager();

        mFragments[0] = fragmentManager.findFragmentById(R.id.fragment_one);
        mFragments[1] = fragmentManager.findFragmentById(R.id.fragment_two);
        mFragments[2] = fragmentManager.findFragmentById(R.id.fragment_three);
        mFragments[3] = fragmentManager.findFragmentById(R.id.fragment_four);

        // Hiding all four before showing one means exactly one fragment is visible, whichever one
        // was shown before. The first tab starts visible.
        fragmentTransaction = fragmentManager.beginTransaction()
                .hide(mFragments[0])
                .hide(mFragments[1])
                .hide(mFragments[2])
                .hide(mFragments[3]);

        fragmentTransaction.show(mFragments[0]).commit();
        MutilRadioGroup rgMain = (MutilRadioGroup) findViewById(R.id.rgMain);
        rgMain.setOnCheckedChangeListener(new MutilRadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(MutilRadioGroup group, int checkedId)
            {
                ChangeCurrentButton(checkedId);
            }
        });

        // Runs on every tap of the first tab, in addition to the group's checked-change listener.
        // Two taps within 2000 ms send the com.mg.werewolf.doubleclick broadcast with classId.
        findViewById(R.id.rbOne).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
              if(!isDoubleClick)
              {
                  isDoubleClick = true;
                  TimerTask task = new TimerTask() {
                      public void run() {
                          isDoubleClick = false;
                      }
                  };
                  timerDoubleClick.schedule(task, 2000);
              }else
              {
                 Intent intentDouble =   new Intent();
                 intentDouble.setAction("com.mg.werewolf.doubleclick");
                  intentDouble.putExtra("clickclassid",classId);


                  BaseApplication.getContext().sendBroadcast(intentDouble);

              }
            }
        });
    }

    @Override
    protected void initViewVisible()
    {

    }


    /**
     * Maps a radio id to a fragment index: rbOne to 0, rbTwo to 1, rbThree to 2, rbFour to 3. Any
     * other id leaves the visible fragment as it is.
     */
    public void ChangeCurrentButton(int id) {
        switch (id) {


            case R.id.rbOne:
                fragmentTransaction = fragmentManager.beginTransaction()
                        .hide(mFragments[0])
                        .hide(mFragments[1])
                        .hide(mFragments[2])
                        .hide(mFragments[3]);
                fragmentTransaction.show(mFragments[0]).commit();
                break;

            case R.id.rbTwo:
                fragmentTransaction = fragmentManager.beginTransaction()
                        .hide(mFragments[0])
                        .hide(mFragments[1])
                        .hide(mFragments[2])
                        .hide(mFragments[3]);
                fragmentTransaction.show(mFragments[1]).commit();
                break;
            case R.id.rbThree:

                fragmentTransaction = fragmentManager.beginTransaction()
                        .hide(mFragments[0])
                        .hide(mFragments[1])
                        .hide(mFragments[2])
                        .hide(mFragments[3]);
                fragmentTransaction.show(mFragments[2]).commit();
                break;

            case R.id.rbFour:
                fragmentTransaction = fragmentManager.beginTransaction()
                        .hide(mFragments[0])
                        .hide(mFragments[1])
                        .hide(mFragments[2])
                        .hide(mFragments[3]);
                fragmentTransaction.show(mFragments[3]).commit();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // A first back press sets isQuit and shows a short toast. A second press within 2000 ms
        // finishes all activities and exits. For example, presses at 0 s and 1.5 s exit, but a
        // press at 2.5 s counts as a first press again.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (!isQuit)
            {
                isQuit = true;
                ViewTools.showShortToast(aContext, "再按一次退出");

                TimerTask task = new TimerTask()
                {
                    public void run()
                    {
                        isQuit = false;
                    }
                };

                timer.schedule(task, 2000);

            } else
            {
                ActivityManager.getAppManager().finishAllActivityAndExit();
            }

            return false;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        unregisterBroadcastReceiver();
        // The client and option are set to null after destroy, so this check cannot destroy the
        // client twice.
        if (null != locationClient)
        {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }




    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    /**
     * Requests a single battery-saving fix. The listener copies the result into the static
     * ParamConstant.LocationInfo fields that other code reads.
     */
    private void initGaodeLocation()
    {
        locationClient = new AMapLocationClient(this.getApplicationContext());
        locationOption = new AMapLocationClientOption();
        locationOption.setOnceLocation(true);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // 设置定位监听
        locationClient.setLocationListener(new AMapLocationListener()
        {
            @Override
            public void onLocationChanged(AMapLocation loc)
            {
                if (null != loc)
                {
                    ParamConstant.LocationInfo.address = loc.getAddress();
                    ParamConstant.LocationInfo.city = loc.getCity();
                    ParamConstant.LocationInfo.province = loc.getProvince();
                    // Latitude and longitude are stored as strings through concatenation, and
                    // coordinate joins them as "lat,lng". For example, 31.2 and 121.5 give
                    // "31.2,121.5".
                    ParamConstant.LocationInfo.latitude = loc.getLatitude() + "";
                    ParamConstant.LocationInfo.longitude = loc.getLongitude() + "";
                    ParamConstant.LocationInfo.coordinate = ParamConstant.LocationInfo.latitude + "," + ParamConstant.LocationInfo.longitude;
                    ParamConstant.LocationInfo.district = loc.getDistrict();
                    ParamConstant.LocationInfo.country = loc.getCountry();
                }
                // Called even when loc is null, so a failed fix is not retried by this listener.
                locationClient.stopLocation();
            }
        });
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }


    /**
     * Posts an empty parameter map for update info on an IO thread and handles the response on the
     * main thread. A request error shows the exception message as a short toast.
     */
    private void checkVersion(final Context context) {
        Map<String, Object> params = MapParamsProxy.Builder().builder();

        ModelApiUtil.getInstance().getApi()
                .postGetUpdateInfoService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        ToastUtils.showShortMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(String response) {
                        try {

                            // The dialog is considered only when the response's "result" field is
                            // "1". A missing field or a response that is not JSON throws, and the
                            // exception is printed below.
                            if ("1".equals(new JSONObject(response).getString("result"))) {


                                // For the one channel value named here, the dialog appears only
                                // when the stored "isandroidtest" is "0", which is also the
                                // default when it is unset. Every other channel value gets the
                                // dialog whenever result is "1".
                                if (PackageUtils.getMetaDataApplication(BaseApplication.getContext(), Constant.PACKAGE_NAME, "UMENG_CHANNEL").equals("baidumarket")) {
                                    if (SharedPreUtils.getString(BaseApplication.getContext(), "isandroidtest", "0").equals("0")) {
                                        FragmentHelper.showUpdateinfoDialog( context, response);
                                    }
                                } else {
                                    FragmentHelper.showUpdateinfoDialog( context, response);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
    }
}
