package org.fenrevio.common.components.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.fenrevio.common.components.offer.Offer;

/**
 * Each offer has a base name and optional variants where the discount is appended with
 * a separator to the base name. This class stores the registered base names and derives
 * the variant names from them.
 */
public class OfferKey {
  // Map of registered OfferKeys with the base offer name as key
  static HashMap<String, OfferKey> registry = new LinkedHashMap<>();

  private String name;

  private static List<String> allNames;

  // Private constructor. Use register method to create instances.
  private OfferKey(String name) {
    this.name = name;
  }

  /**
   * Register a dynamic offer.
   * @param offerName base name for the dynamic offer
   */
  public static void register(String offerName) {
    // Make sure that no duplicate is being created. Each base name must be unique
    if (!registry.containsKey(offerName)) {
      // Put newly created instance with base name in the registry
      registry.put(offerName, new OfferKey(offerName));
    }
  }

  /**
   * Register all dynamic offers. Names that are already registered are skipped.
   * @param offerNames list of offer base names
   */
  public static void registerAll(List<String> offerNames) {
    // Iterate through all offer names and register dynamic offers
    for (String offerName : offerNames) {
      register(offerName);
    }
  }

  // Variant names of all registered offers, computed on the first call.
  public static List<String> getAllNames() {
    // Null means no call has built the list yet.
    if (allNames == null) {
      allNames = new ArrayList<>();
      for (Map.Entry<String, OfferKey> entry : registry.entrySet()) {
        allNames.addAll(entry.getValue().getVariantNames());
      }
    }
    return allNames;
  }

  public String getName() {
    return name;
  }

  public String getVariantName(int discount) {
    // Any discount rejected by Offer.isValidDiscount throws, so getVariantNames relies on every
    // value in discountValues being valid.
    if (!Offer.isValidDiscount(discount)) {
      throw new IllegalArgumentException();
    }
    // A zero discount maps to the base name itself.
    if (discount == 0) {
      return getName();
    }
    // Example: base name "pro" with discount 20 gives "pro_20".
    return String.format(Locale.ENGLISH, "%s_%d", name, discount);
  }

  public List<String> getVariantNames() {
    List<String> names = new ArrayList<>(10);
    for (Integer value : Offer.discountValues()) {
      names.add(getVariantName(value));
    }
    return names;
  }
}
