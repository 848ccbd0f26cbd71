/*
 * Holds instance details for the login UI; being a data class gives value equality and copy.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.model

data class InstanceUiModel(
	val url: String,
	val logo: String,
	val name: String,
	val geoCoverage: String,
	val license: String,
	val isInUse: Boolean,
)
