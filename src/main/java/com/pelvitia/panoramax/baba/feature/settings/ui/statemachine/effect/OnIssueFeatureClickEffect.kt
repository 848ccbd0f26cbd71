/*
 * Opens a fixed feature-request page through an injected suspend callback, as a contact-help
 * effect that yields no actions.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.settings.ui.ContactHelpUiState
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action.ContactHelpAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * As a data class, its equality and hashing rest on the open lambda alone.
 */
data class OnIssueFeatureClickEffect(val open: suspend (String) -> Unit) : ContactHelpEffect {

    override fun execute(state: ContactHelpUiState): Flow<List<ContactHelpAction>> = flow {
        // Open completes before the empty list is emitted.
        open(GITLAB_NEW_FEATURE_ISSUE_URL)
        emit(emptyList<ContactHelpAction>())
    }

    companion object {
        private const val GITLAB_NEW_FEATURE_ISSUE_URL =
            "https://issues.example/project/app/-/issues/new?issuable_template=feature#"
    }
}
