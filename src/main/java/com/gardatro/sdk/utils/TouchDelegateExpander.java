package com.gardatro.sdk.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Grows the target's touch area by the given pixels on each side and installs it on the parent.
 */
final class TouchDelegateExpander implements Runnable {

    private final View targetView;
    private final int bottomExpand;
    private final int leftExpand;
    private final int rightExpand;
    private final int topExpand;

    TouchDelegateExpander(View view, int top, int bottom, int left, int right) {
        super();
        this.targetView = view;
        this.topExpand = top;
        this.bottomExpand = bottom;
        this.leftExpand = left;
        this.rightExpand = right;
    }

    public final void run() {
        Rect rect = new Rect();
        this.targetView.setEnabled(true);
        this.targetView.getHitRect(rect);
        Rect rect1 = rect;
        // e.g. a hit rect top of 100 with topExpand 10 becomes 90; the other edges move outward
        // the same way.
        rect1.top = rect1.top - this.topExpand;
        rect1.bottom = rect1.bottom + this.bottomExpand;
        rect1.left = rect1.left - this.leftExpand;
        rect1.right = rect1.right + this.rightExpand;
        TouchDelegate touchDelegate = new TouchDelegate(rect1, this.targetView);
        // setTouchDelegate replaces any earlier delegate, so one parent can expand only one child
        // this way.
        if (View.class.isInstance(this.targetView.getParent())) {
            (((View) this.targetView.getParent())).setTouchDelegate(touchDelegate);
        }
    }
}
