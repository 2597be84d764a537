/*
 * Provides AboutOptions through a companion factory, passing the research-attribution flag
 * straight to its constructor.
 */
package org.fenrevio.common.components.di

import org.fenrevio.common.components.about.AboutOptions

abstract class AboutModule {

    companion object AboutFactory {
        fun createAbout(
            showResearchAttribution: Boolean,
        ) : AboutOptions {
            return AboutOptions(showResearchAttribution)
        }
    }
}
