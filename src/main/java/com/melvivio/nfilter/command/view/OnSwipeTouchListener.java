package com.melvivio.nfilter.command.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 스와이프 액션을 사용하기 위한 터치 리스너.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    /**
     * Built without a Context, so the detector relies on its own built-in thresholds; the distance
     * and speed checks in onFling are applied on top of them.
     */
    private final GestureDetector gestureDetector = new GestureDetector(
            new SwipeGestureListener());

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Whatever the detector returns decides whether this touch event counts as consumed.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Right bottom to left top
     */
    public boolean onSwipeRightBottomToLeftTop() {
        // Each onSwipe hook returns false by default, so an unhandled swipe is not consumed.
        // Subclasses override only the directions they need.
        return false;
    }

    /**
     * Right top to left bottom
     */
    public boolean onSwipeRightTopToLeftBottom() {
        return false;
    }

    /**
     * Left bottom to right top
     */
    public boolean onSwipeLeftBottomToRightTop() {
        return false;
    }

    /**
     * Left top to right bottom
     */
    public boolean onSwipeLeftTopToRightBottom() {
        return false;
    }

    /**
     * Right Action
     */
    public boolean onSwipeRight() {
        return false;
    }

    /**
     * Left Action
     */
    public boolean onSwipeLeft() {
        return false;
    }

    /**
     * up Action
     */
    public boolean onSwipeTop() {
        return false;
    }

    /**
     * down Action
     */
    public boolean onSwipeBottom() {
        return false;
    }

    /*
     * 스와이프 제스쳐 처리 클래스
     */
    private final class SwipeGestureListener extends
            GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onDown(MotionEvent e) {
            // Consumes the down event so the rest of the gesture is delivered. onFling is only called
            // for a gesture whose down event the detector has already seen.
            return true;
        }

        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2,
                float velocityX, float velocityY) {
            boolean result = false;
            try {
                // Screen y grows downward, so a negative diffY means the finger moved up. For
                // example, a fling from y=400 to y=250 gives diffY of -150.
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // moved left and up
                if ((diffX < 0) && (diffY < 0)) {
                    // Both axes must move more than 100 px and both speeds must exceed 100. A
                    // fling of 150 px left and only 80 px up is a left swipe (below).
                    if ((Math.abs(diffX) > 100) && (Math.abs(diffY) > 100)
                            && (Math.abs(velocityX) > 100)
                            && (Math.abs(velocityY) > 100)) {
                        result = onSwipeRightBottomToLeftTop();
                    }
                }

                // Each check is separate, so at most one branch can match: the signs of diffX and
                // diffY rule the diagonals out of each other, and the distances the straight ones.
                if ((diffX > 0) && (diffY > 0)) {
                    // moved right and down
                    if ((Math.abs(diffX) > 100) && (Math.abs(diffY) > 100)
                            && (Math.abs(velocityX) > 100)
                            && (Math.abs(velocityY) > 100)) {
                        result = onSwipeLeftTopToRightBottom();
                    }
                }

                // moved left and down
                if ((diffX < 0) && (diffY > 0)) {
                    if ((Math.abs(diffX) > 100) && (Math.abs(diffY) > 100)
                            && (Math.abs(velocityX) > 100)
                            && (Math.abs(velocityY) > 100)) {
                        result = onSwipeRightTopToLeftBottom();
                    }
                }

                // moved right and up
                if ((diffX > 0) && (diffY < 0)) {
                    if ((Math.abs(diffX) > 100) && (Math.abs(diffY) > 100)
                            && (Math.abs(velocityX) > 100)
                            && (Math.abs(velocityY) > 100)) {
                        result = onSwipeLeftBottomToRightTop();
                    }
                }

                // moved along one axis: the other moved 100 px or less
                if ((Math.abs(diffX) > 100) && (Math.abs(diffY) <= 100)
                        && (Math.abs(velocityX) > 100)) {
                    result = (diffX > 0) ? onSwipeRight() : onSwipeLeft();
                }
                if ((Math.abs(diffY) > 100) && (Math.abs(diffX) <= 100)
                        && (Math.abs(velocityY) > 100)) {
                    result = (diffY > 0) ? onSwipeBottom() : onSwipeTop();
                }
            } catch (Exception exception) {
                // Any error while handling the fling is logged, and the gesture is then reported
                // as not consumed.
                exception.printStackTrace();
            }
            return result;
        }
    }
}
