package android.databinding;

/**
 * The app's binding component. No binding adapters are declared, so it has no members.
 */
public interface DataBindingComponent {
}
