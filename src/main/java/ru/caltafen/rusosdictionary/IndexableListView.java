/*
 * Draws section labels from the adapter's SectionIndexer over the right strip of the list, after
 * the list itself, and turns touches in that strip into jumps. Both draw and onTouchEvent read the
 * labels through getSections. It returns null unless the index is enabled and the adapter is a
 * SectionIndexer. Touches outside the strip go to normal ListView handling.
 */
package ru.caltafen.rusosdictionary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * A ListView whose fast scroll is a column of the adapter's section letters along its right edge.
 * A touch on a letter moves the list to that letter's first row.
 */
public class IndexableListView extends ListView {
    private boolean mIndexEnabled;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mIndexWidth;

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The strip is 24 dp wide, converted to pixels by screen density.
        mIndexWidth = 24 * context.getResources().getDisplayMetrics().density;
        mPaint.setColor(Color.WHITE);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void setFastScrollEnabled(boolean enabled) {
        // Replaces the platform fast scroller: super is not called, and the flag only turns this
        // index on or off.
        mIndexEnabled = enabled;
        invalidate();
    }

    private Object[] getSections() {
        if (!mIndexEnabled || !(getAdapter() instanceof SectionIndexer)) {
            return null;
        }
        return ((SectionIndexer) getAdapter()).getSections();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Object[] sections = getSections();
        if (sections == null || sections.length == 0) {
            return;
        }
        // Each label gets an equal slice of the height; 29 letters on a 580 px list give 20 px
        // each.
        float step = (float) getHeight() / sections.length;
        // Text is 80% of the smaller of slice height and strip width, so labels fit both ways.
        mPaint.setTextSize(Math.min(step, mIndexWidth) * 0.8f);
        // Moves the baseline so each label is centred on the middle of its slice.
        float offset = -(mPaint.ascent() + mPaint.descent()) / 2;
        for (int i = 0; i < sections.length; i++) {
            canvas.drawText(sections[i].toString(), getWidth() - mIndexWidth / 2, step * (i + 0.5f) + offset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Object[] sections = getSections();
        // With no sections, or a touch left of the strip, the list scrolls as usual.
        if (sections == null || sections.length == 0 || ev.getX() < getWidth() - mIndexWidth) {
            return super.onTouchEvent(ev);
        }
        // Maps y to a slice and clamps it to the first and last letter; y=50 of 580 with 29
        // letters gives 50*29/580 = 2.5, so slice 2.
        int section = Math.min(sections.length - 1, Math.max(0, (int) (ev.getY() * sections.length / getHeight())));
        setSelection(((SectionIndexer) getAdapter()).getPositionForSection(section));
        // The event is consumed, so a touch on the strip does not also scroll or click a row.
        return true;
    }
}
