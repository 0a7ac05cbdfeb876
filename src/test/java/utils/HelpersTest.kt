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
import phone.PhoneNumberFormatter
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

    @Test
    fun formatsNumbersWithAndWithoutCountryCode() {
        assertEquals("+1 202-555-0143", "2025550143".toCountryCodeFormat())
        assertEquals("(202) 555-0143", PhoneNumberFormatter.format("+12025550143", false))
        assertEquals("not a number", PhoneNumberFormatter.format("not a number", true))
    }

    @Test
    fun prefsKeepEachStoredType() {
        Prefs.put("has_analyze_finish", true)
        Prefs.put("userServerBlackListSize", 4001L)
        Prefs.put("phone_number", "+12025550143")
        assertTrue(Prefs.getBoolean("has_analyze_finish", false))
        assertEquals(4001L, Prefs.getLong("userServerBlackListSize", 0L))
        assertEquals("+12025550143", Prefs.getString("phone_number", ""))
        assertEquals("none", Prefs.getString("user", "none"))
    }
}
