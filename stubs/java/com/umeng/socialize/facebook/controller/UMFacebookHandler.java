/*
 * Stand-in for the share SDK's UMFacebookHandler: the app only declares a field of this type.
 */
package com.umeng.socialize.facebook.controller;

public class UMFacebookHandler {
}
