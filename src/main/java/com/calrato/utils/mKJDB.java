/*
 * Lazily builds one shared xUtils DbManager for "mData.db" in the app's files directory, with
 * write-ahead logging enabled on open. Callers go through getInst() and then getDb().
 */
package com.calrato.utils;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class mKJDB {

    private static String dbName = "mData.db";
    private static mKJDB _mKJDB = null;
    public static mKJDB getInst()
    {
        if(_mKJDB == null) {
            _mKJDB = new mKJDB();
            DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                    .setDbDir(App.context.getFilesDir())
                    .setDbName(dbName)
                    .setDbOpenListener (new DbManager.DbOpenListener () {
                        @Override
                        public void onDbOpened(DbManager db) {
                            // 开启Wal模式,支持可读写,读写分离
                            db.getDatabase().enableWriteAheadLogging();
                        }
                    });
            try {
                // If opening throws, the exception is only printed and the singleton keeps a null
                // db, so getDb() returns null from then on.
                _mKJDB.db = x.getDb(daoConfig);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return _mKJDB;
    }
    private DbManager db = null;
    public DbManager getDb()
    {
        return db;
    }

}
