package com.mivivio.android.mvp.ui.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.MainFirstEntity;
import com.mivivio.android.mvp.model.entity.MainMyEntity;
import com.mivivio.android.mvp.model.entity.UserInfo;
import com.mivivio.android.utils.AppEvents;
import com.mivivio.android.utils.SharedPrefUtils;
import com.mivivio.android.utils.VersionUtils;
import com.netease.nim.demo.config.preference.Preferences;
import com.netease.nim.demo.login.LogoutHelper;

/**
 * The client side of the login: whether a user is logged in, who it is, and the cached pages of the
 * main tabs. Everything is kept in SharedPrefUtils' file (entities as JSON), so it survives a
 * restart. The server side of the login is kept by cookies.
 */
public class UserSession {

    private static final String KEY_LOGGED_IN = "USER_LOGGED_IN";
    private static final String KEY_USER = "USER_INFO";
    private static final String KEY_MAIN_MY = "MAIN_MY_DATA";
    private static final String KEY_MAIN_FIRST = "MAIN_FIRST_DATA";
    private static final String KEY_ANGEL = "MAIN_ANGEL_DATA";
    private static final String KEY_PLAN = "MAIN_PLAN_DATA";
    private static final String KEY_IGNORED_VERSION = "IGNORED_VERSION";
    private static final String KEY_GUIDE_VERSION = "GUIDE_VERSION";

    private static final Gson gson = new Gson();

    /** The user of the last My-tab load, or null after a logout. */
    public static UserInfo currentUser = read(KEY_USER, UserInfo.class);

    private UserSession() {
    }

    public static boolean isLoggedIn(Context context) {
        return SharedPrefUtils.getInt2(context, KEY_LOGGED_IN) == 1;
    }

    /**
     * Called after every successful login: marks the user logged in, tells the screens waiting for
     * the login (LoginSuccessEvent) and reloads the My tab (RefreshEvent5).
     */
    public static void refreshMyPage(Context context) {
        SharedPrefUtils.putInt(context, KEY_LOGGED_IN, 1);
        com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.LoginSuccessEvent());
        com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent5());
    }

    /**
     * Called once the server has ended the session: forgets the user and its My page, logs out of
     * the IM, reloads the My tab and closes the screen the logout came from.
     */
    public static void logout(Context context) {
        currentUser = null;
        SharedPrefUtils.remove(context, KEY_LOGGED_IN);
        SharedPrefUtils.remove(context, KEY_USER);
        SharedPrefUtils.remove(context, KEY_MAIN_MY);
        Preferences.saveUserToken("");
        LogoutHelper.logout();
        com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent5());
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static void saveUser(UserInfo user) {
        currentUser = user;
        write(KEY_USER, user);
    }

    public static MainMyEntity loadMyData() {
        return read(KEY_MAIN_MY, MainMyEntity.class);
    }

    public static void saveMainMyData(MainMyEntity data) {
        write(KEY_MAIN_MY, data);
    }

    public static MainFirstEntity loadMainFirstData() {
        return read(KEY_MAIN_FIRST, MainFirstEntity.class);
    }

    public static void saveMainFirstData(MainFirstEntity data) {
        write(KEY_MAIN_FIRST, data);
    }

    public static BaseEntity getAngelCache() {
        return read(KEY_ANGEL, BaseEntity.class);
    }

    public static void setAngelCache(BaseEntity data) {
        write(KEY_ANGEL, data);
    }

    public static BaseEntity getPlanCache() {
        return read(KEY_PLAN, BaseEntity.class);
    }

    public static void setPlanCache(BaseEntity data) {
        write(KEY_PLAN, data);
    }

    /** The server versionCode whose update the user declined, 0 when none. */
    public static int getIgnoredVersion() {
        try {
            return Integer.parseInt(SharedPrefUtils.getString2(context(), KEY_IGNORED_VERSION));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void setIgnoredVersion(String versionCode) {
        SharedPrefUtils.putString(context(), KEY_IGNORED_VERSION, versionCode);
    }

    /** Notes that the guide was shown for the installed versionCode. */
    public static void saveGuideVersion() {
        SharedPrefUtils.putString(context(), KEY_GUIDE_VERSION, VersionUtils.getVersionCode(context()));
    }

    /** The versionCode for which the guide was last shown, "" when never. */
    public static String getGuideVersion() {
        return SharedPrefUtils.getString2(context(), KEY_GUIDE_VERSION);
    }

    private static Context context() {
        return SpcApplication.getInstance();
    }

    private static <T> T read(String key, Class<T> type) {
        Context context = context();
        if (context == null) {
            return null;
        }
        String json = SharedPrefUtils.getString2(context, key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            // A cache written by an older version that no longer parses counts as no cache.
            return null;
        }
    }

    private static void write(String key, Object value) {
        if (value == null) {
            SharedPrefUtils.remove(context(), key);
        } else {
            SharedPrefUtils.putString(context(), key, gson.toJson(value));
        }
    }
}
