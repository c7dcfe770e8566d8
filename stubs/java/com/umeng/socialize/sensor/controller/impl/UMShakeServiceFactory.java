/*
 * Stand-in for the share SDK's UMShakeServiceFactory: hands out one (memberless) shake service
 * per name and keeps it.
 */
package com.umeng.socialize.sensor.controller.impl;

import com.umeng.socialize.sensor.controller.UMShakeService;

import java.util.HashMap;
import java.util.Map;

public final class UMShakeServiceFactory {

    private static final Map<String, UMShakeService> SERVICES = new HashMap<String, UMShakeService>();

    private UMShakeServiceFactory() {
    }

    public static synchronized UMShakeService getShakeService(String name) {
        UMShakeService service = SERVICES.get(name);
        if (service == null) {
            service = new UMShakeService() {
            };
            SERVICES.put(name, service);
        }
        return service;
    }
}
