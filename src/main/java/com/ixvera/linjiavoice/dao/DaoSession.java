/*
 * Wraps one greenDAO Database; with no DAOs registered, it adds nothing to the base session.
 */
package com.ixvera.linjiavoice.dao;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;

/** greenDAO session over the app database. */
public class DaoSession extends AbstractDaoSession {
    public DaoSession(Database db) {
        super(db);
    }
}
