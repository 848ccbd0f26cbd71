/*
 * Feeds a received instance into the login state: the instance is fixed at construction and
 * execute emits one list whose only action stores it.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.login.statemachine.effect

import com.pelvitia.panoramax.baba.feature.login.ui.login.LoginUiState
import com.pelvitia.panoramax.baba.feature.login.ui.login.statemachine.action.LoginAction
import com.pelvitia.panoramax.baba.feature.login.ui.login.statemachine.action.UpdateInstanceAction
import com.pelvitia.panoramax.baba.feature.login.ui.model.InstanceUiModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class OnInstanceReceivedEffect(
    private val instance: InstanceUiModel,
) : LoginEffect {

    /**
     * The state argument is unused; the output depends only on the constructor value.
     */
    override fun execute(state: LoginUiState): Flow<List<LoginAction>> = flow {
        emit(listOf(UpdateInstanceAction(instanceUiModel = instance)))
    }
}
