/*
 * Turns effects into a stream of states. Effects sent through send or trySend are merged with the
 * flows passed to createState. Each effect is handed to flatMapMergeUnique under its key, or under
 * its class name when the key is null, and executed against the latest state. The non-empty action
 * batches it emits are folded into state with applyActions, starting from the initial value. A
 * variable local to each createState call holds the last emitted state, so later effects and log
 * descriptions read it.
 */
package com.pelvitia.panoramax.baba.core.ui.statemachine

import co.touchlab.kermit.Logger

import com.pelvitia.panoramax.baba.core.ui.ext.flatMapMergeUnique
import com.pelvitia.panoramax.baba.core.ui.ext.retainRunningFold

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Merges [Effect]s, executes them and folds the resulting [Action]s into state.
 */
class DefaultStateMachine<State, Ef : Effect<State>>(
    private val machineName: String,
    private val initialValue: () -> State,
) : StateMachine<State, Ef> {
    /**
     * Buffered channel behind send and trySend; send suspends only once the buffer is full.
     */
    private val effects: Channel<Ef> = Channel<Ef>(Channel.BUFFERED)

    /**
     * Creates the state flow from the machine's own effects and the given effect flows.
     */
    override fun createState(vararg flow: Flow<Ef>): Flow<State> {
        // Created per createState call and overwritten in onEach, so effects that run later
        // execute against the newest folded state.
        var state = initialValue()
        return merge(effects.receiveAsFlow(), *flow)
            .flatMapMergeUnique(
                keySelector = { effect -> effect.key() ?: effect::class.simpleName.toString() },
                transform = { effect ->
                    Logger.v(machineName) { "Executing effect: ${effect::class.simpleName} ${effect.getDescription(state)}" }
                    effect.execute(state)
                },
            )
            .filter { actions -> actions.isNotEmpty() }
            .retainRunningFold(state, ::applyActions)
            .onEach { newState ->
                Logger.v(machineName) { "New state: ${newState?.let { it::class.simpleName }} ${newState.toString()}" }
                state = newState
            }
    }

    private fun applyActions(state: State, actions: List<Action<State>>): State {
        Logger.v(machineName) { "Reducing batch of actions [${actions.joinToString { action -> action::class.simpleName.toString() }}]" }
        // Applies actions in list order, each one receiving the state returned by the previous
        // one.
        return actions.fold(state) { state, action ->
            Logger.v(machineName) { "Reducing action: ${action::class.simpleName} ${action.getDescription(state)}" }
            action.reduce(state)
        }
    }

    override suspend fun send(effect: Ef) {
        effects.send(effect)
    }

    override suspend fun trySend(effect: Ef) {
        // Enqueues without suspending, unlike send.
        effects.trySend(effect)
    }
}
