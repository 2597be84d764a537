/*
 * Runnable that, each time it runs, hands its stored owner and 0 to Callbacks.access$1100.
 */
package app.ui.callbacks;

final class ResetRunnable implements Runnable {

    private final Callbacks owner;

    ResetRunnable(Callbacks owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Callbacks.access$1100(owner, 0);
    }
}
