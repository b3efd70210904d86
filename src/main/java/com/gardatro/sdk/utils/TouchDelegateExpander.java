/*
 * Runnable that grows a view's touch area by four margins and sets a TouchDelegate on its parent,
 * which then forwards touches in the larger rectangle to the view.
 */
package com.gardatro.sdk.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

final class TouchDelegateExpander implements Runnable {

    private final View targetView;
    private final int bottomExpand;
    private final int leftExpand;
    private final int rightExpand;
    private final int topExpand;

    TouchDelegateExpander(View view, int top, int bottom, int left, int right) {
        this.targetView = view;
        this.topExpand = top;
        this.bottomExpand = bottom;
        this.leftExpand = left;
        this.rightExpand = right;
    }

    /**
     * Top and left move outward by subtraction, bottom and right by addition: hit rect
     * (10,10,50,50) with 5 on each side becomes (5,5,55,55).
     */
    public final void run() {
        Rect rect = new Rect();
        this.targetView.setEnabled(true);
        this.targetView.getHitRect(rect);
        rect.top = rect.top - this.topExpand;
        rect.bottom = rect.bottom + this.bottomExpand;
        rect.left = rect.left - this.leftExpand;
        rect.right = rect.right + this.rightExpand;
        TouchDelegate touchDelegate = new TouchDelegate(rect, this.targetView);
        if (this.targetView.getParent() instanceof View) {
            ((View) this.targetView.getParent()).setTouchDelegate(touchDelegate);
        }
    }
}
