/*
 * Writes channel versions through NKOnLineParamDBCenter and reads the table back over a separate
 * read-only SQLite connection. The test checks that adding an existing code replaces its name
 * instead of adding a row. It also checks that the count method takes a raw condition string and
 * that the existence check looks up by code.
 */
package com.cyterix.horoscope.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NKOnLineParamDBCenterTest {

    /**
     * Opens the database file directly and dumps its rows ordered by V_CODE as code=name; pairs,
     * so two rows give 1=1.0;2=2.0;.
     */
    private static String rows() {
        Context app = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("ruler_umeng_online_params.db").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        StringBuilder out = new StringBuilder();
        try (Cursor c = db.rawQuery("select V_CODE, V_NAME from umeng_t_channel order by V_CODE", null)) {
            while (c.moveToNext()) {
                out.append(c.getInt(0)).append('=').append(c.getString(1)).append(';');
            }
        }
        db.close();
        return out.toString();
    }

    @Test
    public void addUpdatesSameCodeCountsAndChecksVersions() {
        NKOnLineParamDBCenter center = NKOnLineParamDBCenter.connect(RuntimeEnvironment.getApplication());
        assertTrue(center.addNewVersionToChannel(1, "1.0"));
        assertTrue(center.addNewVersionToChannel(2, "2.0"));
        assertEquals("1=1.0;2=2.0;", rows());
        // Adding code 1 again replaces 1.0 with 1.1, and the table still holds two rows.
        assertTrue(center.addNewVersionToChannel(1, "1.1"));
        assertEquals("1=1.1;2=2.0;", rows());
        assertEquals(1, center.getParamCountFromChannel("V_NAME='1.1'"));
        assertEquals(0, center.getParamCountFromChannel("V_NAME='1.0'"));
        assertEquals(1, center.getParamCountFromChannel(" null "));
        assertTrue(center.isExistVersionInChannel(2));
        assertFalse(center.isExistVersionInChannel(3));
    }
}
