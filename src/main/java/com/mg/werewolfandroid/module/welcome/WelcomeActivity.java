/*
 * Welcome screen that shows the image URL saved by an earlier run, then fetches the Android
 * settings again. On a "1" result it stores the returned URLs, the label list and the test flag in
 * shared preferences. It also files each label object from the showlabel JSON array under a HINT_
 * key picked by its labelid, then opens user login after three seconds. On any other result or on
 * error it only shows a toast and stays on this screen.
 */
package com.mg.werewolfandroid.module.welcome;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.InjectView;

import com.mg.base.BaseActivity;
import com.mg.base.BaseApplication;
import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.util.ToastUtils;
import com.mg.common.view.imageloader.ImageLoadProxy;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.JumpHelper;
import com.torratix.commonutils.SharedPreUtils;
import com.torratix.greendao.MAndroidSettingsBean;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：欢迎页
 */
public class WelcomeActivity extends BaseActivity {

    @InjectView(R.id.ivContent)
    ImageView ivContent;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_welcome);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewVisible() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadSettings();
    }

    /**
     * 加载欢迎图并获取设置
     */
    public void loadSettings(){
        // The URL comes from a previous successful settings call; on a first run the key is
        // missing and an empty string is passed, with the transparent drawable as the loading
        // picture.
        ImageLoadProxy.displayImageWithLoadingPicture(SharedPreUtils.getString(BaseApplication.getContext(),"welcomepicurl",""),ivContent,R.drawable.transparent);

        Map<String, Object> params = MapParamsProxy.Builder()
                .builder();
        ModelApiUtil.getInitInstance().getApi()
                .GetAndroidSettingService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MAndroidSettingsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(MAndroidSettingsBean response) {
                        if ("1".equals(response.result)) {
                            SharedPreUtils.setString(BaseApplication.getContext(), "shareurl", response.getShareurl());
                            SharedPreUtils.setString(BaseApplication.getContext(), "http", response.getHttp());
                            SharedPreUtils.setString(BaseApplication.getContext(), "openfireurl", response.getOpenfireurl());
                            SharedPreUtils.setString(BaseApplication.getContext(), "welcomepicurl", response.getWelcomepicurl());
                            SharedPreUtils.setString(BaseApplication.getContext(), "loudertext", response.getLoudertext());
                            SharedPreUtils.setString(BaseApplication.getContext(), "showlabel", response.getShowlabel());
                            SharedPreUtils.setString(BaseApplication.getContext(), "showlabel", response.getShowlabel());
                            SharedPreUtils.setString(BaseApplication.getContext(), "isandroidtest", response.getIsandroidtest());
                            try {
                                // showlabel is expected to be a JSON array of objects. For
                                // example, an entry with labelid "2" is stored whole under
                                // HINT_FRIEND, and labelids other than 1 to 4 are ignored.
                                JSONArray showJSONArray = new JSONArray(response.getShowlabel());
                                for (int i = 0; i < showJSONArray.length(); i++) {
                                    JSONObject info = showJSONArray.getJSONObject(i);
                                    switch (info.getString("labelid")) {
                                        case "1":
                                            SharedPreUtils.setString(BaseApplication.getContext(), "HINT_ROOM", info.toString());
                                            break;
                                        case "2":
                                            SharedPreUtils.setString(BaseApplication.getContext(), "HINT_FRIEND", info.toString());
                                            break;
                                        case "3":
                                            SharedPreUtils.setString(BaseApplication.getContext(), "HINT_SHOP", info.toString());
                                            break;
                                        case "4":
                                            SharedPreUtils.setString(BaseApplication.getContext(), "HINT_EVENT", info.toString());
                                            break;
                                    }
                                }
                            } catch (Exception e) {
                                // A parse failure ends the label loop early but still keeps the
                                // values saved above, and the login step below is still scheduled.
                                e.printStackTrace();
                            }

                            // This runs on the main thread because of observeOn, so the Handler
                            // posts there, and the 3000 ms delay keeps the welcome image on screen
                            // before login opens.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    JumpHelper.toUserLogin(aContext);
                                }
                            }, 3000);

                        } else {
                            // A result other than "1" leaves the user on this screen, since no
                            // navigation is scheduled.
                            ToastUtils.showShortMessage(response.message);
                        }
                    }
                });



    }
}
