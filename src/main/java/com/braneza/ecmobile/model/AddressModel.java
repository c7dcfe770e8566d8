/*
 * Holds no data or requests of its own; it only passes the context to BaseModel.
 */
package com.braneza.ecmobile.model;

import android.content.Context;

import com.braneza.BeeFramework.model.BaseModel;

/**
 * The member's addresses; only named as a field type by the screens.
 */
public class AddressModel extends BaseModel {

    public AddressModel(Context context) {
        super(context);
    }
}
