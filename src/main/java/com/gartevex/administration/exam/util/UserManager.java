/*
 * All state lives in the "user" preferences file under the key "user". The singleton holds nothing
 * itself, and each getter parses a new User from the stored JSON.
 */
package com.gartevex.administration.exam.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.gartevex.administration.exam.App;
import com.gartevex.administration.exam.loginAndVip.model.User;
import com.google.gson.Gson;

/**
 * The signed-in user, kept as JSON in SharedPreferences so it survives a restart. Every getter
 * reads the stored copy; change a user through saveUser/setCurUser.
 */
public final class UserManager {

    private static final UserManager instance = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return instance;
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /** The signed-in user, or null. */
    public User getCurUser() {
        // Gson returns null for the missing key, so a logged-out app gives null; editing the
        // returned object changes nothing until it is saved.
        return new Gson().fromJson(prefs().getString("user", null), User.class);
    }

    public User getUser() {
        return getCurUser();
    }

    public boolean isLoggedIn() {
        return getCurUser() != null;
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public boolean isVip() {
        User user = getCurUser();
        // Any non-zero isVip counts as a member.
        return user != null && user.getIsVip() != 0;
    }

    public void saveUser(User user) {
        // apply() updates the in-memory preferences at once and writes the file later, so a
        // following getCurUser already sees the new user.
        prefs().edit().putString("user", new Gson().toJson(user)).apply();
    }

    public void setCurUser(User user) {
        saveUser(user);
    }

    public void logout() {
        prefs().edit().remove("user").apply();
    }
}
