/*
 * Round-trips the single stored user through AppUtils and the greenDAO session. A fully filled
 * user is saved, then a bare one that must replace it; every field and the ApiCenter header fields
 * are checked, and the row is then updated, refreshed and deleted. The steps run in order on one
 * table: the first check needs it empty, and the last step empties it again.
 */
package com.cyterix.horoscope;

import com.allania.horoscope.model.CurrentUser;
import com.allania.horoscope.model.CurrentUserDao;
import com.allania.horoscope.net.ApiCenter;
import com.cyterix.horoscope.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CurrentUserDaoTest {

    @Test
    public void savedUserReadsBackReplacesTheOldOneAndUpdates() {
        CurrentUserDao dao = AppUtils.dao().getCurrentUserDao();
        assertNull(AppUtils.getCurrentUser());
        CurrentUser full = new CurrentUser(0, "u1", "星语", "http://h/1.png", true, "tok1", "100001", "wx",
                5, 1, "1992-4-3", "签名", "2018-01-05 10:00:00");
        AppUtils.saveCurrentUser(full);
        // detachAll clears the session's identity scope, so the next load reads the row from the
        // database instead of returning the cached object.
        dao.detachAll();
        CurrentUser read = AppUtils.getCurrentUser();
        assertEquals("u1", read.getUserId());
        assertEquals("星语", read.getNickname());
        assertEquals("http://h/1.png", read.getHeadUrl());
        assertTrue(read.getLogin());
        assertEquals(5, read.getStarId());
        assertEquals("狮子座", read.starName());
        assertEquals(1, read.getSexId());
        assertEquals("1992-4-3", read.getBirthday());
        assertEquals("签名", read.getDescWord());
        assertEquals("2018-01-05 10:00:00", read.getCreatedAt());
        assertEquals("tok1", ApiCenter.headerUserToken);
        assertEquals("100001", ApiCenter.headerAccountNum);
        assertEquals("wx", ApiCenter.headerAccountType);

        CurrentUser bare = new CurrentUser();
        bare.setUserId("u2");
        bare.setNickname("牧羊人");
        AppUtils.saveCurrentUser(bare);
        dao.detachAll();
        // A count of 1 shows that saveCurrentUser deleted the first user instead of adding a
        // second row.
        assertEquals(1, dao.count());
        read = AppUtils.getCurrentUser();
        assertEquals("u2", read.getUserId());
        assertNull(read.getHeadUrl());
        assertNull(read.getToken());
        assertNull(read.getBirthday());
        assertNull(read.getDescWord());
        assertFalse(read.getLogin());

        read.setNickname("新名字");
        dao.update(read);
        // refresh overwrites this unsaved change, which proves that update wrote 新名字 to the table.
        read.setNickname("未保存");
        dao.refresh(read);
        assertEquals("新名字", read.getNickname());
        dao.deleteAll();
        assertNull(AppUtils.getCurrentUser());
    }
}
