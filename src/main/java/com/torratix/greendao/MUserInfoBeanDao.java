/*
 * Moves MUserInfoBean objects into and out of one SQLite table for greenDAO's AbstractDao, which
 * calls every method below. Writing goes through bindValues, which fills a prepared statement from
 * the entity. After an insert, updateKeyAfterInsert copies SQLite's new row id back into the
 * entity. Reading goes through readKey and the two readEntity methods, each given the cursor
 * column where this entity's columns begin, and getKey hands the stored id back for later calls.
 * The Property ordinal ties them together: ordinal n is cursor offset+n and statement parameter
 * n+1.
 */
package com.torratix.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MUSER_INFO_BEAN": the stored user, one row per MUserInfoBean with the id as
 * primary key and every other field of the full constructor as a TEXT column (result and message
 * are not stored). Column order here, in bindValues and in the readEntity methods must stay the
 * same as in Properties.
 */
public class MUserInfoBeanDao extends AbstractDao<MUserInfoBean, Long> {

    /**
     * createTable and dropTable spell this name out literally rather than using the constant, so
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "MUSER_INFO_BEAN";

    /**
     * Properties of entity MUserInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set: the Long id lives in column "_id", is read at
         * offset+0 and is bound as parameter 1. "_id" is also the column name Android's
         * CursorAdapter requires.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * From here on every field is a String in a TEXT column. Ordinal 1 means userid is read at
         * offset+1 and bound as parameter 2, and each later Property follows the same rule; for
         * example, nickname (ordinal 3) is offset+3 and parameter 4.
         */
        public final static Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
        public final static Property Phonenum = new Property(4, String.class, "phonenum", false, "PHONENUM");
        public final static Property Picurl = new Property(5, String.class, "picurl", false, "PICURL");
        /**
         * Level, the amounts after it and the win/lose counts are numbers held as text. A query
         * that orders or compares on these columns therefore works by text: "10" sorts before "9",
         * and "10" > "9" is false.
         */
        public final static Property Level = new Property(6, String.class, "level", false, "LEVEL");
        public final static Property Goldnum = new Property(7, String.class, "goldnum", false, "GOLDNUM");
        public final static Property Stonenum = new Property(8, String.class, "stonenum", false, "STONENUM");
        public final static Property Cashnum = new Property(9, String.class, "cashnum", false, "CASHNUM");
        public final static Property Meili = new Property(10, String.class, "meili", false, "MEILI");
        public final static Property Abilitynum = new Property(11, String.class, "abilitynum", false, "ABILITYNUM");
        public final static Property Totalnum = new Property(12, String.class, "totalnum", false, "TOTALNUM");
        public final static Property Vipnum = new Property(13, String.class, "vipnum", false, "VIPNUM");
        /**
         * Flags such as isvip and, further down, isfirstbuy are strings too. Whatever value was
         * set is stored and read back unchanged, with no check in this class.
         */
        public final static Property Isvip = new Property(14, String.class, "isvip", false, "ISVIP");
        public final static Property Petnum = new Property(15, String.class, "petnum", false, "PETNUM");
        public final static Property Petname = new Property(16, String.class, "petname", false, "PETNAME");
        public final static Property Petpicurl = new Property(17, String.class, "petpicurl", false, "PETPICURL");
        /**
         * Ordinals 18 to 39 form eleven win/lose pairs, one per role: win on the even ordinal and
         * lose on the odd one right after it. For example, guardwin is 24 and guardlose 25,
         * hunterwin is 26 and hunterlose 27.
         */
        public final static Property Villagerwin = new Property(18, String.class, "villagerwin", false, "VILLAGERWIN");
        public final static Property Villagerlose = new Property(19, String.class, "villagerlose", false, "VILLAGERLOSE");
        public final static Property Prophetwin = new Property(20, String.class, "prophetwin", false, "PROPHETWIN");
        public final static Property Prophetlose = new Property(21, String.class, "prophetlose", false, "PROPHETLOSE");
        public final static Property Werewolfwin = new Property(22, String.class, "werewolfwin", false, "WEREWOLFWIN");
        public final static Property Werewolflose = new Property(23, String.class, "werewolflose", false, "WEREWOLFLOSE");
        public final static Property Guardwin = new Property(24, String.class, "guardwin", false, "GUARDWIN");
        public final static Property Guardlose = new Property(25, String.class, "guardlose", false, "GUARDLOSE");
        public final static Property Hunterwin = new Property(26, String.class, "hunterwin", false, "HUNTERWIN");
        public final static Property Hunterlose = new Property(27, String.class, "hunterlose", false, "HUNTERLOSE");
        public final static Property Witchwin = new Property(28, String.class, "witchwin", false, "WITCHWIN");
        public final static Property Witchlose = new Property(29, String.class, "witchlose", false, "WITCHLOSE");
        public final static Property Robberwin = new Property(30, String.class, "robberwin", false, "ROBBERWIN");
        public final static Property Robberlose = new Property(31, String.class, "robberlose", false, "ROBBERLOSE");
        public final static Property Moronwin = new Property(32, String.class, "moronwin", false, "MORONWIN");
        public final static Property Moronlose = new Property(33, String.class, "moronlose", false, "MORONLOSE");
        public final static Property Cupidwin = new Property(34, String.class, "cupidwin", false, "CUPIDWIN");
        public final static Property Cupidlose = new Property(35, String.class, "cupidlose", false, "CUPIDLOSE");
        public final static Property Halfwin = new Property(36, String.class, "halfwin", false, "HALFWIN");
        public final static Property Halflose = new Property(37, String.class, "halflose", false, "HALFLOSE");
        public final static Property Langwangwin = new Property(38, String.class, "langwangwin", false, "LANGWANGWIN");
        /**
         * The pairs end at 39. A new pair placed before this point shifts the ordinal of every
         * later field, and createTable, bindValues and both readEntity methods would then have to
         * shift in step.
         */
        public final static Property Langwanglose = new Property(39, String.class, "langwanglose", false, "LANGWANGLOSE");
        public final static Property Isfirstbuy = new Property(40, String.class, "isfirstbuy", false, "ISFIRSTBUY");
        public final static Property Sex = new Property(41, String.class, "sex", false, "SEX");
        /**
         * Ordinals 42 to 46 hold the same five role fields MRoleBean has, in the same order. They
         * are kept flat in this row rather than pointing at a row elsewhere.
         */
        public final static Property Roleid = new Property(42, String.class, "roleid", false, "ROLEID");
        public final static Property Rolename = new Property(43, String.class, "rolename", false, "ROLENAME");
        public final static Property Rolepicurl = new Property(44, String.class, "rolepicurl", false, "ROLEPICURL");
        public final static Property Rolesmallpicurl = new Property(45, String.class, "rolesmallpicurl", false, "ROLESMALLPICURL");
        public final static Property Rolenum = new Property(46, String.class, "rolenum", false, "ROLENUM");
        /**
         * facepicurl, shipin and friendfacepicurl close the list at ordinals 47 to 49, after the
         * role block. A field added after them would take ordinal 50.
         */
        public final static Property Facepicurl = new Property(47, String.class, "facepicurl", false, "FACEPICURL");
        public final static Property Shipin = new Property(48, String.class, "shipin", false, "SHIPIN");
        /**
         * Ordinal 49 is the last, which gives 50 columns in all, statement parameters 1 to 50, and
         * cursor columns offset+0 to offset+49.
         */
        public final static Property Friendfacepicurl = new Property(49, String.class, "friendfacepicurl", false, "FRIENDFACEPICURL");
    }

    /**
     * Keeps nothing of its own; both arguments go straight to AbstractDao.
     */
    public MUserInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table changes nothing. With false, the same call fails and execSQL
        // throws an SQLException.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on the INTEGER PRIMARY KEY makes _id the table's rowid and stops SQLite
        // from handing out a deleted row's id again. No column has NOT NULL, so any field can be
        // stored as NULL, which the isNull checks in readEntity expect. Column order here is the
        // Property order, and the number after each column is its ordinal.
        db.execSQL("CREATE TABLE " + constraint + "\"MUSER_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USERID\" TEXT," + // 1: userid
                "\"USERNAME\" TEXT," + // 2: username
                "\"NICKNAME\" TEXT," + // 3: nickname
                "\"PHONENUM\" TEXT," + // 4: phonenum
                "\"PICURL\" TEXT," + // 5: picurl
                "\"LEVEL\" TEXT," + // 6: level
                "\"GOLDNUM\" TEXT," + // 7: goldnum
                "\"STONENUM\" TEXT," + // 8: stonenum
                "\"CASHNUM\" TEXT," + // 9: cashnum
                "\"MEILI\" TEXT," + // 10: meili
                "\"ABILITYNUM\" TEXT," + // 11: abilitynum
                "\"TOTALNUM\" TEXT," + // 12: totalnum
                "\"VIPNUM\" TEXT," + // 13: vipnum
                "\"ISVIP\" TEXT," + // 14: isvip
                "\"PETNUM\" TEXT," + // 15: petnum
                "\"PETNAME\" TEXT," + // 16: petname
                "\"PETPICURL\" TEXT," + // 17: petpicurl
                "\"VILLAGERWIN\" TEXT," + // 18: villagerwin
                "\"VILLAGERLOSE\" TEXT," + // 19: villagerlose
                "\"PROPHETWIN\" TEXT," + // 20: prophetwin
                "\"PROPHETLOSE\" TEXT," + // 21: prophetlose
                "\"WEREWOLFWIN\" TEXT," + // 22: werewolfwin
                "\"WEREWOLFLOSE\" TEXT," + // 23: werewolflose
                "\"GUARDWIN\" TEXT," + // 24: guardwin
                "\"GUARDLOSE\" TEXT," + // 25: guardlose
                "\"HUNTERWIN\" TEXT," + // 26: hunterwin
                "\"HUNTERLOSE\" TEXT," + // 27: hunterlose
                "\"WITCHWIN\" TEXT," + // 28: witchwin
                "\"WITCHLOSE\" TEXT," + // 29: witchlose
                "\"ROBBERWIN\" TEXT," + // 30: robberwin
                "\"ROBBERLOSE\" TEXT," + // 31: robberlose
                "\"MORONWIN\" TEXT," + // 32: moronwin
                "\"MORONLOSE\" TEXT," + // 33: moronlose
                "\"CUPIDWIN\" TEXT," + // 34: cupidwin
                "\"CUPIDLOSE\" TEXT," + // 35: cupidlose
                "\"HALFWIN\" TEXT," + // 36: halfwin
                "\"HALFLOSE\" TEXT," + // 37: halflose
                "\"LANGWANGWIN\" TEXT," + // 38: langwangwin
                "\"LANGWANGLOSE\" TEXT," + // 39: langwanglose
                "\"ISFIRSTBUY\" TEXT," + // 40: isfirstbuy
                "\"SEX\" TEXT," + // 41: sex
                "\"ROLEID\" TEXT," + // 42: roleid
                "\"ROLENAME\" TEXT," + // 43: rolename
                "\"ROLEPICURL\" TEXT," + // 44: rolepicurl
                "\"ROLESMALLPICURL\" TEXT," + // 45: rolesmallpicurl
                "\"ROLENUM\" TEXT," + // 46: rolenum
                "\"FACEPICURL\" TEXT," + // 47: facepicurl
                "\"SHIPIN\" TEXT," + // 48: shipin
                "\"FRIENDFACEPICURL\" TEXT);"); // 49: friendfacepicurl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw; with true,
        // that case is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSER_INFO_BEAN\"";
        // A successful drop removes every stored user row, and nothing here recreates the table
        // afterwards.
        db.execSQL(sql);
    }

    /**
     * Called by AbstractDao before it runs an insert or update statement for entity. It walks all
     * 50 fields in column order and binds each non-null one at its ordinal plus one. A null field
     * is skipped and stays NULL.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, MUserInfoBean entity) {
        // The same compiled statement is reused from one entity to the next. Clearing first is
        // what turns every skipped null field into NULL; without it, a field that is null in this
        // entity would keep the value bound for the previous one.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, and SQLite then picks the new _id itself on insert.
        // With AUTOINCREMENT, if the largest _id ever used is 4, the row gets 5, which
        // updateKeyAfterInsert then writes back.
        Long id = entity.getId();
        if (id != null) {
            // The id is the only value bound with bindLong; every other column goes through
            // bindString.
            stmt.bindLong(1, id);
        }

        // Statement parameters count from 1 while ordinals count from 0. So userid (ordinal 1) is
        // parameter 2, and every bind below is one above its Property ordinal.
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }

        String phonenum = entity.getPhonenum();
        if (phonenum != null) {
            stmt.bindString(5, phonenum);
        }

        String picurl = entity.getPicurl();
        if (picurl != null) {
            stmt.bindString(6, picurl);
        }

        // Number-like values such as level are bound as text exactly as held; nothing here checks,
        // trims or converts them.
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(7, level);
        }

        String goldnum = entity.getGoldnum();
        if (goldnum != null) {
            stmt.bindString(8, goldnum);
        }

        String stonenum = entity.getStonenum();
        if (stonenum != null) {
            stmt.bindString(9, stonenum);
        }

        String cashnum = entity.getCashnum();
        if (cashnum != null) {
            stmt.bindString(10, cashnum);
        }

        String meili = entity.getMeili();
        if (meili != null) {
            stmt.bindString(11, meili);
        }

        String abilitynum = entity.getAbilitynum();
        if (abilitynum != null) {
            stmt.bindString(12, abilitynum);
        }

        String totalnum = entity.getTotalnum();
        if (totalnum != null) {
            stmt.bindString(13, totalnum);
        }

        String vipnum = entity.getVipnum();
        if (vipnum != null) {
            stmt.bindString(14, vipnum);
        }

        String isvip = entity.getIsvip();
        if (isvip != null) {
            stmt.bindString(15, isvip);
        }

        String petnum = entity.getPetnum();
        if (petnum != null) {
            stmt.bindString(16, petnum);
        }

        String petname = entity.getPetname();
        if (petname != null) {
            stmt.bindString(17, petname);
        }

        String petpicurl = entity.getPetpicurl();
        if (petpicurl != null) {
            stmt.bindString(18, petpicurl);
        }

        // Parameters 19 to 40 carry the eleven role win/lose pairs, in the same pair order as
        // Properties.
        String villagerwin = entity.getVillagerwin();
        if (villagerwin != null) {
            stmt.bindString(19, villagerwin);
        }

        String villagerlose = entity.getVillagerlose();
        if (villagerlose != null) {
            stmt.bindString(20, villagerlose);
        }

        String prophetwin = entity.getProphetwin();
        if (prophetwin != null) {
            stmt.bindString(21, prophetwin);
        }

        String prophetlose = entity.getProphetlose();
        if (prophetlose != null) {
            stmt.bindString(22, prophetlose);
        }

        String werewolfwin = entity.getWerewolfwin();
        if (werewolfwin != null) {
            stmt.bindString(23, werewolfwin);
        }

        String werewolflose = entity.getWerewolflose();
        if (werewolflose != null) {
            stmt.bindString(24, werewolflose);
        }

        String guardwin = entity.getGuardwin();
        if (guardwin != null) {
            stmt.bindString(25, guardwin);
        }

        String guardlose = entity.getGuardlose();
        if (guardlose != null) {
            stmt.bindString(26, guardlose);
        }

        String hunterwin = entity.getHunterwin();
        if (hunterwin != null) {
            stmt.bindString(27, hunterwin);
        }

        String hunterlose = entity.getHunterlose();
        if (hunterlose != null) {
            stmt.bindString(28, hunterlose);
        }

        String witchwin = entity.getWitchwin();
        if (witchwin != null) {
            stmt.bindString(29, witchwin);
        }

        String witchlose = entity.getWitchlose();
        if (witchlose != null) {
            stmt.bindString(30, witchlose);
        }

        String robberwin = entity.getRobberwin();
        if (robberwin != null) {
            stmt.bindString(31, robberwin);
        }

        String robberlose = entity.getRobberlose();
        if (robberlose != null) {
            stmt.bindString(32, robberlose);
        }

        String moronwin = entity.getMoronwin();
        if (moronwin != null) {
            stmt.bindString(33, moronwin);
        }

        String moronlose = entity.getMoronlose();
        if (moronlose != null) {
            stmt.bindString(34, moronlose);
        }

        String cupidwin = entity.getCupidwin();
        if (cupidwin != null) {
            stmt.bindString(35, cupidwin);
        }

        String cupidlose = entity.getCupidlose();
        if (cupidlose != null) {
            stmt.bindString(36, cupidlose);
        }

        String halfwin = entity.getHalfwin();
        if (halfwin != null) {
            stmt.bindString(37, halfwin);
        }

        String halflose = entity.getHalflose();
        if (halflose != null) {
            stmt.bindString(38, halflose);
        }

        String langwangwin = entity.getLangwangwin();
        if (langwangwin != null) {
            stmt.bindString(39, langwangwin);
        }

        String langwanglose = entity.getLangwanglose();
        if (langwanglose != null) {
            stmt.bindString(40, langwanglose);
        }

        String isfirstbuy = entity.getIsfirstbuy();
        if (isfirstbuy != null) {
            stmt.bindString(41, isfirstbuy);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(42, sex);
        }

        // Parameters 43 to 47 carry the five role fields.
        String roleid = entity.getRoleid();
        if (roleid != null) {
            stmt.bindString(43, roleid);
        }

        String rolename = entity.getRolename();
        if (rolename != null) {
            stmt.bindString(44, rolename);
        }

        String rolepicurl = entity.getRolepicurl();
        if (rolepicurl != null) {
            stmt.bindString(45, rolepicurl);
        }

        String rolesmallpicurl = entity.getRolesmallpicurl();
        if (rolesmallpicurl != null) {
            stmt.bindString(46, rolesmallpicurl);
        }

        String rolenum = entity.getRolenum();
        if (rolenum != null) {
            stmt.bindString(47, rolenum);
        }

        String facepicurl = entity.getFacepicurl();
        if (facepicurl != null) {
            stmt.bindString(48, facepicurl);
        }

        String shipin = entity.getShipin();
        if (shipin != null) {
            stmt.bindString(49, shipin);
        }

        // Parameter 50 is the last one the statement has; binding an index beyond its parameter
        // count throws.
        String friendfacepicurl = entity.getFriendfacepicurl();
        if (friendfacepicurl != null) {
            stmt.bindString(50, friendfacepicurl);
        }
    }

    /**
     * Reads just the key of the row under the cursor, from the first of this entity's columns.
     */
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // isNull is checked first so that a NULL _id becomes a null key rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from the current cursor row, reading column offset+n for ordinal n and
     * turning each NULL into null.
     */
    @Override
    protected MUserInfoBean readEntity(Cursor cursor, int offset) {
        // All 50 values go positionally into MUserInfoBean's full constructor. Because 49 of them
        // are Strings, swapping two arguments still compiles but puts each value in the other's
        // field, so the order must follow the offsets exactly.
        MUserInfoBean entity = new MUserInfoBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickname
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phonenum
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // picurl
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // level
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // goldnum
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // stonenum
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cashnum
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // meili
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // abilitynum
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // totalnum
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // vipnum
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // isvip
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // petnum
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // petname
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // petpicurl
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // villagerwin
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // villagerlose
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // prophetwin
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // prophetlose
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // werewolfwin
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // werewolflose
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // guardwin
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // guardlose
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // hunterwin
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // hunterlose
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // witchwin
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // witchlose
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // robberwin
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // robberlose
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // moronwin
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // moronlose
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // cupidwin
                cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // cupidlose
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // halfwin
                cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // halflose
                cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // langwangwin
                cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // langwanglose
                cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // isfirstbuy
                cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // sex
                cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // roleid
                cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // rolename
                cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // rolepicurl
                cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // rolesmallpicurl
                cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // rolenum
                cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // facepicurl
                cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // shipin
                cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49) // friendfacepicurl
        );
        return entity;
    }

    /**
     * Fills an object the caller already holds from the current cursor row, column for column like
     * the other readEntity.
     */
    @Override
    protected void readEntity(Cursor cursor, MUserInfoBean entity, int offset) {
        // Every field is overwritten, and a NULL column sets the field to null, so nothing from
        // the object's earlier state survives the reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhonenum(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPicurl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLevel(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGoldnum(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStonenum(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCashnum(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMeili(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAbilitynum(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTotalnum(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setVipnum(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsvip(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPetnum(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPetname(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPetpicurl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setVillagerwin(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setVillagerlose(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setProphetwin(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setProphetlose(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setWerewolfwin(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setWerewolflose(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setGuardwin(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setGuardlose(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setHunterwin(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setHunterlose(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setWitchwin(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setWitchlose(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setRobberwin(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setRobberlose(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setMoronwin(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setMoronlose(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setCupidwin(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setCupidlose(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setHalfwin(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setHalflose(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setLangwangwin(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setLangwanglose(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setIsfirstbuy(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setSex(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setRoleid(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setRolename(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setRolepicurl(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setRolesmallpicurl(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setRolenum(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setFacepicurl(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setShipin(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        // offset+49, the last column, matches the last ordinal in Properties.
        entity.setFriendfacepicurl(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
    }

    /**
     * Called after an insert succeeds, with the row id SQLite returned for the new row.
     */
    @Override
    protected Long updateKeyAfterInsert(MUserInfoBean entity, long rowId) {
        // Because _id is the INTEGER PRIMARY KEY, it aliases the rowid, so rowId is the stored
        // _id. For example, rowId 5 sets id to 5, and later updates or deletes of this object
        // address row 5.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Gives AbstractDao the stored id of entity so it can address that row.
     */
    @Override
    protected Long getKey(MUserInfoBean entity) {
        // A null entity yields a null key, the same as an entity that was never inserted and still
        // has a null id.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Returns true because the entity has a setter for every column, which the in-place readEntity
     * and updateKeyAfterInsert both rely on.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
