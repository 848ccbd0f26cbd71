/*
 * Map screen events; only GoSequence carries data: the sequence id and whether the user owns it.
 */
package com.pelvitia.panoramax.baba.feature.map.ui

sealed interface MapEvent {
  data object AskForPermission : MapEvent
  data object GoCamera : MapEvent
  data object UnableToGetPhoto : MapEvent
  data class GoSequence(val isUserOwner: Boolean, val sequenceId: String) : MapEvent
}
