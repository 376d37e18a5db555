package androidx.databinding;

/**
 * The data-binding component of this app. It is empty: every binding adapter used by the layouts
 * (com.zalmera.ikenapp2.common.extension.ViewAdapterKt / ViewBindingAdapterKt and the
 * androidx.databinding.adapters classes) is static, so no instance adapter has to be supplied.
 */
public interface DataBindingComponent {
}
