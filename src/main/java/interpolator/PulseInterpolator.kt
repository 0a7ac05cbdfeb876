package interpolator

import android.view.animation.Interpolator
import kotlin.math.PI
import kotlin.math.cos

/** One swell of a pulse: eases out of the small size and into the large one, never past either. */
class PulseInterpolator : Interpolator {
    /**
     * 0 gives 0, 0.5 gives 0.5 and 1 gives 1; the slope is 0 at both ends.
     */
    override fun getInterpolation(input: Float): Float = ((1 - cos(input * PI)) / 2).toFloat()
}
