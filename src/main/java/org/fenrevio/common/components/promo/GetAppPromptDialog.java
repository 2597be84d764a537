/*
 * Promo dialog asking the user to get another app, shown for a TuningPreset that each subclass
 * supplies. buildDialog inflates the prompt layout, binds its icon from that preset and wires the
 * icon tap and three buttons; every path ends in onPositive, onNegative or onNeutral, each of
 * which logs an event and then defers to the base class. Analytics logs Shown in onCreateDialog;
 * onPositive also opens the preset's link through promoController. Both fields have to be set, for
 * example through GetAppPromptMembers, before the dialog is created, or the first use throws
 * NullPointerException.
 */
package org.fenrevio.common.components.promo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import org.fenrevio.common.components.AboutPageBase;
import org.fenrevio.common.components.AnalyticsLogger;
import org.fenrevio.common.components.Layouts;
import org.fenrevio.common.components.ViewIds;
import org.fenrevio.common.components.binding.ImageBindingAdapters;
import org.fenrevio.common.components.tuning.TuningPreset;

public abstract class GetAppPromptDialog extends BasePromoDialogFragment {

    /**
     * Package-private so GetAppPromptMembers can set it from outside.
     */
    PromoEventLogger analytics;
    AboutPageBase promoController;

    private void onViewClicked(View view) {
        onPositive();
    }

    private void onGetAppConfirmed(DialogInterface dialog, int which) {
        onPositive();
    }

    private void onCancelClicked(DialogInterface dialog, int which) {
        onNegative();
    }

    private void onNeverClicked(DialogInterface dialog, int which) {
        onNeutral();
    }

    @Override
    protected AlertDialog buildDialog() {
        // Inflated with a null parent, so the layout is attached only when the builder takes it
        // through setView.
        View content = getActivity().getLayoutInflater().inflate(Layouts.dialog_get_app_prompt, null);

        ImageView view = (ImageView) content.findViewById(ViewIds.get_app_prompt_icon);
        // The icon's image resource id is read from the preset's getPitchCount(), and its content
        // description resource from getSteps().
        ImageBindingAdapters.setImageResource(view, getPromoItem().getPitchCount());
        ImageBindingAdapters.setContentDescriptionFromResource(view, getPromoItem().getSteps());
        // Tapping the icon counts as the positive choice: it runs onPositive exactly as the "Get
        // App" button does.
        view.setOnClickListener(GetAppPromptDialog.this::onViewClicked);

        AlertDialog.Builder builder = createBuilder();
        builder.setView(content);
        builder.setPositiveButton("Get App", this::onGetAppConfirmed);
        builder.setNegativeButton("Cancel", this::onCancelClicked);
        builder.setNeutralButton("Never", this::onNeverClicked);
        return builder.create();
    }

    @Override
    public void onPositive() {
        // getPromoItem() is called afresh at each use, so the logged item and the opened item
        // match only if the subclass returns the same preset every time.
        analytics.logClicked(getPromoItem());
        // Opens the link after logging, tagging the origin as Promo.
        promoController.openLinkFor(getPromoItem(), AnalyticsLogger.EventOrigin.Promo);
        super.onPositive();
    }

    @Override
    public void onNegative() {
        analytics.logAdjourned(getPromoItem());
        super.onNegative();
    }

    @Override
    public void onNeutral() {
        analytics.logProhibited(getPromoItem());
        super.onNeutral();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Logs before the base class builds the dialog, so Shown is recorded even if the building
        // step then fails.
        analytics.logShown(getPromoItem());
        return super.onCreateDialog(savedInstanceState);
    }

    protected abstract TuningPreset getPromoItem();
    
}
