// Stand-in for androidx.databinding:databinding-runtime's DataBindingComponent (the registry does not serve it).
package androidx.databinding;

public interface DataBindingComponent {
}
