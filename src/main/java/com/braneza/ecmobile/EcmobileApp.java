/*
 * Runs once per process before any screen. It keeps itself as the static instance, passes the
 * environment and both service URLs from resources to BeeQuery.setup, and builds the memory-cached
 * image options.
 */
package com.braneza.ecmobile;

import android.app.Application;
import android.content.res.Resources;

import com.braneza.BeeFramework.model.BeeQuery;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valviza.xiyihuanghou.R;

/**
 * The application: reads the settings at start.
 */
public class EcmobileApp extends Application {

    /** How the banners' images are shown. */
    public static DisplayImageOptions options;

    private static EcmobileApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance returns this object from here on; before onCreate, getInstance
        // returns null.
        instance = this;
        Resources res = getResources();
        BeeQuery.setup(res.getInteger(R.integer.environment), res.getString(R.string.product_service_url),
                res.getString(R.string.dev_service_url));
        options = new DisplayImageOptions.Builder().cacheInMemory(true).build();
    }

    public static EcmobileApp getInstance() {
        return instance;
    }
}
