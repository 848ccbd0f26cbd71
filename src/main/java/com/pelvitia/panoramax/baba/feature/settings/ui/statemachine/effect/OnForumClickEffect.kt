/*
 * Opens the community forum address through the supplied open callback. It then emits an empty
 * action list, leaving the contact-help state as it was.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.settings.ui.ContactHelpUiState
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action.ContactHelpAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnForumClickEffect(
    val open: suspend (url: String) -> Unit
) : ContactHelpEffect {

    override fun execute(state: ContactHelpUiState): Flow<List<ContactHelpAction>> {
        return flow {
            open("https://forum.geocommuns.fr")
            // Sent only after open returns, ending the effect without any state change.
            emit(emptyList())
        }
    }
}
