/*
 * Checks that BaseApplication keeps at most one logged-in user in the database. Each
 * setUserInfoBean call replaces the stored row, and a freshly opened MDaoMaster on the same file
 * reads back only the last user. Passing null clears both the in-memory user and the table.
 */
package com.mg.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mg.common.db.MDaoMaster;
import com.torratix.greendao.MUserInfoBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The logged-in user is one row of Werewolf.db, written and read through MDaoMaster, DaoSession and MUserInfoBeanDao. */
@RunWith(RobolectricTestRunner.class)
public class StoredUserTest {

    /**
     * Builds an unsaved bean with a fixed phone number that the first test reads back, so a row
     * built from some other bean fails the phone check.
     */
    private static MUserInfoBean user(String userid, String nickname) {
        MUserInfoBean bean = new MUserInfoBean();
        bean.setUserid(userid);
        bean.setNickname(nickname);
        bean.setPhonenum("13800000000");
        return bean;
    }

    @Test
    public void storedUserSurvivesAFreshSession() {
        BaseApplication app = BaseApplication.getInstance();
        // The test must start logged out, or a row already present would keep the count check
        // below from proving that the row was replaced.
        assertFalse(app.isLogin());
        app.setUserInfoBean(user("1", "first"));
        app.setUserInfoBean(user("2", "second"));

        // a new open of the database, as the next start of the app does
        MDaoMaster master = new MDaoMaster(new MDaoMaster.DevOpenHelper(app, "Werewolf.db", null).getWritableDatabase());
        // The query goes through a new session rather than app.getDaoSession(), so the rows come
        // from the database file and not from objects the application's session already holds.
        List<MUserInfoBean> rows = master.newSession().getMUserInfoBeanDao().queryBuilder().list();
        assertEquals("setUserInfoBean replaces the single stored user", 1, rows.size());
        assertEquals("2", rows.get(0).getUserid());
        assertEquals("second", rows.get(0).getNickname());
        assertEquals("13800000000", rows.get(0).getPhonenum());
        assertTrue(app.isLogin());
    }

    @Test
    public void nullUserLogsOut() {
        BaseApplication app = BaseApplication.getInstance();
        app.setUserInfoBean(user("3", "third"));
        app.setUserInfoBean(null);
        assertFalse(app.isLogin());
        assertNull(app.getUserInfoBean());
        // The table is checked as well, so logging out has to delete the row and not only drop the
        // in-memory bean.
        assertTrue(app.getDaoSession().getMUserInfoBeanDao().queryBuilder().list().isEmpty());
    }
}
