package kit.android.app.base

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapterFactory
import org.fenrevio.common.components.ColorRes

/**
 * A Gson that reads and writes through the given adapter factory (DeadlineManager: Offer and
 * Trial).
 */
fun createGson(factory: TypeAdapterFactory): Gson =
        GsonBuilder().registerTypeAdapterFactory(factory).create()

/**
 * Dismisses the dialog while the fragment is added, also after its state was saved (a button
 * click may arrive then).
 */
fun DialogFragment.dismissSafely() {
    if (isAdded) {
        dismissAllowingStateLoss()
    }
}

/**
 * Colours one button of a shown dialog as the promo dialogs colour their negative and neutral
 * buttons (ColorRes.dialogButton).
 */
fun AlertDialog.styleButton(which: Int) {
    getButton(which)?.setTextColor(ContextCompat.getColor(context, ColorRes.dialogButton))
}
