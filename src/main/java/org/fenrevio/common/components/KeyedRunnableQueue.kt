package org.fenrevio.common.components

internal class KeyedRunnableQueue {
    //A list of runnables with their keys in order of their addition
    private val runnables: MutableList<Pair<String, Runnable>> = ArrayList()

    /**
     * This checks whether this [KeyedRunnableQueue]
     * contains a [Runnable] associated with this key.
     */
    private fun hasKey(key: String): Boolean {
        if (runnables.isEmpty()) {
            return false
        }
        for (runnable in runnables) {
            if (runnable.first == key) {
                return true
            }
        }
        return false
    }

    /**
     * This adds the [Runnable] with the key,
     * unless the key is already present and the replace flag is false.
     * Returns whether the [Runnable] was added.
     */
    fun add(key: String, runnable: Runnable, replace: Boolean): Boolean {
        // With replace true the entry is appended and older ones with that key stay, so one key
        // can hold several runnables.
        if (!replace && hasKey(key)) {
            return false
        }
        runnables.add(Pair(key, runnable))
        return true
    }

    /**
     * This clears this [KeyedRunnableQueue].
     */
    fun clear() {
        runnables.clear()
    }

    /**
     * This removes every [Runnable] with the [String] key
     * and returns whether any was removed.
     */
    fun remove(key: String): Boolean {
        // Removes all entries with the key, since add may store duplicates.
        return runnables.removeAll { it.first == key }
    }

    /**
     * This runs every [Runnable] in this [KeyedRunnableQueue].
     */
    fun runAll() {
        // Runs in insertion order; a runnable that changes this queue meanwhile makes the loop
        // throw.
        for (runnable in runnables) {
            runnable.second.run()
        }
    }

    /**
     * This runs then clears every [Runnable]
     * in this [KeyedRunnableQueue].
     */
    fun runAllAndClear() {
        runAll()
        clear()
    }
}
