/*
 * Hands the chosen instance model to the injected suspending setInstance callback and leaves the
 * screen state unchanged.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.instanceselection.statemachine.effect

import com.pelvitia.panoramax.baba.core.ui.statemachine.Action
import com.pelvitia.panoramax.baba.feature.login.ui.instanceselection.InstanceSelectionUiState
import com.pelvitia.panoramax.baba.feature.login.ui.model.InstanceUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnInstanceSelectedEffect(
    private val instanceUiModel: InstanceUiModel,
    val setInstance: suspend (InstanceUiModel) -> Unit,
) : InstanceSelectionEffect {
    override fun execute(state: InstanceSelectionUiState): Flow<List<Action<InstanceSelectionUiState>>> =
        flow {
            // The empty action list is emitted only after setInstance returns; if the callback
            // throws, the flow fails and nothing is emitted.
            setInstance(instanceUiModel)
            emit(emptyList())
        }
}
