/*
 * Lets a child inside a ScrollView, such as a map, receive drag gestures. On every touch event
 * except ACTION_UP it asks the parent scrollView not to intercept, and on ACTION_UP it releases
 * that request. It never intercepts touches itself, and scrollView must be set before the first
 * touch arrives.
 */
package com.dradanor.orunningplus.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import android.widget.ScrollView

class MapContainer: RelativeLayout {
    //父ScrollView
    var scrollView: ScrollView? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {}
    constructor(context: Context?) : super(context!!) {}

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                scrollView!!.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_UP -> scrollView!!.requestDisallowInterceptTouchEvent(
                false
            )

            else -> scrollView!!.requestDisallowInterceptTouchEvent(true)
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning true consumes touches that no child handled, so they do not fall through to
        // the views behind.
        return true
    }

}
