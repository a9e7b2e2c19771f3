/*
 * Draws a red rounded badge with a white number near the ImageView's top-right corner whenever the
 * number is above 0. initAttributes reads the margins, the number and the text size from XML
 * attributes, builds the paints and converts the 2dp padding to pixels. onDraw sizes a square from
 * the text bounds, and drawBadge derives the badge rectangle from that square. setNum changes the
 * number and redraws.
 */
package com.syratix.wzcx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.syratix.wzcx.R;

public class NumberImageView extends ImageView {
    private final int fixedPadding = 2;
    /**
     * fixedPadding converted from dp to pixels; for example, 2dp at density 2.0 gives 4.
     */
    private int padding;

    private Paint textPaint;
    private Paint borderPaint;
    private Paint backgroundPaint;
    private int textSize;
    // 标记文字
    private int number;
    // 消息框离右边的距离
    float marginRight = 0f;
    // 消息框离顶边的距离
    float marginTop = 0f;

    /**
     * Without attributes the margins and number are 0 and the text size is 12sp.
     */
    public NumberImageView(Context context) {
        this(context, null);
    }

    public NumberImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public NumberImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {

        // 获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumberImageView);
        marginRight = typedArray.getDimension(R.styleable.NumberImageView_marginRight, 0);
        marginTop = typedArray.getDimension(R.styleable.NumberImageView_marginTop, 0);
        number = typedArray.getInt(R.styleable.NumberImageView_number, 0);
        typedArray.recycle();

        int[] textSizeAttr = {android.R.attr.textSize};
        TypedArray textSizeArray = context.obtainStyledAttributes(attrs, textSizeAttr);
        // The one-entry attribute array puts android:textSize at index 0. When it is not set, the
        // size falls back to 12sp, converted to pixels.
        textSize = textSizeArray.getDimensionPixelSize(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, getResources().getDisplayMetrics()));
        textSizeArray.recycle();


        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.RED);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStrokeWidth(1f);
        borderPaint.setColor(Color.BLACK);

        padding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, fixedPadding, getResources().getDisplayMetrics());
    }

    private void drawBadge(Rect rect, String str, Canvas canvas) {
        // Only the width and height of rect are used, not its position. For example, a 22x22 rect
        // with padding 4 gives a badge 30 wide and 26 tall, whose right edge sits marginRight in
        // from the view's right edge and whose top is at marginTop.
        int left = (int) (getWidth() - marginRight - (rect.width() + padding * 2));
        int top = (int) marginTop;
        int right = left + rect.width() + padding * 2;
        int bottom = top + rect.height() + padding * 1;
        Rect bounds = new Rect(left, top, right, bottom);
        // 绘制圆角矩形
        RectF rectF = new RectF(bounds);
        // The corner radius is half the height, so the short sides are fully rounded.
        canvas.drawRoundRect(rectF, bounds.height() / 2, bounds.height() / 2, backgroundPaint);
        // 绘制文字
        Rect bounds2 = new Rect();
        textPaint.getTextBounds(str, 0, str.length(), bounds2);
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Centres the font's full line height in the badge. With top -30 and bottom 8, the
        // baseline is centerY - 19 + 30 = centerY + 11.
        float textLineY = bounds.centerY() - (fontMetrics.bottom - fontMetrics.top) / 2f - fontMetrics.top;
        canvas.drawText(str, 0, str.length(), bounds.centerX(), textLineY, textPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(number>0){
            String text = String.valueOf(number);
            Rect mTextBounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), mTextBounds);
            // Taking the larger of the text's width and height makes the rectangle below a square
            // that fits the text either way. For example, bounds of 10x14 give 14, and with
            // padding 4 that becomes a 22x22 rect.
            int mTextWidth = mTextBounds.width() > mTextBounds.height() ? mTextBounds.width() : mTextBounds.height();

            int left = (int) (getWidth() - marginRight - (mTextWidth + padding * 2));
            int top = (int) marginTop;
            int right = left + mTextWidth + padding * 2;
            int bottom = top + mTextWidth + padding * 2;

            drawBadge(new Rect(left, top, right, bottom), String.valueOf(number), canvas);
        }
    }

    public void setNum(int number) {
        this.number = number;
        // invalidate schedules onDraw, so the badge appears or updates, or disappears when the
        // number is 0 or less.
        invalidate();
    }
}
