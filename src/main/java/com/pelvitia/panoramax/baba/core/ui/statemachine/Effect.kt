package com.pelvitia.panoramax.baba.core.ui.statemachine

import kotlinx.coroutines.flow.Flow

/**
 * A side-effect that produces [Action]s that reduce state.
 */
interface Effect<State> {
    /**
     * Read only for verbose logging, against the state current when the effect starts.
     */
    fun getDescription(state: State): String = ""

    /**
     * Used to identify the effect.
     * When null, the effect's class name is used instead.
     */
    fun key(): Any? = null

    /**
     * Executes the effect and returns a flow of resulting actions.
     */
    fun execute(state: State): Flow<List<Action<State>>>
}
