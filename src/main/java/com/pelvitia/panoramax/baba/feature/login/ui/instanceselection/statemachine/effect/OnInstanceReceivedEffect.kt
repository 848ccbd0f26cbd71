/*
 * Turns the outcome of an instance lookup into state-machine actions. Execute builds a cold flow
 * that, when collected, maps the domain result to UI models and emits a one-element action list
 * for the reducer to apply. Success leads to UpdateInstanceAction and Error leads to
 * UpdateInstanceErrorAction.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.instanceselection.statemachine.effect

import com.pelvitia.panoramax.baba.feature.login.domain.usecase.InstancesResult
import com.pelvitia.panoramax.baba.feature.login.ui.instanceselection.InstanceSelectionUiState
import com.pelvitia.panoramax.baba.feature.login.ui.instanceselection.statemachine.action.InstanceSelectionAction
import com.pelvitia.panoramax.baba.feature.login.ui.instanceselection.statemachine.action.UpdateInstanceAction
import com.pelvitia.panoramax.baba.feature.login.ui.instanceselection.statemachine.action.UpdateInstanceErrorAction
import com.pelvitia.panoramax.baba.feature.login.ui.mapper.toUiModel
import com.pelvitia.panoramax.baba.feature.login.ui.model.InstanceUiModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnInstanceReceivedEffect(
    private val instancesResult: InstancesResult,
) : InstanceSelectionEffect {
    /**
     * The current state is ignored: the emitted actions depend only on the result captured at
     * construction, and each collection emits exactly once.
     */
    override fun execute(state: InstanceSelectionUiState): Flow<List<InstanceSelectionAction>> =
        flow {
            when (instancesResult) {
                is InstancesResult.Success -> {
                    // This is converted to a persistent list because UpdateInstanceAction takes an
                    // ImmutableList; an empty success list still yields Loaded with no entries.
                    val instances: ImmutableList<InstanceUiModel> =
                        instancesResult.instances
                            .map {
                                it.toUiModel()
                            }.toPersistentList()
                    emit(listOf(UpdateInstanceAction(instances)))
                }

                is InstancesResult.Error -> {
                    // The domain reason is mapped to its UI model before it is stored in the Error
                    // state.
                    emit(listOf(UpdateInstanceErrorAction(instancesResult.reason.toUiModel())))
                }
            }
        }
}
