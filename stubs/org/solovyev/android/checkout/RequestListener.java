// Stand-in for Checkout's org.solovyev.android.checkout.RequestListener (see Checkout). Only the
// members the project calls.
package org.solovyev.android.checkout;

public interface RequestListener<R> {
    void onSuccess(R result);

    void onError(int response, Exception e);
}
