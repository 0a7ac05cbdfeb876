package utils

import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import me.callblock.app.utils.pulse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    @Test
    fun pulseSwellsWhileItsOwnerLivesAndStopsOnDestroy() {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry.createUnsafe(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        owner.registry.currentState = Lifecycle.State.RESUMED
        (null as View?).pulse(owner)
        assertEquals(0, owner.registry.observerCount)

        ShadowChoreographer.setPaused(true) // frames follow the looper clock instead of running to the end at once
        val view = View(RuntimeEnvironment.getApplication())
        view.pulse(owner)
        val looper = shadowOf(Looper.getMainLooper())
        val scales = (1..12).map { looper.idleFor(Duration.ofMillis(90)); view.scaleX }
        assertTrue(scales.toString(), scales.all { it in 0.9799f..1.0201f } && scales.distinct().size > 5)

        owner.registry.currentState = Lifecycle.State.DESTROYED
        val stopped = view.scaleX
        looper.idleFor(Duration.ofMillis(500))
        assertEquals(stopped, view.scaleX)
    }
}
