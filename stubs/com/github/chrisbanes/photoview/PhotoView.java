// Stand-in for com.github.chrisbanes:PhotoView PhotoView: an ImageView that zooms with two
// fingers, pans with one once zoomed, goes back to fit on a double tap and clicks on a single tap.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                Matrix matrix = currentMatrix();
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            // This always goes back to fit here, unlike PhotoView, whose double tap steps up to
            // its medium and maximum scale before returning.
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setScaleType(ScaleType.FIT_CENTER);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (getScaleType() == ScaleType.MATRIX) {
                    Matrix matrix = currentMatrix();
                    matrix.postTranslate(-dx, -dy);
                    setImageMatrix(matrix);
                }
                return true;
            }
        });
    }

    /**
     * Starts from the matrix the current scale type draws with, so the first zoom keeps the fit.
     */
    private Matrix currentMatrix() {
        Matrix matrix = new Matrix(getImageMatrix());
        setScaleType(ScaleType.MATRIX);
        return matrix;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }
}
