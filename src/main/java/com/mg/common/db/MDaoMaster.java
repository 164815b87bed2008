/*
 * Ties greenDAO to the app's database. The constructor registers MUserInfoBeanDao's config, each
 * newSession builds a DaoSession over the same database and configs, and DevOpenHelper is the
 * SQLiteOpenHelper that creates the table on first open and wipes it on a version change.
 */
package com.mg.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import com.torratix.greendao.DaoSession;
import com.torratix.greendao.MUserInfoBeanDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of the app database (schema version 1). It registers the single DAO, MUserInfoBeanDao,
 * and hands out DaoSessions over the database it was given.
 */
public class MDaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public MDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Registration fills daoConfigMap, from which every session below sets up its DAOs, so
        // another DAO would have to be registered here as well as created in DevOpenHelper.
        registerDaoClass(MUserInfoBeanDao.class);
    }

    /**
     * A session whose identity scope lives as long as the session.
     */
    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on first open. An upgrade drops and recreates them, so the stored data
     * (the logged-in user) is lost and the user has to log in again.
     */
    public static class DevOpenHelper extends SQLiteOpenHelper {

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // false means a plain CREATE TABLE without IF NOT EXISTS, which fits because
            // SQLiteOpenHelper calls onCreate only for a newly created database.
            MUserInfoBeanDao.createTable(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // true adds IF EXISTS, so the drop succeeds even when the table is missing.
            MUserInfoBeanDao.dropTable(db, true);
            onCreate(db);
        }
    }
}
