package app.library

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui2.fillMaxWidth
import app.ui2.height
import app.ui2.padding
import app.ui.theme.Dimens
import d0.LazyItemScope
import app.account.ui.ShimmerBox
import t1.Modifier

/** Placeholder skeleton row shown while media items are loading. */
val ShimmerListItem: @Composable LazyItemScope.(Int) -> Unit = {
	ShimmerBox(
		modifier = Modifier
			.padding(horizontal = Dimens.screenPadding, vertical = Dimens.itemSpacing / 2)
			.fillMaxWidth()
			.height(74.dp),
	)
}
