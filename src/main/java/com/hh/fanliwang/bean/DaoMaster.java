/*
 * Opens the search-history database through greenDAO at schema version 1. The constructors
 * register HistoryBeanDao's configuration, newSession builds DaoSessions from it, and the static
 * helpers create or drop the history table. DevOpenHelper creates the table for a new database; on
 * upgrade it drops the table and creates it again, so stored history is lost.
 */
package com.hh.fanliwang.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO's entry to the search history database (schema version 1): makes the tables and the
 * sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes DevOpenHelper's onUpgrade run on existing databases, which wipes their
     * history.
     */
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registering the DAO class puts its config into daoConfigMap, which each DaoSession then
        // clones.
        registerDaoClass(HistoryBeanDao.class);
    }

    public static void createAllTables(Database db, boolean ifNotExists) {
        HistoryBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        HistoryBeanDao.dropTable(db, ifExists);
    }

    @Override
    public DaoSession newSession() {
        // Session scope: within one session, loading the same row twice gives back the same
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Makes the tables when the database is new; an upgrade drops them and starts again.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // ifExists is true so the drop also works where the table is absent; onCreate then
            // creates it again.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
