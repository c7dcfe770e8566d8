/*
 * Stand-in for the share SDK's UMShakeService (shake to share): the app only keeps one, so it
 * has no members.
 */
package com.umeng.socialize.sensor.controller;

public interface UMShakeService {
}
