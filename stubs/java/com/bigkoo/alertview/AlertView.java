// Stand-in for Android-AlertView (not served): an alert or action sheet of buttons, shown as a dialog.
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class AlertView {
    public static final int CANCELPOSITION = -1;

    public enum Style {
        ActionSheet, Alert
    }

    private final AlertDialog dialog;
    private final LinearLayout extView;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener listener) {
        extView = new LinearLayout(context);
        extView.setOrientation(LinearLayout.VERTICAL);
        final int destructiveCount = destructive == null ? 0 : destructive.length;
        String[] buttons = new String[destructiveCount + (others == null ? 0 : others.length)];
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = i < destructiveCount ? destructive[i] : others[i - destructiveCount];
        }
        final AlertView self = this;
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setView(extView);
        DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (listener != null) {
                    listener.onItemClick(self, which);
                }
            }
        };
        if (style == Style.ActionSheet) {
            builder.setItems(buttons, onClick);
        } else {
            builder.setMessage(msg);
            // In Alert style only the first destructive or other button is shown, as position 0,
            // whereas the library shows every button; in ActionSheet style msg is dropped.
            if (buttons.length > 0) {
                builder.setPositiveButton(buttons[0], new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onItemClick(self, 0);
                        }
                    }
                });
            }
        }
        if (cancel != null) {
            builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (listener != null) {
                        listener.onItemClick(self, CANCELPOSITION);
                    }
                }
            });
        }
        dialog = builder.create();
    }

    public AlertView addExtView(View view) {
        extView.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void setMarginBottom(int marginBottom) {
        // This pads the bottom of the extra views, whereas the library sets a bottom margin on its
        // content container.
        extView.setPadding(0, 0, 0, marginBottom);
    }

    public void show() {
        dialog.show();
    }
}
