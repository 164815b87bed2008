/*
 * greenDAO session with one DAO, for MUserInfoBean. The constructor clones that DAO's config from
 * the map, attaches an identity scope of the given type, builds the DAO and registers it under the
 * entity class. clear empties that scope's cache.
 */
package com.torratix.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig mUserInfoBeanDaoConfig;

    private final MUserInfoBeanDao mUserInfoBeanDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set next from altering the config held in the map; a
        // missing entry throws NullPointerException here.
        mUserInfoBeanDaoConfig = daoConfigMap.get(MUserInfoBeanDao.class).clone();
        mUserInfoBeanDaoConfig.initIdentityScope(type);

        mUserInfoBeanDao = new MUserInfoBeanDao(mUserInfoBeanDaoConfig, this);

        registerDao(MUserInfoBean.class, mUserInfoBeanDao);
    }

    public void clear() {
        mUserInfoBeanDaoConfig.getIdentityScope().clear();
    }

    public MUserInfoBeanDao getMUserInfoBeanDao() {
        return mUserInfoBeanDao;
    }

}
