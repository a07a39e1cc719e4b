/*
 * Empty class that carries only the data binding build-info annotation.
 */
package app.binding;

@androidx.databinding.BindingBuildInfo
public class BindingComponent {
}
