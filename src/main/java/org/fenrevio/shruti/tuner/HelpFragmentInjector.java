/*
 * Static setters that assign each dependency to the matching package-private field of a
 * HelpFragment, one field per method, with no checks. The fields must be set before the tour
 * starts in onResume, because showGuideStep and the positioning methods read them without null
 * checks.
 */
package org.fenrevio.shruti.tuner;

import org.fenrevio.common.components.ragasiyam.User;
import org.fenrevio.shruti.analytics.AnalyticsTracker;
import org.fenrevio.shruti.premiumdialog.PremiumPromoController;

public final class HelpFragmentInjector {

    public static void setGuideTracker(HelpFragment instance, AnalyticsTracker guideTracker) {
        instance.guideTracker = guideTracker;
    }

    public static void setTuner(HelpFragment instance, TunerViewModel tuner) {
        instance.tuner = tuner;
    }

    public static void setButtonPositions(HelpFragment instance, TunerState buttonPositions) {
        instance.buttonPositions = buttonPositions;
    }

    public static void setDialogHelper(HelpFragment instance, PremiumPromoController dialogHelper) {
        instance.dialogHelper = dialogHelper;
    }

    public static void setFeatureGate(HelpFragment instance, User featureGate) {
        instance.featureGate = featureGate;
    }
}
