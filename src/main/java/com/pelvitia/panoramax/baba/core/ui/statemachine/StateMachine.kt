package com.pelvitia.panoramax.baba.core.ui.statemachine

import kotlinx.coroutines.flow.Flow

/**
 * Turns [Effect]s into a flow of state: effects come from [send]/[trySend] and from the flows
 * given to [createState].
 */
interface StateMachine<State, Ef : Effect<State>> {
    fun createState(vararg flow: Flow<Ef>): Flow<State>

    suspend fun send(effect: Ef)

    suspend fun trySend(effect: Ef)
}
