/*
 * Draws a vertical strip of index letters, A to Z unless setmLetters replaces them, and reports
 * the letter under the finger. The height is split into equal cells, one per letter, and both
 * onDraw and onTouchEvent use that same split, so a touch maps to the letter drawn at that spot.
 * The field selected holds the highlighted index, -1 for none, and is set both by touches and by
 * selectLetter.
 */
package com.syratix.wzcx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syratix.wzcx.bean.LetterModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The strip of index letters beside a list; touching a letter reports it.
 */
public class SideBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> letters = new ArrayList<>(Arrays.asList(
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"));
    private int selected = -1;
    private OnTouchingLetterChangedListener listener;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter, int num);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12sp turned into pixels with the scaled density, so the text follows the user's font
        // size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setmLetters(ArrayList<LetterModel> models) {
        letters = new ArrayList<>();
        for (LetterModel model : models) {
            letters.add(model.getNum());
        }
        invalidate();
    }

    /** Marks the letter, if the strip has it. */
    public void selectLetter(String letter, boolean highlight) {
        // indexOf gives -1 for a letter the strip lacks, which clears the highlight.
        selected = highlight ? letters.indexOf(letter) : -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Math.max keeps an empty strip from dividing by zero; e.g. a height of 520 with 26
        // letters gives 20px cells.
        float cell = getHeight() / (float) Math.max(1, letters.size());
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == selected ? Color.rgb(0x21, 0x96, 0xF3) : Color.DKGRAY);
            // Each baseline sits three quarters of the way down its cell, e.g. with 20px cells
            // letter 2 is drawn at y 55.
            canvas.drawText(letters.get(i), getWidth() / 2f, cell * i + cell * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // E.g. y 130 of a 520px strip with 26 letters gives 6.5, cut to index 6, "G". A touch
        // below the strip, or more than one cell above it, gives an index outside the list and is
        // ignored.
        int index = (int) (event.getY() / getHeight() * letters.size());
        // Lifting the finger reports nothing and leaves the last letter highlighted.
        if (index >= 0 && index < letters.size() && event.getAction() != MotionEvent.ACTION_UP) {
            // Only a change of letter is reported, so a drag inside one cell does not repeat the
            // callback.
            if (index != selected) {
                selected = index;
                invalidate();
                if (listener != null) {
                    listener.onTouchingLetterChanged(letters.get(index), index);
                }
            }
        }
        // Returning true for every event keeps the rest of the gesture's move events coming to
        // this view.
        return true;
    }
}
