/*
 * Stand-in for the share SDK's platform handler base: addToSocialSDK records the handler in the
 * stand-in's static list (the latest one of each kind). No login or key check is done.
 */
package com.umeng.socialize.sso;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class SsoHandler {

    private static final Map<Class<?>, SsoHandler> ADDED = new LinkedHashMap<Class<?>, SsoHandler>();

    public void addToSocialSDK() {
        synchronized (ADDED) {
            ADDED.put(getClass(), this);
        }
    }
}
