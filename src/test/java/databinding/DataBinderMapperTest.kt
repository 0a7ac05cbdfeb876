/*
 * Checks the generated data binding mapper under Robolectric. The first test walks every tag in
 * the mapper's tag table and derives the expected BindingImpl class name from the layout name. It
 * confirms that inflating and binding each layout through DataBindingUtil both give that class,
 * with the tag set on the root. It then inflates one subscribe page's binding and checks its
 * included and custom views. The second test covers the mapper's error paths: missing and wrong
 * tags, unknown layout ids, unknown tag strings and the array form of getDataBinder.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import me.callblock.app.DataBinderMapperImpl
import me.callblock.app.view.RestoreTitleBar
import me.spam.robo.call.blocker.call.filter.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperTest {
    private val context = RuntimeEnvironment.getApplication()
    private val inflater = LayoutInflater.from(context)
    private val mapper = DataBinderMapperImpl()

    @Test
    fun everyMappedLayoutResolvesToItsBindingThroughDataBindingUtil() {
        val tags = DataBinderMapperImpl.LayoutTags.tagToLayoutId
        // Pins the table at 45 layouts, so adding or removing a data-bound layout means updating
        // this count.
        assertEquals(45, tags.size)
        for ((tag, layoutId) in tags) {
            val name = tag.removePrefix("layout/").removeSuffix("_0")
            // Worked example: "layout/layout_subscribe_case7_0" strips to layout_subscribe_case7,
            // splits on underscores into layout, subscribe and case7, and capitalises and joins
            // them into LayoutSubscribeCase7BindingImpl.
            val implName = name.split("_").joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
            val inflated = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, null, false)
            assertEquals(implName, inflated.javaClass.simpleName)
            // The generated layout keeps its tag on the root view, and the mapper checks that tag
            // when binding.
            assertEquals(tag, inflated.root.tag)
            assertEquals(implName, DataBindingUtil.bind<ViewDataBinding>(inflater.inflate(layoutId, null)).javaClass.simpleName)
        }
        // A page's data binding inflates through the mapper and finds its views, the included ones too.
        val case11 = LayoutSubscribeNoVideoCase11ActivityBinding.inflate(inflater)
        assertTrue(case11 is LayoutSubscribeNoVideoCase11ActivityBindingImpl)
        // A shared root shows that the included price layout's views live in the page's own tree
        // rather than a separate one.
        assertSame(case11.root, case11.layoutPrice.tvFreeTrial.rootView)
        assertTrue(case11.titleBar is RestoreTitleBar)
        assertSame(case11.root, case11.tvContinue.rootView)
    }

    @Test
    fun mapperRejectsBadTagsAndPassesOnLayoutsItDoesNotKnow() {
        val known = R.layout.layout_subscribe_case7
        val view = FrameLayout(context)
        // A known layout id with an untagged view throws with this exact message.
        assertEquals("view must have a tag",
            assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, view, known) }.message)
        // A tag of a layout sharing the name's prefix is still a wrong tag.
        view.tag = "layout/layout_subscribe_case7_item_0"
        assertEquals("The tag for layout_subscribe_case7 is invalid. Received: layout/layout_subscribe_case7_item_0",
            assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, view, known) }.message)
        // A layout id missing from the table makes the mapper return null rather than throw,
        // passing the layout on.
        assertNull(mapper.getDataBinder(null, view, R.layout.subscribe_case))

        assertEquals(known, mapper.getLayoutId("layout/layout_subscribe_case7_0"))
        // Unknown tag strings and null both map to 0, meaning no layout.
        assertEquals(0, mapper.getLayoutId("layout/subscribe_case_0"))
        assertEquals(0, mapper.getLayoutId(null))

        assertNull(mapper.getDataBinder(null, null as Array<View>?, known))
        assertNull(mapper.getDataBinder(null, arrayOf<View>(), known))
        // The view still carries the wrong tag set above, yet the array form gives null here
        // rather than the single-view form's IllegalArgumentException. An untagged view in the
        // array still throws.
        assertNull(mapper.getDataBinder(null, arrayOf<View>(view), known))
        assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, arrayOf<View>(FrameLayout(context)), known) }
    }
}
