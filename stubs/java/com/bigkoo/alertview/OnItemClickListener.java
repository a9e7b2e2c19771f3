// Stand-in for Android-AlertView's OnItemClickListener (not served): a tapped button, -1 for cancel.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
