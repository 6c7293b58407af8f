/*
 * Moves the LeftDeleteView's horizontal scroll to every animated Int value, so the row follows the
 * animator.
 */
package app.weather.sync

import android.animation.ValueAnimator
import com.dradanor.orunningplus.function.weather.LeftDeleteView

class LeftDeleteUpdateListener(val view: LeftDeleteView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.scrollTo(animation.animatedValue as Int, 0)
    }
}
