package com.lanlatix.frame.commonui.widget.wheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.lanlatix.frame.commonui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：竖直滚动的文字列表，中间一项为选中项。滚动、吸附与选中通知由 WheelScroller 负责。
 */
public class WheelView extends View {

    public int itemHeight;
    public boolean cyclic;

    private final int visibleCount;
    private final int textColor;
    private final int selectedTextColor;
    private final int dividerColor;
    private final int highlightColor;
    private final float dividerHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<CharSequence> entries = new ArrayList<>();
    private final WheelScroller scroller;
    private float lastTouchY;
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WheelView, defStyleAttr, 0);
        float density = getResources().getDisplayMetrics().density;
        cyclic = a.getBoolean(R.styleable.WheelView_wheelCyclic, false);
        visibleCount = a.getInt(R.styleable.WheelView_wheelItemCount, 5);
        itemHeight = a.getDimensionPixelOffset(R.styleable.WheelView_wheelItemHeight, (int) (40 * density));
        textColor = a.getColor(R.styleable.WheelView_wheelTextColor, 0xFF999999);
        selectedTextColor = a.getColor(R.styleable.WheelView_wheelSelectedTextColor, 0xFF333333);
        dividerColor = a.getColor(R.styleable.WheelView_wheelDividerColor, 0xFFE5E5E5);
        highlightColor = a.getColor(R.styleable.WheelView_wheelHighlightColor, 0x00000000);
        textPaint.setTextSize(a.getDimension(R.styleable.WheelView_wheelTextSize, 16 * density));
        CharSequence[] values = a.getTextArray(R.styleable.WheelView_wheelEntries);
        a.recycle();
        if (itemHeight <= 0) {
            itemHeight = (int) (40 * density);
        }
        dividerHeight = density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        scroller = new WheelScroller(context, this);
        if (values != null) {
            for (CharSequence value : values) {
                entries.add(value);
            }
        }
    }

    public int getItemSize() {
        return entries.size();
    }

    /**
     * Replaces the items; the current index is kept when still in range, else the last item.
     */
    public void setEntries(List<? extends CharSequence> list) {
        entries.clear();
        if (list != null) {
            entries.addAll(list);
        }
        int index = scroller.getCurrentItem();
        if (index >= entries.size()) {
            setCurrentIndex(entries.size() - 1);
        } else {
            invalidate();
        }
    }

    public int getCurrentIndex() {
        return scroller.getCurrentItem();
    }

    public void setCurrentIndex(int index) {
        if (index < 0 || entries.isEmpty()) {
            return;
        }
        scroller.forceFinished(true);
        scroller.isSnapping = false;
        scroller.applyScrollDelta(index * itemHeight - scroller.scrollOffset);
        invalidate();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        scroller.onChangedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(itemHeight * visibleCount + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = entries.size();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        if (highlightColor != 0) {
            linePaint.setColor(highlightColor);
            canvas.drawRect(0, top, getWidth(), bottom, linePaint);
        }
        linePaint.setColor(dividerColor);
        canvas.drawRect(0, top, getWidth(), top + dividerHeight, linePaint);
        canvas.drawRect(0, bottom - dividerHeight, getWidth(), bottom, linePaint);
        if (size == 0) {
            return;
        }
        int offset = scroller.scrollOffset;
        int first = (int) Math.floor((offset - centerY) / itemHeight) - 1;
        int last = (int) Math.ceil((offset + centerY) / itemHeight) + 1;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        int current = scroller.getCurrentItem();
        for (int i = first; i <= last; i++) {
            int index = i;
            if (cyclic) {
                index = ((i % size) + size) % size;
            } else if (i < 0 || i >= size) {
                continue;
            }
            float y = centerY + i * itemHeight - offset;
            textPaint.setColor(index == current ? selectedTextColor : textColor);
            canvas.drawText(entries.get(index).toString(), centerX, y + baselineShift, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scroller.velocityTracker == null) {
            scroller.velocityTracker = VelocityTracker.obtain();
        }
        scroller.velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                scroller.forceFinished(true);
                scroller.isSnapping = false;
                lastTouchY = event.getY();
                dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                scroller.applyScrollDelta((int) (lastTouchY - y));
                lastTouchY = y;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                scroller.velocityTracker.computeCurrentVelocity(1000);
                scroller.flingVelocity = scroller.velocityTracker.getYVelocity();
                scroller.velocityTracker.recycle();
                scroller.velocityTracker = null;
                if (Math.abs(scroller.flingVelocity) > 300) {
                    int maxY = cyclic ? Integer.MAX_VALUE / 2 : (getItemSize() - 1) * itemHeight;
                    int minY = cyclic ? Integer.MIN_VALUE / 2 : 0;
                    scroller.fling(0, scroller.scrollOffset, 0, (int) -scroller.flingVelocity, 0, 0, minY, maxY);
                    invalidate();
                } else {
                    scroller.snapToItem();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scroller.applyScrollDelta(scroller.getCurrY() - scroller.scrollOffset);
            invalidate();
        } else if (dragging) {
            return;
        } else if (!scroller.isSnapping) {
            if (itemHeight > 0 && scroller.scrollOffset % itemHeight != 0) {
                scroller.snapToItem();
            }
        } else {
            scroller.isSnapping = false;
            invalidate();
        }
    }
}
