package com.mitero.caltraindroid;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A ListView used as a wheel picker. It keeps its own selected position and places the selected
 * row a third of the way down the view.
 */
public class SnapSpinner extends ListView {
    public static final String DEBUG_ID = "SnapSpinner";

    /**
     * This is kept separately because ListView does not hold a selection in touch mode.
     * getSelectedItem reads this value.
     */
    private int mSelectedPosition = 0;
    private boolean mGoingUp = false;
    private int mCenterX = 50;
    private int mCenterY = 70;  // placeholder values until they are set for real in
                                // onSizeChanged()
    private float mOrigY;

    public SnapSpinner(Context context) {
        super(context);
    }

    public SnapSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SnapSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Selects the row under the reference point after scrolling stops, stepping off the blank
     * padding if needed.
     */
    public void snapCenterSelection() {
        int centerPosition;

        // Probe slightly past the center in the direction of scrolling
        if (isGoingUp()) {
            centerPosition = pointToPosition(mCenterX, mCenterY + 5);
        } else {
            centerPosition = pointToPosition(mCenterX, mCenterY - 5);
        }

        // No row lies under the probe point, so the current selection is kept.
        if (centerPosition == -1) {
            return;
        }

        // Move off the blank padding entries toward the middle of the list
        while (getItemAtPosition(centerPosition).equals("")) {
            if (centerPosition < (getCount() / 2)) {
                ++centerPosition;
            } else {
                --centerPosition;
            }
        }

        Log.d(DEBUG_ID, "snapping center position: " + centerPosition);

        // This recenters the view as well as setting the real selected position
        setSelection(centerPosition);
    }

    /**
     * For a height of 600, the selected row's top is placed 200 pixels down.
     */
    @Override
    public void setSelection(int pos) {
        // Put the top of the selection 1/3 of the way down from the top of the view
        setSelectionFromTop(pos, getHeight() / 3);

        // The real position
        mSelectedPosition = pos;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    @Override
    public Object getSelectedItem() {
        return getItemAtPosition(mSelectedPosition);
    }

    /**
     * Both the probe point and the selection offset depend on the height. For a height of 600,
     * mCenterY is 200 + 75 = 275, and the selection is reapplied at 200.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mCenterX = getWidth() / 2;
        mCenterY = getHeight() / 3 + (getHeight() / 8);

        setSelectionFromTop(getSelectedPosition(), getHeight() / 3);
    }

    /**
     * Records where a drag starts and whether it moves up, for the probe in snapCenterSelection.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setOrigY(ev.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                setGoingUp(ev.getY() < getOrigY());
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setGoingUp(boolean goingUp) {
        mGoingUp = goingUp;
    }

    public boolean isGoingUp() {
        return mGoingUp;
    }

    public void setOrigY(float y) {
        mOrigY = y;
    }

    public float getOrigY() {
        return mOrigY;
    }
}
