package org.fenrevio.common.components.cloud

/**
 * States of a task.
 */
enum class TaskState {
    /**
     * FetchStatusObservable derives one of these from the journal on each read.
     */
    IN_PROGRESS,
    SUCCEEDED,
    FAILED
}
