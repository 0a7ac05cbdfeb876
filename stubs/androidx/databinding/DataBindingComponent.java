// Stand-in for DataBindingComponent of androidx.databinding:databinding-runtime (not served here).
package androidx.databinding;

public interface DataBindingComponent {
}
