package base

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.O0000_2
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import analytics.Analytics
import java.lang.reflect.ParameterizedType
import track.PageViewTrack

/**
 * A page with a view model of its type argument: creates the view model, sets the content, runs
 * the page's init and observer hooks, tracks the page view, and asks for runtime permissions.
 */
abstract class BaseViewModelActivity<VM : ViewModel> : AppCompatActivity() {
    lateinit var viewModel: VM

    private var onPermissionGranted: (() -> Unit)? = null
    private var onPermissionDenied: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(viewModelClass())
        setContentView(createContentView() ?: layoutInflater.inflate(getContentLayoutRes(), null))
        initView(savedInstanceState)
        observeViewModel()
        getPageViewTrackName()?.let { Analytics.logEvent("page_view", it.flow, it.page, it.from) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun viewModelClass(): Class<VM> {
        var clazz: Class<*> = javaClass
        while (true) {
            val type = clazz.genericSuperclass
            if (type is ParameterizedType) {
                (type.actualTypeArguments[0] as? Class<*>)?.let { return it as Class<VM> }
            }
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
    open fun onForwardToSettings(scope: O0000_2, deniedList: List<String>) {}

    fun requestPermission(permissions: Array<String>, onGranted: () -> Unit, onDenied: () -> Unit) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            onGranted()
            return
        }
        onPermissionGranted = onGranted
        onPermissionDenied = onDenied
        ActivityCompat.requestPermissions(this, missing.toTypedArray(), PERMISSION_REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != PERMISSION_REQUEST_CODE) return
        val denied = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
        if (denied.isEmpty()) {
            onPermissionGranted?.invoke()
            return
        }
        val deniedForGood = denied.filter { !ActivityCompat.shouldShowRequestPermissionRationale(this, it) }
        if (deniedForGood.isNotEmpty()) {
            onForwardToSettings(O0000_2(this), deniedForGood)
        }
        onPermissionDenied?.invoke()
    }

    private companion object {
        const val PERMISSION_REQUEST_CODE = 1001
    }
}
