package com.syravo.xg.wheel.view;

import android.content.Context;

import java.util.Date;

/**
 * A TimePickerView that offers only times from now on.
 */
public class AfterTimePickerView extends TimePickerView {

    public AfterTimePickerView(Context context, Type type) {
        super(context, type);
        setRange(new Date(), null);
    }
}
