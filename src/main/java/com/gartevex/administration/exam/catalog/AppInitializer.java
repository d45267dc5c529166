/*
 * Runs the app's one-time start-up steps: it starts the ad SDK and fills the news table from the
 * shipped JSON while the table is still empty.
 */
package com.gartevex.administration.exam.catalog;

import android.app.Activity;

import com.gartevex.administration.exam.ads.AdSdkInitializer;
import com.gartevex.administration.exam.entity.ZxModel;
import com.google.gson.Gson;

import org.litepal.LitePal;

import java.util.Arrays;

/**
 * The app's start-up work, run by StartActivity before the privacy check.
 */
public class AppInitializer {

    /**
     * Starts the ad SDK (AdManager needs it) and, while the database has no news, stores the
     * shipped articles of assets/news.json.
     */
    public void init(Activity activity) {
        AdSdkInitializer.init();
        // Any stored article means the seed already ran, so news.json is parsed only while the
        // table is empty. A first run saves every article of the file in one saveAll.
        if (LitePal.where("id != 0").findFirst(ZxModel.class) == null) {
            LitePal.saveAll(Arrays.asList(new Gson().fromJson(ThisUtils.readAsset("news.json"), ZxModel[].class)));
        }
    }
}
