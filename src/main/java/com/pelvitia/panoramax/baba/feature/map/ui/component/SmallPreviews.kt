package com.pelvitia.panoramax.baba.feature.map.ui.component

import androidx.compose.ui.tooling.preview.Preview

/** Previews of a small component, in light and dark. */
@Preview(name = "Light", showBackground = true)
@Preview(name = "Dark", showBackground = true, uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
annotation class SmallPreviews
