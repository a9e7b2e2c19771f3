/*
 * An AppCompatEditText with only the constructor used when inflating from XML; it adds no
 * behaviour of its own.
 */
package com.syratix.wzcx.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The app's text field.
 */
public class XEditText extends AppCompatEditText {

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
