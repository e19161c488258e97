// The data-binding compiler would generate this interface; with none here, it is written by hand.
// The app has no binding adapters that need an instance, so it declares nothing.
package androidx.databinding;

/**
 * An empty type; the binding constructors take it as a nullable argument and pass it on unchanged.
 */
public interface DataBindingComponent {
}
