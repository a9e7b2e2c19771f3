/*
 * Keeps a fixed list of fragments in one container: the constructor adds them all hidden at once,
 * and show(index) makes one visible while hiding the rest.
 */
package com.syratix.wzcx.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * Adds all fragments to a container once and shows one of them at a time, hiding the others.
 */
public class FragmentPager {
    private final FragmentActivity activity;
    private final List<Fragment> fragments;

    public FragmentPager(FragmentActivity activity, int containerId, List<Fragment> fragments) {
        this.activity = activity;
        this.fragments = fragments;
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(containerId, fragment).hide(fragment);
        }
        // commitNow adds the fragments before the constructor returns, rather than queuing the
        // transaction.
        transaction.commitNow();
    }

    public void show(int index) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // An index outside the list hides every fragment, as with index 5 for three fragments.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == index) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        // This commit is queued and applied later on the main thread.
        transaction.commit();
    }
}
