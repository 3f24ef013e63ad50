package android.databinding;

/**
 * What the data-binding build tool would generate to hold binding adapters with instance methods.
 * The app has none, so it is empty.
 */
public interface DataBindingComponent {
}
