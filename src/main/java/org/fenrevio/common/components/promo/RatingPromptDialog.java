/*
 * Promo dialog asking the user to rate the app. buildDialog inflates the rating layout, makes the
 * icon and the three text lines act as the positive choice and adds Rate, Cancel and Never
 * buttons. Every path ends in onPositive, onNegative or onNeutral, each of which logs a
 * PromoEventLogger event and then calls the base class; onPositive also asks promoController to
 * launch its default intent. Shown is logged in onCreateDialog, so both fields must be set, for
 * example through RatingPromptMembers, before the dialog is created. Unlike the other prompts
 * here, this class is concrete and needs no subclass.
 */
package org.fenrevio.common.components.promo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.fenrevio.common.components.AboutPageBase;
import org.fenrevio.common.components.AnalyticsLogger;
import org.fenrevio.common.components.Layouts;
import org.fenrevio.common.components.ViewIds;

public class RatingPromptDialog extends BasePromoDialogFragment {
    /**
     * Package-private so RatingPromptMembers can assign it.
     */
    PromoEventLogger analytics;
    AboutPageBase promoController;

    private void onViewClicked(View view) {
        onPositive();
    }

    private void onRateConfirmed(DialogInterface dialog, int which) {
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
        // Inflated with a null parent; the view is attached through builder.setView.
        View content = getActivity().getLayoutInflater().inflate(Layouts.dialog_rating_prompt, null);

        // One listener is shared by the icon and all three text lines, so a tap on any of them
        // behaves like "Rate App".
        View.OnClickListener clickHandler = RatingPromptDialog.this::onViewClicked;
        content.findViewById(ViewIds.rating_prompt_icon).setOnClickListener(clickHandler);
        content.findViewById(ViewIds.rating_prompt_line1).setOnClickListener(clickHandler);
        content.findViewById(ViewIds.rating_prompt_line2).setOnClickListener(clickHandler);
        content.findViewById(ViewIds.rating_prompt_line3).setOnClickListener(clickHandler);

        AlertDialog.Builder builder = createBuilder();
        builder.setView(content);
        builder.setPositiveButton("Rate App", this::onRateConfirmed);
        builder.setNegativeButton("Cancel", this::onCancelClicked);
        builder.setNeutralButton("Never", this::onNeverClicked);
        return builder.create();
    }

    @Override
    public void onPositive() {
        analytics.logEvent(PromoEventLogger.PromoEvent.RatingPromptClicked);
        // Launched after the click event is logged, with the origin tagged as Promo.
        promoController.launchDefaultIntent(AnalyticsLogger.EventOrigin.Promo);
        // The base class runs last, after logging and launching.
        super.onPositive();
    }

    @Override
    public void onNegative() {
        analytics.logEvent(PromoEventLogger.PromoEvent.RatingPromptAdjourned);
        super.onNegative();
    }

    @Override
    public void onNeutral() {
        analytics.logEvent(PromoEventLogger.PromoEvent.RatingPromptProhibited);
        super.onNeutral();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Logged before the base class builds the dialog, so a Shown event is recorded per
        // onCreateDialog call.
        analytics.logEvent(PromoEventLogger.PromoEvent.RatingPromptShown);
        return super.onCreateDialog(savedInstanceState);
    }

}
