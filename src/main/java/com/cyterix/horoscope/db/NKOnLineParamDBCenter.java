/*
 * Stores channel version rows, each a numeric code and a name, in a local SQLite table and answers
 * lookups on it. connect must be called first, because it lazily creates the shared instance and
 * the static helper that the other methods open databases through. addNewVersionToChannel upserts
 * by calling isExistVersionInChannel and then updating or inserting. getParamCountFromChannel runs
 * a filtered select. Each query method opens its own database handle and closes it before
 * returning, and errors are logged and turned into false or 0.
 */
package com.cyterix.horoscope.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyterix.horoscope.utils.NKLog;

public class NKOnLineParamDBCenter
{
    private static final String TAG = NKOnLineParamDBCenter.class.getSimpleName();

    /**
     * A zero-length array used only as a monitor; it serialises writes through
     * addNewVersionToChannel but not reads.
     */
    private static final byte[] _writeLock = new byte[0];

    private static NKOnLineParamDBCenter dbCenter = null;

    private static NKOnLineParamSQLHelper sqlHelper = null;

    private NKOnLineParamDBCenter()
    {
    }
    
    /**
     * 创建链接
     */
    public static NKOnLineParamDBCenter connect(Context context)
    {
        // The context is used only by the first call, which creates the helper; later calls return
        // the existing objects whatever context they pass.
        if (dbCenter == null)
        {
            dbCenter = new NKOnLineParamDBCenter();
        }

        if (sqlHelper == null)
        {
           sqlHelper = new NKOnLineParamSQLHelper(context, null, NKOnLineParamSQLHelper.UMENG_ONLINE_PARAMS_DB_VERSION);
        }
        return dbCenter;
    }

    /**
     * 添加数据
     */
    public boolean addNewVersionToChannel(int v_code,String v_name)
    {
    	try {
            synchronized (_writeLock) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(NKOnLineParamSQLHelper.TableChannel.V_CODE, v_code);
                contentValues.put(NKOnLineParamSQLHelper.TableChannel.V_NAME, v_name);
                SQLiteDatabase db = null;
                // The existence check opens and closes its own readable handle before the writable
                // one is opened here; if that check throws, it returns false, so the row is
                // inserted.
                if (isExistVersionInChannel(v_code))
                {
                	//存在版本数据就更新
                	db =  sqlHelper.getWritableDatabase();
                	// The where clause is built from the int code, e.g. code 12 matches V_CODE=12,
                	// and every matching row gets the new name.
                	db.update(NKOnLineParamSQLHelper.TableChannel.TABLE_NAME,
                    		  contentValues,   NKOnLineParamSQLHelper.TableChannel.V_CODE + "="+v_code, null);
                    NKLog.d(TAG, "update "+ NKOnLineParamSQLHelper.TableChannel.TABLE_NAME + " V_CODE = "+v_code+", V_NAME =" + v_name);
                }else
                {
                	//不存在版本数据就添加
                	db =  sqlHelper.getWritableDatabase();
                    db.insert(NKOnLineParamSQLHelper.TableChannel.TABLE_NAME, null,contentValues);
                    NKLog.d(TAG, "insert "+NKOnLineParamSQLHelper.TableChannel.TABLE_NAME + " V_CODE = "+v_code+", V_NAME =" + v_name);
                }
                // Both branches assign db, so it is non-null here, and the handle is closed after
                // each write.
                db.close();
                return true;
            }
        } catch (Exception e) {
            NKLog.e(TAG, "e:" + e.getMessage());
            return false;
        }
    }
    
    /**
     * 根据条件获取
     */
    public int getParamCountFromChannel(String filter) {
        int _counter = 0;
        try {
        	SQLiteDatabase db = sqlHelper.getReadableDatabase();
            String query = "select *  from " + NKOnLineParamSQLHelper.TableChannel.TABLE_NAME + " where 1=1 ";
            // A filter that is null, blank or the literal text "null" leaves the query unfiltered.
            // Any other filter is appended as raw SQL after the always-true 1=1, e.g. "V_CODE=3"
            // gives "... where 1=1  and V_CODE=3".
            if (filter != null && filter.trim().length() >= 1 && !filter.trim().equals("null")) {
                query += " and " + filter;
            } else {
                query += " ";
            }
            Cursor _cursor = db.rawQuery(query, null);
            // Only the first row is read, so the result is 1 when any row matches and 0 when none
            // does.
            if (_cursor.moveToNext()) {
                _counter++;
                String v_code = _cursor.getString(_cursor.getColumnIndex(NKOnLineParamSQLHelper.TableChannel.V_CODE));
                String v_name = _cursor.getString(_cursor.getColumnIndex(NKOnLineParamSQLHelper.TableChannel.V_NAME));
               
                NKLog.d(TAG, "name:" + v_name + " code:" + v_code);
               
            }
            NKLog.i(TAG, "query:" + query + " =>" + _counter);
            _cursor.close();
            db.close();

            return _counter;
        } catch (Exception e) {
            NKLog.e(TAG, "e:" + e.getMessage());
        }

        // Reached only after an exception has been logged.
        return 0;
    }
    
    /**
     * Whether a row with the given version code exists.
     */
    public boolean isExistVersionInChannel(int v_code) {
    	try {
    		SQLiteDatabase db = sqlHelper.getReadableDatabase();
    		int count = 0;
            String query = "select * from " + NKOnLineParamSQLHelper.TableChannel.TABLE_NAME + " where " + NKOnLineParamSQLHelper.TableChannel.V_CODE+"="+v_code;
            Cursor _cursor = db.rawQuery(query, null);
            // getCount counts every matching row, so duplicate codes still just yield true.
            count = _cursor.getCount();
            NKLog.d(TAG, "isExistVersionInChannel :: count = " + count);
            _cursor.close();
            db.close();
            if(count < 1){
            	return false;
            }
            return true;
        } catch (Exception e) {
            NKLog.e(TAG, "e:" + e.getMessage());
            return false;
        }
    }
    
}
