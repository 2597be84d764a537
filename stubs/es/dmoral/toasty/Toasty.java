// Stand-in for Toasty's es.dmoral.toasty.Toasty (GrenderG/Toasty, served by no reachable registry):
// an "info" toast is a plain Android Toast, which the caller shows. Only the members the project
// calls.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public final class Toasty {
    private Toasty() {
    }

    public static Toast info(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast info(Context context, int message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
