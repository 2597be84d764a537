package org.fenrevio.shruti.promo

/**
 * Type of promotion prompt to present the user.
 */
enum class PromptType {
    Rating,
    Sadhakam,
    Shrutibox,
    Premium,
    PremiumOffer
}
