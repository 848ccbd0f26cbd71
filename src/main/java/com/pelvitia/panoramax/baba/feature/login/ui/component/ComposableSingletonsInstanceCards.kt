package com.pelvitia.panoramax.baba.feature.login.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.pelvitia.panoramax.baba.feature.login.ui.model.InstanceUiModel
import kotlinx.collections.immutable.persistentListOf

/**
 * Two samples share a host but differ in name and isInUse, so both selection variants render
 * side by side. The remembered click handler ignores the item.
 */
private val instanceCardsPreview: @Composable () -> Unit = {
    val instanceUiModelList = persistentListOf<InstanceUiModel>(InstanceUiModel(url = "http://instance.com", logo = "https://picsum.photos/200", name = "Name", geoCoverage = "geoCoverage", license = "license", isInUse = false), InstanceUiModel(url = "http://instance.com", logo = "https://picsum.photos/200", name = "Name 2", geoCoverage = "geoCoverage", license = "license", isInUse = true))
    val onItemClick = remember<(InstanceUiModel) -> Unit> { {} }
    InstanceCards(instances = instanceUiModelList, onInstanceSelected = onItemClick)
}
