/*
 * Stand-in for the share SDK's SocializeEntity: the record handed to a share listener when a share
 * ends. The app never reads it, so it holds nothing.
 */
package com.umeng.socialize.bean;

public class SocializeEntity {
}
