package app.discover;

import com.dalvario.syrovio.data.model.ContinueItem;
import com.dalvario.syrovio.data.model.MediaItem;
import com.dalvario.syrovio.data.model.RecommendedItem;
import com.dalvario.syrovio.data.model.TrendingItem;

import app.navigation.NavigationAction;

import app.ui2.Arrangement;

import app.ui.theme.Dimens;

import app.discover.search.ItemLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import androidx.compose.foundation.lazy.LazyItemScope;

import androidx.compose.runtime.Composer;

import app.account.ui.MediaUtils;

import app.ui.compose2.ComposeHelpers;

import modifiers.ModifierCompanion;
import modifiers.Modifier2;

import kotlin.Unit;

import java.util.List;

/**
 * Lazy-list item renderer. Kind 0 draws continue cards, kind 1 recommended cards, other kinds
 * trending cards. Element types must match kind or the casts fail.
 */
public final class ItemListContent implements Function4 {
  public final int kind;
  public final List items;
  public final NavigationAction onItemClick;

  public ItemListContent(List items, NavigationAction onItemClick, int kind) {
    this.kind = kind;
    this.items = items;
    this.onItemClick = onItemClick;
  }

  @Override
  public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
    switch (this.kind) {
      case 0: {
        LazyItemScope scope = (LazyItemScope) arg1;
        int idx = ((Number) arg2).intValue();
        Composer composer = (Composer) arg3;
        int flags = ((Number) arg4).intValue();
        // Mask 6 holds the scope's state. If the caller left it unset, it is compared here: 4 if
        // changed, 2 if not.
        if ((flags & 6) == 0) {
          flags |= composer.changed(scope) ? 4 : 2;
        }
        // Mask 48 is the same pair for the index: 32 if changed, 16 if not.
        if ((flags & 48) == 0) {
          flags |= composer.changed(idx) ? 32 : 16;
        }
        // The second argument is false only when bit 1 is clear and bits 2, 16 and 128 are set. So
        // flags 146 may skip, but 164 (scope changed) must run.
        if (composer.shouldExecute((flags & 147) != 146, flags & 1)) {
          ContinueItem item = (ContinueItem) this.items.get(idx);
          // Group keys must stay fixed, because the remembered lambda is tied to its group across
          // recompositions.
          composer.startReplaceableGroup(909893391);
          composer.startReplaceableGroup(444993923);
          NavigationAction nav = onItemClick;
          // The click lambda is rebuilt only when the handler or item changed or nothing is stored
          // yet. Otherwise the same instance is reused.
          boolean dirty = composer.changed(nav) | composer.changed(item);
          Object funcRef = composer.rememberedValue();
          if (dirty || funcRef == Composer.Companion.getEmpty()) {
            funcRef = new ItemLambda(nav, item, 2);
            composer.updateRememberedValue(funcRef);
          }
          // The inner group closes before the card, so it wraps only the remember step.
          composer.endReplaceableGroup();
          ComposeHelpers.ContinueCard(item, (Function0) funcRef, composer, 0);
          composer.endReplaceableGroup();
        } else {
          composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      }
      case 1: {
        LazyItemScope scope = (LazyItemScope) arg1;
        int idx = ((Number) arg2).intValue();
        Composer composer = (Composer) arg3;
        int flags = ((Number) arg4).intValue();
        if ((flags & 6) == 0) {
          flags |= composer.changed(scope) ? 4 : 2;
        }
        if ((flags & 48) == 0) {
          flags |= composer.changed(idx) ? 32 : 16;
        }
        if (composer.shouldExecute((flags & 147) != 146, flags & 1)) {
          RecommendedItem item = (RecommendedItem) this.items.get(idx);
          composer.startReplaceableGroup(911454148);
          composer.startReplaceableGroup(445044425);
          NavigationAction nav = onItemClick;
          // Recommended and trending items are compared by instance, continue items by changed().
          boolean dirty = composer.changed(nav) | composer.changedInstance(item);
          Object funcRef = composer.rememberedValue();
          if (dirty || funcRef == Composer.Companion.getEmpty()) {
            funcRef = new ItemLambda(nav, item, 3);
            composer.updateRememberedValue(funcRef);
          }
          composer.endReplaceableGroup();
          ComposeHelpers.RecommendedCard(item, (Function0) funcRef, composer, RecommendedItem.$stable);
          composer.endReplaceableGroup();
        } else {
          composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      }
      default: {
        LazyItemScope scope = (LazyItemScope) arg1;
        int idx = ((Number) arg2).intValue();
        Composer composer = (Composer) arg3;
        int flags = ((Number) arg4).intValue();
        if ((flags & 6) == 0) {
          flags |= composer.changed(scope) ? 4 : 2;
        }
        if ((flags & 48) == 0) {
          flags |= composer.changed(idx) ? 32 : 16;
        }
        if (composer.shouldExecute((flags & 147) != 146, flags & 1)) {
          TrendingItem item = (TrendingItem) this.items.get(idx);
          composer.startReplaceableGroup(-1801316039);
          MediaItem media = item.getMedia();
          String meta = MediaUtils.metaLine(item.getMedia(), composer);
          int rank = item.getRank();
          // Rank badge size, passed to the card together with the rank.
          float rankSize = 46;
          float spH = Dimens.horizontalDp;
          float spV = Dimens.verticalDp;
          Modifier2 mod = Arrangement.padding(ModifierCompanion.INSTANCE, spH, 0.0F, spH, spV, 2);
          composer.startReplaceableGroup(-1027931475);
          NavigationAction nav = onItemClick;
          boolean dirty = composer.changed(nav) | composer.changedInstance(item);
          Object funcRef = composer.rememberedValue();
          if (dirty || funcRef == Composer.Companion.getEmpty()) {
            funcRef = new ItemLambda(nav, item, 1);
            composer.updateRememberedValue(funcRef);
          }
          composer.endReplaceableGroup();
          MediaUtils.MediaItemCard(media, meta, (Function0) funcRef, mod, null, rank, rankSize, null, composer, 1572864, 144);
          composer.endReplaceableGroup();
        } else {
          composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      }
    }
  }
}
