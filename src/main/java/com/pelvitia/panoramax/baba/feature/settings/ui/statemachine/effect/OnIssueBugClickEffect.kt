/*
 * Opens a fixed bug-report page through an injected suspend callback, as a contact-help effect
 * that changes no state.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.settings.ui.ContactHelpUiState
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action.ContactHelpAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnIssueBugClickEffect(val open: suspend (String) -> Unit) : ContactHelpEffect {

    /**
     * Runs only when the cold flow is collected; the empty list is emitted after open returns, so
     * it yields no actions.
     */
    override fun execute(state: ContactHelpUiState): Flow<List<ContactHelpAction>> = flow {
        open(GITLAB_NEW_BUG_ISSUE_URL)
        emit(emptyList<ContactHelpAction>())
    }

    companion object {
        private const val GITLAB_NEW_BUG_ISSUE_URL =
            "https://issues.example/project/app/-/issues/new?issuable_template=bug#"
    }
}
