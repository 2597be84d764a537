/*
 * Describes the twelve-swaram pack to the billing code as a single in-app product whose SKU is the
 * pack's base SKU, and registers that SKU with OfferKey on construction.
 */
package org.fenrevio.shruti.premium;

import java.util.Collections;
import java.util.List;

import org.fenrevio.common.components.billing.OfferKey;
import org.fenrevio.common.components.billing.ScriptSource;

public class SwaramPackBilling
    extends ScriptSource
{

    public SwaramPackBilling() {
        // getNamesFor("inapp") yields a one-element list holding the base SKU, so exactly that SKU
        // is registered.
        OfferKey.registerAll(getNamesFor("inapp"));
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSubtitle() {
        return PremiumProduct.TWELVE_SWARAMS_PACK.getSku();
    }

    @Override
    public String getCode() {
        return null;
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public List<String> getAliases() {
        return Collections.singletonList(getSubtitle());
    }

    @Override
    public List<String> getNames() {
        return null;
    }

    @Override
    public List<String> getNamesFor(String billingType) {
        // Subscriptions get no names. Any other billing type gets the pack SKU; the type must be
        // non-null, since equals is called on it.
        if (billingType.equals("subs")) {
            return Collections.emptyList();
        }
        return Collections.singletonList(getSubtitle());
    }

    @Override
    public List<String> getAllNames() {
        return null;
    }

    @Override
    public List<String> getDefaults() {
        return null;
    }
}
