// Stands in for the androidx.databinding runtime (not served by the registries): ObservableField.
package androidx.databinding;

/** A value that notifies its observers when another value is set. */
public class ObservableField<T> extends BaseObservable {
    private T value;

    public T get() {
        return value;
    }

    public void set(T value) {
        if (this.value != value) {
            this.value = value;
            notifyChange();
        }
    }
}
