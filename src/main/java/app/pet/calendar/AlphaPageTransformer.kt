/*
 * Sets each pager page's opacity from its offset, brightening to full at offset one third and
 * fading back to 0.4 by two thirds. With the week pager's one-third page width, only the centred
 * page is fully opaque.
 */
package app.pet.calendar

import android.view.View
import androidx.viewpager.widget.ViewPager

internal object AlphaPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {

        val minAlpha = 0.4f
        val maxAlpha = 1.0f

        // Pages at or left of the current item, and pages at or beyond 0.666, stay at 0.4.
        // Example: position 0.1665 gives 0.4 + 0.6 × 0.5 = 0.7.
        if (position <= 0.0f) {
            page.alpha = minAlpha
        } else if(position <= 0.333f) {
            val curMax = maxAlpha - minAlpha
            val alpha = minAlpha + curMax * (position / 0.333f)
            page.alpha = alpha
        } else if(position <= 0.666f) {
            val curMax = maxAlpha - minAlpha
            val alpha = maxAlpha - curMax * ((position - 0.333f) / 0.333f)
            page.alpha = alpha
        } else {
            page.alpha = minAlpha
        }
    }
}
