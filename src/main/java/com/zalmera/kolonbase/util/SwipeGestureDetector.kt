/*
 * Turns fling gestures into horizontal swipe callbacks: the owner forwards each MotionEvent to
 * onTouchEvent, the wrapped GestureDetectorCompat calls onFling back on this listener, and swipe
 * runs when the fling passes the distance and speed bounds.
 */
package com.zalmera.kolonbase.util

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat
import kotlin.math.abs

open class SwipeGestureDetector(
    val context: Context,
    val swipe: (isLeft: Boolean) -> Unit
) : GestureDetector.SimpleOnGestureListener() {
    companion object {
        private const val MIN_SWIPE_DISTANCE_X = 600
        private const val MAX_SWIPE_DISTANCE_X = 1500
        private const val MIN_SPEED_X = 300
    }

    private val gestureDetector = GestureDetectorCompat(context, this)

    fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // e1 is null when the down event was not seen: not a swipe.
        val swipeDistanceX = e2.x - (e1 ?: return false).x
        val swipeDistanceXAbs = abs(swipeDistanceX)
        val swipeSpeedXAbs = abs(velocityX)

        // Accepts 600 to 1500 px horizontally at over 300 px/s; e.g. x from 100 to 800 at 400 px/s
        // calls swipe(true).
        return if (swipeDistanceXAbs < MIN_SWIPE_DISTANCE_X
            || swipeDistanceXAbs > MAX_SWIPE_DISTANCE_X
            || swipeSpeedXAbs <= MIN_SPEED_X
        ) {
            false
        } else {
            swipe.invoke(swipeDistanceX > 0)
            true
        }
    }
}
