/*
 * A data-bound option that holds whether the about page shows research attribution.
 */
package org.fenrevio.common.components.about

data class AboutOptions(val showResearchAttribution: Boolean)
