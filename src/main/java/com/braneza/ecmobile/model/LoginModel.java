/*
 * Has no fields or requests of its own; construction only hands the context to BaseModel.
 */
package com.braneza.ecmobile.model;

import android.content.Context;

import com.braneza.BeeFramework.model.BaseModel;

/**
 * Sign-in happens on the shop's WAP page; the screens only create this model.
 */
public class LoginModel extends BaseModel {

    public LoginModel(Context context) {
        super(context);
    }
}
