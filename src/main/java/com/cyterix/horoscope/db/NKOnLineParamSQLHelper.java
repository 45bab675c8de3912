/*
 * Defines the SQLite file name, the schema version and the single channel table for the
 * online-params store, and shares its column names through TableChannel. The table is created on
 * first open, and a version increase drops and recreates it.
 */
package com.cyterix.horoscope.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyterix.horoscope.utils.NKLog;

public class NKOnLineParamSQLHelper extends SQLiteOpenHelper
{
    public static final int UMENG_ONLINE_PARAMS_DB_VERSION = 1;

    private static final String UMENG_ONLINE_PARAMS_DB_NAME = "ruler_umeng_online_params.db";
    
    public final String TAG = NKOnLineParamSQLHelper.class.getSimpleName();

    public NKOnLineParamSQLHelper(Context context, SQLiteDatabase.CursorFactory factory, int version)
    {
        super(context, UMENG_ONLINE_PARAMS_DB_NAME, factory, version);
    }

    /**
     * 创建参数渠道版本对应表
     */
    private static final String TB_CHANNEL = "CREATE TABLE IF NOT EXISTS "+ NKOnLineParamSQLHelper.TableChannel.TABLE_NAME+" ("+
                                                 "V_CODE IENTEGER,"+
                                                 "V_NAME VARCHAR)";

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        NKLog.i(TAG, "onCreate db = " + db + " DB_NAME = " + UMENG_ONLINE_PARAMS_DB_NAME);
        // IF NOT EXISTS lets onUpgrade call this after its drop, and it also allows for a table
        // that is already there.
        db.execSQL(TB_CHANNEL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        NKLog.i(TAG, "onUpgrade db = " + db + " oldVersion = " + oldVersion + " newVersion = " + newVersion);
        // Dropping the table loses all stored version rows, so raising
        // UMENG_ONLINE_PARAMS_DB_VERSION empties it on upgrade.
        db.execSQL("DROP TABLE  IF EXISTS "+ NKOnLineParamSQLHelper.TableChannel.TABLE_NAME);
        onCreate(db);
    }

    /**
     * These constants must match the column literals in TB_CHANNEL, because the queries in
     * NKOnLineParamDBCenter build their SQL from them.
     */
    public static interface TableChannel 
    {
        public static final String TABLE_NAME = "umeng_t_channel";
        public static final String V_CODE = "V_CODE";
        public static final String V_NAME = "V_NAME";       
    }

}
