/*
 * Stand-in for the share SDK's platform handler base: addToSocialSDK does nothing. No login or key
 * check is done.
 */
package com.umeng.socialize.sso;

public abstract class SsoHandler {

    public void addToSocialSDK() {
    }
}
