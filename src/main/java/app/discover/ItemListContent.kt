/*
 * Renders one row of a lazy list and picks the row's item type by kind: 0 shows a continue card, 1
 * a recommended card, and any other kind a trending item as a media card. Each branch records
 * which of its scope and index arguments changed and skips when the composer allows. Otherwise it
 * casts items[idx] to the kind's type and remembers an ItemLambda that passes the item's id to
 * onItemClick.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.discover

import com.dalvario.syrovio.data.model.ContinueItem
import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.data.model.RecommendedItem
import com.dalvario.syrovio.data.model.TrendingItem

import app.navigation.NavigationAction

import androidx.compose.foundation.layout.padding

import app.ui.theme.Dimens

import app.discover.search.ItemLambda

import androidx.compose.ui.unit.dp
import app.util.compose

import androidx.compose.foundation.lazy.LazyItemScope

import androidx.compose.runtime.Composer

import app.screens.metaLine
import app.ui.compose.MediaItemCard

import app.ui.compose2.ComposeHelpers

import androidx.compose.ui.Modifier

/**
 * items must hold elements of the one type its kind expects; an element of another type makes the
 * cast in invoke throw.
 */
class ItemListContent(
  @JvmField val items: List<*>,
  @JvmField val onItemClick: NavigationAction,
  @JvmField val kind: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?): Any? {
    when (this.kind) {
      0 -> {
        val scope = arg1 as LazyItemScope
        val idx = (arg2 as Number).toInt()
        val composer = arg3 as Composer
        var flags = (arg4 as Number).toInt()
        // A flag group of 0 means the caller did not know whether scope changed, so it is compared
        // here: 4 marks it changed and 2 unchanged. The bits in 48 do the same for idx, using 32
        // and 16.
        if ((flags and 6) == 0) {
          flags = flags or if (composer.changed(scope)) 4 else 2
        }
        if ((flags and 48) == 0) {
          flags = flags or if (composer.changed(idx)) 32 else 16
        }
        // Worked case: flags that arrive as 0 with both arguments unchanged become 2 or 16, which
        // is 18. Then 18 and 147 gives 18, not 146, so the first argument is true.
        if (composer.shouldExecute((flags and 147) != 146, flags and 1)) {
          val item = this.items[idx] as ContinueItem
          composer.startReplaceableGroup(909893391)
          composer.startReplaceableGroup(444993923)
          val nav = onItemClick
          // The click action is rebuilt when the navigator or the item changed, or when the slot
          // is still empty on first composition; otherwise the remembered one is reused across
          // recompositions.
          val dirty = composer.changed(nav) or composer.changed(item)
          var funcRef = composer.rememberedValue()
          if (dirty || funcRef === Composer.Empty) {
            funcRef = ItemLambda(nav, item, 2)
            composer.updateRememberedValue(funcRef)
          }
          // Groups close in the reverse order of opening, so the inner remember group closes
          // first.
          composer.endReplaceableGroup()
          composer.compose { ComposeHelpers.ContinueCard(item, funcRef as () -> Unit) }
          composer.endReplaceableGroup()
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      1 -> {
        val scope = arg1 as LazyItemScope
        val idx = (arg2 as Number).toInt()
        val composer = arg3 as Composer
        var flags = (arg4 as Number).toInt()
        if ((flags and 6) == 0) {
          flags = flags or if (composer.changed(scope)) 4 else 2
        }
        if ((flags and 48) == 0) {
          flags = flags or if (composer.changed(idx)) 32 else 16
        }
        if (composer.shouldExecute((flags and 147) != 146, flags and 1)) {
          val item = this.items[idx] as RecommendedItem
          composer.startReplaceableGroup(911454148)
          composer.startReplaceableGroup(445044425)
          val nav = onItemClick
          val dirty = composer.changed(nav) or composer.changedInstance(item)
          var funcRef = composer.rememberedValue()
          if (dirty || funcRef === Composer.Empty) {
            funcRef = ItemLambda(nav, item, 3)
            composer.updateRememberedValue(funcRef)
          }
          composer.endReplaceableGroup()
          composer.compose { ComposeHelpers.RecommendedCard(item, funcRef as () -> Unit) }
          composer.endReplaceableGroup()
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      else -> {
        val scope = arg1 as LazyItemScope
        val idx = (arg2 as Number).toInt()
        val composer = arg3 as Composer
        var flags = (arg4 as Number).toInt()
        if ((flags and 6) == 0) {
          flags = flags or if (composer.changed(scope)) 4 else 2
        }
        if ((flags and 48) == 0) {
          flags = flags or if (composer.changed(idx)) 32 else 16
        }
        if (composer.shouldExecute((flags and 147) != 146, flags and 1)) {
          val item = this.items[idx] as TrendingItem
          composer.startReplaceableGroup(-1801316039)
          val media: MediaItem = item.media
          // The meta line is composed from the item's media before the card, and the card receives
          // it as its second argument along with the media and false.
          val meta = composer.compose { item.media.metaLine() }
          val rank = item.rank
          // Rank badge size. The shared MediaItemCard takes neither rank nor a modifier, so rank,
          // rankSize and mod are not passed on.
          val rankSize = 46.dp
          val spH = Dimens.horizontalDp
          val spV = Dimens.verticalDp
          val mod = Modifier.padding(start = spH, end = spH, bottom = spV)
          composer.startReplaceableGroup(-1027931475)
          val nav = onItemClick
          val dirty = composer.changed(nav) or composer.changedInstance(item)
          var funcRef = composer.rememberedValue()
          if (dirty || funcRef === Composer.Empty) {
            // Kind 1 of ItemLambda reads item.media.id, so a click opens the trending item's
            // media.
            funcRef = ItemLambda(nav, item, 1)
            composer.updateRememberedValue(funcRef)
          }
          composer.endReplaceableGroup()
          composer.compose { MediaItemCard(media, meta, false, funcRef as () -> Unit) }
          composer.endReplaceableGroup()
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
    }
  }
}
