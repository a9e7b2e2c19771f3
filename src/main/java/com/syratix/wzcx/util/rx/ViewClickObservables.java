/*
 * Turns clicks into Observables by setting click listeners when someone subscribes. A view holds
 * one click listener, so each subscription replaces whatever listener was on that view or item
 * before, and only the latest setter gets events. Neither Observable ever completes, and nothing
 * here removes the listeners.
 */
package com.syratix.wzcx.util.rx;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import rx.Observable;
import rx.Subscriber;

public class ViewClickObservables {

    /** The id of the view, at each click. */
    public static Observable<Integer> clicks(final View view) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Emits the view's id rather than the view, so one handler can tell
                        // several merged views apart.
                        subscriber.onNext(v.getId());
                    }
                });
            }
        });
    }

    /**
     * The position of the clicked item among the adapter's data; a list's header and footer views
     * are no items.
     */
    public static Observable<Integer> itemClicks(final RecyclerView recyclerView) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                // Item views are hooked as they attach because the list creates and reuses them
                // while scrolling. Views already attached at subscribe time get no listener until
                // they attach again.
                recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                    @Override
                    public void onChildViewAttachedToWindow(View view) {
                        // Header and footer views are skipped, so their own click listeners stay
                        // in place.
                        if (itemPosition(recyclerView, view) >= 0) {
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The position is read again at click time because a reused
                                    // view may now show a different item.
                                    int position = itemPosition(recyclerView, v);
                                    if (position >= 0) {
                                        subscriber.onNext(position);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onChildViewDetachedFromWindow(View view) {
                    }
                });
            }
        });
    }

    private static int itemPosition(RecyclerView recyclerView, View child) {
        // Views that are being removed give NO_POSITION, which is -1; the value stays negative and
        // is rejected below.
        int position = recyclerView.getChildAdapterPosition(child);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (adapter instanceof BaseQuickAdapter) {
            position -= ((BaseQuickAdapter) adapter).getHeaderLayoutCount();
            // For a BaseQuickAdapter the bound is the data size, so footers and load-more views
            // fall outside it.
            count = ((BaseQuickAdapter) adapter).getData().size();
        }
        // Example: with one header and three items, adapter positions 1 to 3 map to 0 to 2, and
        // position 0 (the header) and position 4 (a footer) both map to -1.
        return position >= 0 && position < count ? position : -1;
    }
}
