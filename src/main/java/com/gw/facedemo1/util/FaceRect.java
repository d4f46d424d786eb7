/*
 * Mutable holder that pairs a bound Rect and a Point array with raw_ counterparts, plus a float
 * score.
 */
package com.gw.facedemo1.util;

import android.graphics.Point;
import android.graphics.Rect;

public class FaceRect {
    public Rect bound;
    public float score;
    public Point[] point;
    public Rect raw_bound;
    public Point[] raw_point;

    @Override
    public String toString() {
        return bound.toString();
    }

    /**
     * Both Rects are non-null from the start, while point and raw_point stay null until assigned;
     * toString prints only bound.
     */
    public FaceRect() {
        bound = new Rect();
        raw_bound = new Rect();
    }
}
