/*
 * Reduces one state into the next; its description defaults to empty.
 */
package com.pelvitia.panoramax.baba.core.ui.statemachine

fun interface Action<State> {
    fun reduce(state: State): State
    fun getDescription(state: State): String = ""
}
