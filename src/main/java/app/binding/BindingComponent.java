package app.binding;

/**
 * Has no members of its own; only the annotation is carried.
 */
@a.n.e
public class BindingComponent {
}
