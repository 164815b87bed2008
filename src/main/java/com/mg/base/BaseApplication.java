/*
 * Sets up the process-wide application object. On creation it stores static handles to itself,
 * starts crash reporting and analytics, opens the local SQLite database through the DAO master and
 * session, loads the stored user, and then initializes the image loader. The stored user row acts
 * as the login state: getUserInfoBean lazily loads it into a field, setUserInfoBean replaces every
 * stored row with one bean, and isLogin only tests that field. initDatabase must run before any
 * user lookup, because lookups go through the session it creates.
 */
package com.mg.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.mg.common.db.MDaoMaster;
import com.mg.common.view.imageloader.ImageLoadProxy;
import com.umeng.analytics.MobclickAgent;
import com.torratix.commonutils.logger.Logger;
import com.torratix.greendao.DaoSession;
import com.torratix.greendao.MUserInfoBean;

import io.fabric.sdk.android.Fabric;

import java.util.List;

/**
 * Application初始化
 */
public class BaseApplication extends MultiDexApplication {

	private static String LOG_TAG = "werewolf";
	private static BaseApplication instance;
	private static Context context;

	public static BaseApplication getInstance() {
		return instance;
	}

	public static Context getContext(){
		return context;
	}

	public DaoSession daoSession;
	public MDaoMaster daoMaster;
	public SQLiteDatabase db;
	public MDaoMaster.DevOpenHelper helper;

	@Override
	public void onCreate() {
		super.onCreate();
		// Both statics end up pointing at this application object; their getters return null to
		// anyone who calls them before onCreate has run.
		instance = (BaseApplication) getApplicationContext();
		context = this;

		Fabric.with(this, new Crashlytics());
		//umeng分析
		MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
		MobclickAgent.openActivityDurationTrack(false);// 禁止默认的页面统计方式，这样将不会再自动统计Activity。
		MobclickAgent.enableEncrypt(false);
		MobclickAgent.setDebugMode(true);

		// Also loads the cached user, so it has to come before anything that calls isLogin or
		// getUserInfoBean.
		initDatabase();
		ImageLoadProxy.initImageLoader(this);

	}


	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	//--------------------------------------------------------db------------------------------------------------------------------

	private MUserInfoBean userInfoBean;

	/**
	 * True once a user has been loaded from the table or set; a null field means logged out.
	 */
	public boolean isLogin() {
		return userInfoBean == null ? false : true;
	}

	private void initUserInfo() {
		userInfoBean = getUserInfoBean();
	}

	/**
	 * Returns the cached bean, and on a miss queries every stored row and caches the first, so
	 * with several rows only one is ever used. An empty table or a failed query is logged and
	 * gives null, which isLogin treats as logged out.
	 */
	public MUserInfoBean getUserInfoBean() {
		if (userInfoBean != null) {
			return userInfoBean;
		}
		MUserInfoBean infoBean;
		try {
			List<MUserInfoBean> infoBeanList = BaseApplication.getInstance().getDaoSession().getMUserInfoBeanDao().queryBuilder().list();
			if (infoBeanList != null && infoBeanList.size() >= 1) {
				infoBean = infoBeanList.get(0);
				userInfoBean = infoBean;
				return userInfoBean;
			}
		} catch (Exception e) {
			Logger.d(e.getMessage());
		}
		return userInfoBean;
	}

	/**
	 * Empties the table, and in finally inserts the new bean, so the insert runs even if deleteAll
	 * threw. A null bean leaves the table empty and the cache null, which logs the user out.
	 */
	public void setUserInfoBean(MUserInfoBean bean) {
		try {
			BaseApplication.getInstance().getDaoSession().getMUserInfoBeanDao().deleteAll();
		} catch (Exception e) {
			Logger.d(e.getMessage());
		} finally {
			//finally 块代码保证下面一定会被执行
			if (bean != null) {
				BaseApplication.getInstance().getDaoSession().insertOrReplace(bean);
			}
		}
		userInfoBean = bean;
	}

	private void initDatabase() {
		// Opens or creates "Werewolf.db" with the default cursor factory; the writable handle is
		// kept for getDb.
		helper = new MDaoMaster.DevOpenHelper(this, "Werewolf.db", null);
		db = helper.getWritableDatabase();
		daoMaster = new MDaoMaster(db);
		daoSession = daoMaster.newSession();
		// Runs last because getUserInfoBean queries through daoSession, which is only set on the
		// line above.
		initUserInfo();
	}

	public DaoSession getDaoSession() {
		return daoSession;
	}

	public SQLiteDatabase getDb() {
		return db;
	}
}
