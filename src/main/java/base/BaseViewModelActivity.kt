package base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import analytics.Analytics
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ForwardScope
import java.lang.reflect.ParameterizedType
import track.PageViewTrack

/**
 * A page with a view model of its type argument: creates the view model, sets the content, runs
 * the page's init and observer hooks, tracks the page view, and asks for runtime permissions.
 */
abstract class BaseViewModelActivity<VM : ViewModel> : AppCompatActivity() {
    lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is created before the content, so createContentView, initView and the
        // observers can use it.
        viewModel = ViewModelProvider(this).get(viewModelClass())
        // A subclass must either give a view or override the layout, because inflating the default
        // 0 throws.
        setContentView(createContentView() ?: layoutInflater.inflate(getContentLayoutRes(), null))
        initView(savedInstanceState)
        observeViewModel()
        // A page view is logged only when a track name is given, and only after the page is set
        // up.
        getPageViewTrackName()?.let { Analytics.logEvent("page_view", it.flow, it.page, it.from) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun viewModelClass(): Class<VM> {
        // This walks up from the concrete class. For example, FooActivity :
        // BaseSubscribeActivity<FooVM> yields FooVM on the first step. Arguments that are type
        // variables are skipped.
        var clazz: Class<*> = javaClass
        while (true) {
            val type = clazz.genericSuperclass
            if (type is ParameterizedType) {
                (type.actualTypeArguments[0] as? Class<*>)?.let { return it as Class<VM> }
            }
            // If no class up the chain names a concrete type, the walk reaches Object, whose
            // superclass is null, and the assignment throws.
            clazz = clazz.superclass
        }
    }

    /** The content layout, inflated when createContentView gives no view. */
    open fun getContentLayoutRes(): Int = 0

    open fun createContentView(): View? = null

    open fun initView(savedInstanceState: Bundle?) {}

    open fun observeViewModel() {}

    open fun getPageViewTrackName(): PageViewTrack? = null

    /** Called with the permissions that were denied for good; the scope shows the settings dialog. */
    open fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>) {}

    fun requestPermission(permissions: Array<String>, onGranted: () -> Unit, onDenied: () -> Unit) {
        // onDenied runs when any one of the permissions is refused.
        PermissionX.init(this).permissions(*permissions)
            .onForwardToSettings { scope, deniedList -> onForwardToSettings(scope, deniedList) }
            .request { allGranted, _, _ -> if (allGranted) onGranted() else onDenied() }
    }
}
