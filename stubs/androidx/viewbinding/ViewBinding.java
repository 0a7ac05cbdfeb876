// Stand-in for ViewBinding of androidx.databinding:viewbinding (not served here); PermissionX's
// dialog bindings implement it.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
