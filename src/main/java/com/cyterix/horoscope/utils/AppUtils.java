package com.cyterix.horoscope.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.cyterix.horoscope.R;
import com.allania.horoscope.model.CurrentUser;
import com.allania.horoscope.model.CurrentUserDao;
import com.allania.horoscope.model.DaoMaster;
import com.allania.horoscope.model.DaoSession;
import com.allania.horoscope.net.ApiCenter;

import java.util.List;

/**
 * App-wide helpers: the greenDAO session holding the signed-in user, and small UI helpers.
 */
public class AppUtils {

    private static final String TAG = AppUtils.class.getSimpleName();
    private static final String DB_NAME = "horoscope.db";

    private static DaoSession daoSession;

    /**
     * Opens the database. HoroscopeApplication calls this once at start, before any screen.
     */
    public static void init(Context context) {
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context.getApplicationContext(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DaoSession dao() {
        return daoSession;
    }

    /**
     * The stored user, or null when nobody is signed in. A stored user's account type, account
     * number and token are also copied into ApiCenter's header fields; with none they are cleared.
     */
    public static CurrentUser getCurrentUser() {
        List<CurrentUser> users = daoSession.getCurrentUserDao().loadAll();
        if (users.isEmpty()) {
            ApiCenter.headerAccountType = null;
            ApiCenter.headerAccountNum = null;
            ApiCenter.headerUserToken = null;
            return null;
        }
        CurrentUser currentUser = users.get(0);
        ApiCenter.headerAccountType = currentUser.getAccountType();
        ApiCenter.headerAccountNum = currentUser.getAccountNum();
        ApiCenter.headerUserToken = currentUser.getToken();
        return currentUser;
    }

    /**
     * Stores the user in place of any stored before, so at most one row exists.
     */
    public static void saveCurrentUser(CurrentUser currentUser) {
        CurrentUserDao currentUserDao = daoSession.getCurrentUserDao();
        currentUserDao.deleteAll();
        currentUserDao.insert(currentUser);
    }

    /**
     * Logs the message, and shows it as a toast only in a debuggable build.
     */
    public static void debugToast(Context context, String msg) {
        Log.d(TAG, msg);
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Gives the snackbar a blue background and returns it, ready for show().
     */
    public static Snackbar setBlueSnackBar(Snackbar snackbar) {
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(snackbar.getContext(), R.color.tab_indicator_blue));
        return snackbar;
    }
}
