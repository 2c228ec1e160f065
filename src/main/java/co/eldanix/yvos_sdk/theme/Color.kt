package co.eldanix.yvos_sdk.theme

import androidx.compose.ui.graphics.Color

/** Accent of the SDK's Compose parts (the loading spinner). */
val yvColor = Color(0xFF1E88E5)
