package org.fenrevio.common.components

import com.airbnb.epoxy.EpoxyController

/**
 * [EpoxyController] whose models are built by the given callback.
 */
class ModelsRebuildController(private val buildModelsCallback: (EpoxyController) -> Unit) :
    EpoxyController() {
    override fun buildModels() {
        // Each rebuild is left entirely to the callback, which adds models to this controller.
        buildModelsCallback(this)
    }
}
