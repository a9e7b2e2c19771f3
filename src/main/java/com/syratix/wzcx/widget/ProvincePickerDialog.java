/*
 * Shows the PROVINCES abbreviations as a titled AlertDialog list and reports the tapped one to the
 * listener. The listener is a plain field, not kept in the fragment's arguments, so after the
 * fragment is recreated it is null until set again and taps then report nothing.
 */
package com.syratix.wzcx.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Picks the province abbreviation that a plate number starts with.
 */
public class ProvincePickerDialog extends DialogFragment {
    /**
     * The tap index from the dialog is used directly on this array, so the order here is the order
     * shown and reported.
     */
    public static final String[] PROVINCES = {"京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘", "皖", "鲁",
            "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁", "琼"};

    private OnProvinceSelectedListener listener;

    public interface OnProvinceSelectedListener {
        void onProvinceSelected(String province);
    }

    public void setOnProvinceSelectedListener(OnProvinceSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("选择省份")
                .setItems(PROVINCES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener the tap only closes the dialog, which AlertDialog does
                        // after any item click.
                        if (listener != null) {
                            listener.onProvinceSelected(PROVINCES[which]);
                        }
                    }
                })
                .create();
    }
}
