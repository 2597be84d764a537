// Stands in for the androidx.databinding runtime (not served by the registries): ObservableBoolean.
package androidx.databinding;

/** A boolean value that notifies its observers when it changes. */
public class ObservableBoolean extends BaseObservable {
    private boolean value;

    public ObservableBoolean(boolean value) {
        this.value = value;
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        if (this.value != value) {
            this.value = value;
            notifyChange();
        }
    }
}
