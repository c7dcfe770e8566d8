/*
 * Stand-in for the share SDK's UMShakeServiceFactory: hands out a (memberless) shake service.
 */
package com.umeng.socialize.sensor.controller.impl;

import com.umeng.socialize.sensor.controller.UMShakeService;

public final class UMShakeServiceFactory {

    private UMShakeServiceFactory() {
    }

    public static UMShakeService getShakeService(String name) {
        return new UMShakeService() {
        };
    }
}
