/*
 * Holds five untyped values and, when invoked, runs one of two actions chosen by kind. Kind 0
 * clears a loading flag and navigates to the first id it finds: the first continue item, then the
 * first recommended item's media, then the first trending item's media. Any other kind stops
 * pronunciation playback and passes an entry id, a base form and a pronunciation to a
 * three-argument callback. What each field holds depends on kind, so the constructor arguments
 * must be given in the order the casts in invoke expect.
 */
package app.discover;

import com.dalvario.syrovio.data.model.ContinueItem;
import com.dalvario.syrovio.data.model.DictionaryEntry;
import com.dalvario.syrovio.data.model.DictionaryPronunciation;
import com.dalvario.syrovio.data.model.MediaItem;
import com.dalvario.syrovio.data.model.RecommendedItem;
import com.dalvario.syrovio.data.model.TrendingItem;

import androidx.compose.runtime.MutableState;

import java.util.List;

import app.navigation.NavigationAction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import kotlin.text.StringsKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.practice.ui2.PronunciationViewModel;

public final class ContinueLookupTask implements Function0 {
  public final int kind;
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;
  public final Object fifth;

  public ContinueLookupTask(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0: {
        MutableState isLoading = (MutableState) this.first;
        List continueItems = (List) second;
        List recommended = (List) this.third;
        List trending = (List) this.fourth;
        NavigationAction onNavigate = (NavigationAction) this.fifth;
        // The loading flag is cleared before the lookup, so it ends false even when no id is found
        // and nothing is navigated.
        isLoading.setValue(Boolean.FALSE);
        ContinueItem continueItem = (ContinueItem) CollectionsKt.firstOrNull(continueItems);
        String id;
        // A continue item whose id is null falls through to the recommended list, just as an empty
        // continue list does.
        if (continueItem == null || (id = continueItem.getId()) == null) {
          RecommendedItem recommendedItem = (RecommendedItem) CollectionsKt.firstOrNull(recommended);
          MediaItem mediaItem;
          if (recommendedItem != null && (mediaItem = recommendedItem.getMedia()) != null) {
            id = mediaItem.getId();
          } else {
            TrendingItem trendingItem = (TrendingItem) CollectionsKt.firstOrNull(trending);
            MediaItem media;
            if (trendingItem != null && (media = trendingItem.getMedia()) != null) {
              id = media.getId();
            } else {
              id = null;
            }
          }
        }
        // If all three lists are empty or yield no id, onNavigate is never called.
        if (id != null) {
          onNavigate.invoke(id);
        }
        return Unit.INSTANCE;
      }
      default: {
        PronunciationViewModel viewModel = (PronunciationViewModel) this.first;
        Function3 onLoaded = (Function3) second;
        DictionaryEntry entry = (DictionaryEntry) this.third;
        String word = (String) this.fourth;
        DictionaryPronunciation pronunciation = (DictionaryPronunciation) this.fifth;
        viewModel.stopPlayback();
        String entryId = null;
        // entryId stays null when there is no entry, and the callback still runs.
        if (entry != null) {
          entryId = entry.getId();
        }
        // Example: for word "running" and an entry whose lemma is "run", baseForm becomes "run"; a
        // null entry, a null lemma or a blank lemma such as "  " keeps "running".
        String baseForm = word;
        if (entry != null) {
          String value = entry.getLemma();
          if (value != null && !StringsKt.isBlank(value)) {
            baseForm = value;
          }
        }
        onLoaded.invoke(entryId, baseForm, pronunciation);
        return Unit.INSTANCE;
      }
    }
  }
}
