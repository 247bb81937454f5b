package app.screens

import androidx.compose.runtime.Composable
import com.dalvario.syrovio.data.model.MediaItem

/** The line shown above a media title in a list: its level label and category. */
@Composable
fun MediaItem.metaLine(): String = listOfNotNull(levelLabel, category).joinToString(" · ")
