/*
 * Adapts a list of CarWrap rows of two kinds. A tap on an add row calls onAddCar. A deck row hands
 * its cars to one shared SwipeCardAdapter and shows only that adapter's item 0. A GestureDetector
 * on the deck turns taps and horizontal flings into listener calls or into rotating the cards.
 * Both listeners are read when an event happens, so they may be set before or after binding; while
 * one is null its events are dropped.
 */
package com.syratix.wzcx.view.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syratix.wzcx.R;
import com.syratix.wzcx.bean.AddedCar;
import com.syratix.wzcx.bean.CarWrap;

import java.util.ArrayList;
import java.util.List;

import listener.CardListener;

/**
 * The home screen's cards: the "add car" card, then the deck of the cars. A tap on the deck
 * queries the front car, a swipe to the left puts it at the back, a swipe to the right goes back
 * to the add card.
 */
public class AddedCarAdapter extends BaseMultiItemQuickAdapter<CarWrap> {
    /**
     * One deck adapter serves the whole list, and each bind of a deck row replaces the cars it
     * holds.
     */
    private final SwipeCardAdapter cards = new SwipeCardAdapter(null);
    private AddCarListener addCarListener;
    private CarClickListener carClickListener;

    public interface AddCarListener {
        void onShowAddCard();

        void onAddCar();
    }

    public interface CarClickListener {
        void onEditCar(int index);

        void onQueryCar(Object item);
    }

    public AddedCarAdapter(List<CarWrap> data) {
        super(data);
        addItemType(CarWrap.EMPTY_CAR, R.layout.item_add_car);
        addItemType(CarWrap.REAL_CAR, R.layout.item_car_deck);
        // The deck's edit button reports a card position here, and it is passed on only if a
        // CarClickListener is set at that moment.
        cards.setCardListener(new CardListener() {
            @Override
            public void onEditClick(int position) {
                if (carClickListener != null) {
                    carClickListener.onEditCar(position);
                }
            }
        });
    }

    public void setData(List<CarWrap> data) {
        setNewData(data);
    }

    public SwipeCardAdapter getCars() {
        return cards;
    }

    public void setAddCarListener(AddCarListener addCarListener) {
        this.addCarListener = addCarListener;
    }

    public void setCarClickListener(CarClickListener carClickListener) {
        this.carClickListener = carClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarWrap item) {
        if (item.getItemType() == CarWrap.EMPTY_CAR) {
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addCarListener != null) {
                        addCarListener.onAddCar();
                    }
                }
            });
        } else {
            // The deck gets a copy, so changes the deck makes to its own list never reach the
            // CarWrap's list.
            cards.setCars(new ArrayList<AddedCar>(item.getAddedCars()));
            final ViewGroup deck = (ViewGroup) helper.itemView;
            showFrontCard(deck);
            final GestureDetector detector = new GestureDetector(deck.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // onDown must return true, or GestureDetector drops the rest of the gesture
                    // and no tap or fling is ever reported.
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    if (carClickListener != null && cards.getCount() > 0) {
                        carClickListener.onQueryCar(cards.getItem(0));
                    }
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    if (Math.abs(velocityX) < Math.abs(velocityY)) {
                        // A mostly vertical fling is left unhandled, so the deck does not turn;
                        // for example, velocityX -300 against velocityY 900.
                        return false;
                    }
                    // A negative velocityX is a leftward fling. It rotates the cards and then
                    // redraws, since only item 0 is on screen. A rightward fling asks for the add
                    // card instead.
                    if (velocityX < 0) {
                        cards.rotateCards();
                        showFrontCard(deck);
                    } else if (addCarListener != null) {
                        addCarListener.onShowAddCard();
                    }
                    return true;
                }
            });
            deck.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Called on every event so a scrolling parent cannot take over the touch
                    // stream and the detector sees whole gestures.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    return detector.onTouchEvent(event);
                }
            });
        }
    }

    private void showFrontCard(ViewGroup deck) {
        // Clearing first keeps at most one card view in the deck; with no cars the deck stays
        // blank, and each redraw builds a fresh view.
        deck.removeAllViews();
        if (cards.getCount() > 0) {
            deck.addView(cards.getView(0, null, deck));
        }
    }
}
