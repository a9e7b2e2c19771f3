/*
 * A TimePickerView of the given Type whose setDate forwards to setTime, to preselect a date in the
 * picker.
 */
package com.syratix.wzcx.widget;

import android.content.Context;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

/**
 * Picks a birthday.
 */
public class BirthdayPicker extends TimePickerView {

    public BirthdayPicker(Context context, Type type) {
        super(context, type);
    }

    public void setDate(Date date) {
        setTime(date);
    }
}
