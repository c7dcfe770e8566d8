/*
 * Stand-in for the share SDK's service config (what getConfig() returns): the order of the share
 * board's platforms less the removed ones. Login handlers set on it are not kept.
 */
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.SsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class ShareBoardConfig {

    private final List<SHARE_MEDIA> mOrder = new ArrayList<SHARE_MEDIA>();
    private final Set<SHARE_MEDIA> mRemoved = EnumSet.noneOf(SHARE_MEDIA.class);

    ShareBoardConfig() {
    }

    /** Replaces the board's order; platforms removed earlier stay removed. */
    public synchronized void setPlatformOrder(SHARE_MEDIA... platforms) {
        mOrder.clear();
        if (platforms != null) {
            for (SHARE_MEDIA p : platforms) {
                if (p != null && !mOrder.contains(p)) {
                    mOrder.add(p);
                }
            }
        }
    }

    public synchronized void removePlatform(SHARE_MEDIA... platforms) {
        if (platforms != null) {
            for (SHARE_MEDIA p : platforms) {
                if (p != null) {
                    mRemoved.add(p);
                }
            }
        }
    }

    public void setSsoHandler(SsoHandler handler) {
    }

    /** The board's platforms in order, less the removed ones. */
    synchronized List<SHARE_MEDIA> platforms() {
        List<SHARE_MEDIA> left = new ArrayList<SHARE_MEDIA>();
        for (SHARE_MEDIA p : mOrder) {
            if (!mRemoved.contains(p)) {
                left.add(p);
            }
        }
        return left;
    }
}
