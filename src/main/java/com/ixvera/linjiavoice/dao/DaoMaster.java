/*
 * Wraps an open SQLite database for greenDAO at SCHEMA_VERSION and hands out sessions over it;
 * every new session shares that one database.
 */
package com.ixvera.linjiavoice.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** greenDAO master of the app database (schema 1, no entities registered). */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the open helper, so the file version and the master agree;
     * raising it makes the helper upgrade on the next open.
     */
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(SQLiteDatabase db) {
        // StandardDatabase adapts the Android database to greenDAO's Database interface.
        super(new StandardDatabase(db), SCHEMA_VERSION);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db);
    }

    /** Opens the database; with no entity tables, create and upgrade have nothing to drop or make. */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
    }
}
