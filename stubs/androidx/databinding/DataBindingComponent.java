// Stands in for the androidx.databinding runtime (not served by the registries): DataBindingComponent.
package androidx.databinding;

/**
 * Marker handed to every binding. The project declares no binding adapters that need an instance,
 * so nothing is ever put into it.
 */
public interface DataBindingComponent {
}
