/*
 * Shows a modal bottom sheet with the dictionary entry for a word, loaded through
 * PronunciationViewModel for a dialect, with audio playback and a button to practise the word.
 * DictionaryLookupSheet starts the load and collects the entry and playback state. While an entry
 * is present it stacks the header, an inflected-form note, the grouped senses and the practice
 * button. pickPronunciation chooses the headline pronunciation, and SenseList calls it again for
 * each part-of-speech group so that a group shows its own IPA only when it differs. SenseList
 * groups consecutive senses, attaches inflections using inflectionsByPos, and keeps the expanded
 * state of each sense's examples until the entry changes.
 */
package app.practice.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.DictionaryEntry
import com.dalvario.syrovio.data.model.DictionaryPronunciation
import com.dalvario.syrovio.data.model.DictionarySense
import com.dalvario.syrovio.data.model.DictionarySurfaceForm
import app.ui.theme.Palette
import app.ui.theme.Dimens
import app.text.normalizeWord

/** Inflection form types listed under each part of speech, in display order. */
val inflectionsByPos: Map<String?, List<String>> = mapOf(
    "noun" to listOf("plural", "possessive"),
    "verb" to listOf("third_person_singular", "present_participle", "past", "past_participle"),
    "adjective" to listOf("comparative", "superlative"),
)

/**
 * Bottom sheet with the dictionary entry for [word], looked up for the given [dialect].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DictionaryLookupSheet(
    word: String,
    lemma: String?,
    dialect: String,
    onPractice: (DictionaryEntry, String, DictionaryPronunciation?) -> Unit,
    onDismiss: () -> Unit,
    viewModel: PronunciationViewModel = hiltViewModel(),
) {
    // skipPartiallyExpanded makes the sheet open fully expanded, with no half-height resting
    // state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // entry is null until the view model supplies one, and while it is null the sheet body renders
    // nothing.
    val entry by viewModel.entry.collectAsState()
    val isPlaying by viewModel.isPlaying.collectAsState()

    // The effect is keyed only on word, so a new lemma or dialect with the same word does not
    // start another load.
    LaunchedEffect(word) {
        viewModel.load(word, lemma, dialect)
    }

    // Playback is stopped before onDismiss runs, so audio does not keep playing after the sheet
    // closes.
    val dismiss = remember(viewModel) {
        {
            viewModel.stopPlayback()
            onDismiss()
        }
    }

    ModalBottomSheet(
        onDismissRequest = dismiss,
        sheetState = sheetState,
        containerColor = Palette.sheetBackground,
    ) {
        // Copying the delegated state into a local val lets the null check below smart-cast it.
        val current = entry
        Column(
            Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            if (current != null) {
                // With a null part of speech, this prefers a row of the dialect that has no part
                // of speech, and otherwise takes the first candidate.
                val pronunciation = pickPronunciation(dialect, null, current.pronunciations)
                // The header shows the play or stop control only when pronunciation is non-null,
                // so onPlay is reachable only with a real row.
                DictionarySheetHeader(
                    word,
                    pronunciation,
                    isPlaying,
                    onPlay = { viewModel.play(pronunciation) },
                    onStop = { viewModel.stopPlayback() },
                )
                SurfaceFormNote(current, word)
                SenseList(current, dialect, pronunciation)
                PracticeWordButton { onPractice(current, word, pronunciation) }
            }
        }
    }
}

/**
 * Label row above a run of senses: part-of-speech chip, the run's IPA and its inflections.
 * Renders nothing when all three are absent.
 */
@Composable
fun SenseGroupHeader(
    partOfSpeech: String?,
    ipa: String?,
    inflections: List<DictionarySurfaceForm>,
) {
    // A null or blank part of speech gives no chip, and underscores become spaces: "proper_noun"
    // becomes "proper noun", which is shown as "PROPER NOUN".
    val posLabel = partOfSpeech?.takeIf { !it.isBlank() }?.replace('_', ' ')
    if (posLabel == null && ipa == null && inflections.isEmpty()) return

    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            if (posLabel != null) {
                Text(
                    posLabel.uppercase(),
                    modifier = Modifier
                        .clip(RoundedCornerShape(6.dp))
                        .background(Palette.accentContainer)
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    color = Palette.accent,
                    fontSize = 10.5.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 0.5.sp,
                )
            }
            // SenseList strips slashes and blanks before passing ipa, so exactly one pair of
            // slashes is added here.
            if (ipa != null) {
                Text(
                    "/$ipa/",
                    color = Palette.textSecondary,
                    fontSize = 12.sp,
                    fontFamily = FontFamily.Monospace,
                )
            }
        }
        if (inflections.isNotEmpty()) {
            // Forms are joined with a middle dot, and a form with a null spelling leaves an empty
            // slot between separators.
            Text(
                inflections.joinToString(" \u00b7 ") { it.form.orEmpty() },
                color = Palette.textSecondary,
                fontSize = 12.sp,
            )
        }
    }
}

/**
 * FlowRow lets the IPA and the play control wrap under the word when the headline is too wide for
 * one line.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DictionarySheetHeader(
    word: String,
    pronunciation: DictionaryPronunciation?,
    isPlaying: Boolean,
    onPlay: () -> Unit,
    onStop: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Icon(
                Icons.AutoMirrored.Filled.MenuBook,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = Palette.textMuted,
            )
            Text(
                stringResource(R.string.practice_dictionary_title),
                color = Palette.textMuted,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.2.sp,
            )
        }
        FlowRow(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text(
                word,
                color = Palette.textPrimary,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
            )
            val ipa = pronunciation?.ipa
            if (ipa != null) {
                // Whitespace is trimmed first and then slashes, so both " /abc/ " and "abc"
                // display as "/abc/".
                Text(
                    "/${ipa.trim().trim('/')}/",
                    color = Palette.textSecondary,
                    fontSize = 14.sp,
                    fontFamily = FontFamily.Monospace,
                )
            }
            // A single icon toggles between stop and play, and its click handler follows isPlaying
            // in the same way.
            if (pronunciation != null) {
                Icon(
                    if (isPlaying) Icons.Filled.Stop else Icons.Filled.PlayArrow,
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .clickable(onClick = if (isPlaying) onStop else onPlay),
                    tint = Palette.accent,
                )
            }
        }
    }
}

/** "<form type> of <lemma>" note when the looked-up word is an inflected form. */
@Composable
fun SurfaceFormNote(entry: DictionaryEntry, word: String) {
    // The word is normalized and lowercased once per word, so the comparison against surface forms
    // ignores case.
    val normalized = remember(word) { normalizeWord(word).lowercase() }
    // The first surface form whose spelling matches is used. If none matches, or it is the lemma
    // itself, nothing is rendered.
    val form = entry.surfaceForms.orEmpty()
        .firstOrNull { it.form?.lowercase() == normalized }
        ?.takeIf { it.formType != "lemma" }
        ?: return
    // A missing or blank lemma also suppresses the note, since there is nothing to point back to.
    val lemma = entry.lemma?.takeIf { !it.isBlank() } ?: return
    // A null form type is shown as empty, and underscores become spaces, so "past_participle" is
    // shown as "past participle".
    Text(
        stringResource(R.string.practice_dictionary_form_of, (form.formType ?: "").replace('_', ' '), lemma),
        color = Palette.textSecondary,
        fontSize = 12.5.sp,
    )
}

@Composable
fun PracticeWordButton(onClick: () -> Unit) {
    // The whole full-width row is the click target, with the icon and label centred as a pair.
    Row(
        Modifier
            .fillMaxWidth()
            .height(Dimens.buttonHeight)
            .clip(RoundedCornerShape(Dimens.buttonCorner))
            .background(Palette.primaryButton)
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            Icons.Filled.Mic,
            contentDescription = null,
            modifier = Modifier.size(17.dp),
            tint = Color.White,
        )
        Text(
            stringResource(R.string.practice_word_practice_this),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * Renders the entry's senses as part-of-speech groups, each with a header, or a placeholder
 * message when there are no senses.
 */
@Composable
fun SenseList(
    entry: DictionaryEntry,
    dialect: String?,
    pronunciation: DictionaryPronunciation?,
) {
    // Consecutive senses with the same part of speech share one group. Inflections are
    // attached only to the first group of each part of speech that has any.
    val groups = remember(entry) {
        // The groups are built once per entry and reused across recompositions.
        val groups = ArrayList<SenseGroup>()
        // Holds the parts of speech that have already received a non-empty inflection list.
        val inflectedPos = LinkedHashSet<String>()
        for (sense in entry.senses.orEmpty()) {
            val last = groups.lastOrNull()
            // Only adjacent senses merge, so senses tagged noun, verb, noun give three groups, and
            // the second noun group gets no inflections if the first had some.
            if (last != null && last.partOfSpeech == sense.partOfSpeech) {
                last.senses.add(sense)
            } else {
                val partOfSpeech = sense.partOfSpeech
                var inflections: List<DictionarySurfaceForm> = emptyList()
                // A null part of speech passes this check but finds no key in inflectionsByPos, so
                // its groups never get inflections.
                if (partOfSpeech == null || partOfSpeech !in inflectedPos) {
                    val surfaceForms = entry.surfaceForms.orEmpty()
                    val lemma = entry.lemma
                    // The order of formTypes sets the display order, for example plural before
                    // possessive for nouns.
                    val formTypes = inflectionsByPos[partOfSpeech]
                    if (formTypes != null && surfaceForms.isNotEmpty()) {
                        val lemmaLower = lemma?.lowercase()
                        // seen is shared across all form types, so a spelling listed as both past
                        // and past_participle appears once, under past, the earlier type.
                        val seen = LinkedHashSet<String>()
                        val forms = ArrayList<DictionarySurfaceForm>()
                        for (formType in formTypes) {
                            forms += surfaceForms.filter { surfaceForm ->
                                val formLower = surfaceForm.form?.lowercase() ?: return@filter false
                                // Because && short-circuits, seen.add runs only for a form of the
                                // right type that differs from the lemma. A skipped form therefore
                                // never blocks the same spelling elsewhere.
                                surfaceForm.formType == formType && formLower != lemmaLower && seen.add(formLower)
                            }
                        }
                        inflections = forms
                    }
                }
                // The part of speech is recorded only when inflections were found, so a later
                // group of the same part of speech runs the lookup again.
                if (partOfSpeech != null && inflections.isNotEmpty()) {
                    inflectedPos += partOfSpeech
                }
                // The senses list is mutable so that following senses with the same part of speech
                // can be appended to it.
                groups += SenseGroup(partOfSpeech, arrayListOf(sense), inflections)
            }
        }
        groups
    }

    if (groups.isEmpty()) {
        Text(
            stringResource(R.string.practice_dictionary_no_senses),
            color = Palette.textMuted,
            fontSize = 13.sp,
            fontStyle = FontStyle.Italic,
        )
        return
    }

    // Expanded sense ids reset whenever the entry changes.
    var expanded by remember(entry) { mutableStateOf(emptySet<String>()) }

    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // When the headline pronunciation is null, no group shows its own IPA. Surrounding slashes
        // are stripped here and added back by SenseGroupHeader.
        for (group in groups) {
            // A group's own IPA is shown only when it differs from the headline pronunciation.
            val groupIpa = pickPronunciation(dialect, group.partOfSpeech, entry.pronunciations)
                ?.takeIf { pronunciation != null && it.id != pronunciation.id }
                ?.ipa
                ?.let { it.trim().trim('/') }
                ?.takeIf { !it.isBlank() }
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                SenseGroupHeader(group.partOfSpeech, groupIpa, group.inflections)
                for (sense in group.senses) {
                    // Senses with a null id share the key "", so toggling one of them expands or
                    // collapses all of them together.
                    val id = sense.id ?: ""
                    SenseItem(
                        sense,
                        expanded = id in expanded,
                        onToggle = { expanded = if (id in expanded) expanded - id else expanded + id },
                    )
                }
            }
        }
    }
}

@Composable
fun SenseItem(
    sense: DictionarySense,
    expanded: Boolean,
    onToggle: () -> Unit,
) {
    // Null and blank glosses are dropped before joining.
    val glosses = sense.glosses.orEmpty().mapNotNull { it.gloss?.takeIf { gloss -> !gloss.isBlank() } }
    val examples = sense.examples.orEmpty()
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The sense index is right-aligned in a fixed 14dp column so that the definitions line up,
        // and a null index leaves the column blank.
        Text(
            sense.senseIdx?.toString() ?: "",
            modifier = Modifier.width(14.dp),
            color = Palette.textMuted,
            fontSize = 11.5.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.End,
        )
        // weight(1f) gives the text column all of the row width left after the index column.
        Column(
            Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // The register label, when present, is prefixed to the definition in italics.
            val definition = buildAnnotatedString {
                // A blank register is treated as absent, so no stray space is prefixed.
                val register = sense.register?.takeIf { !it.isBlank() }
                if (register != null) {
                    withStyle(SpanStyle(color = Palette.textMuted, fontStyle = FontStyle.Italic)) {
                        append("$register ")
                    }
                }
                withStyle(SpanStyle(color = Palette.textPrimary)) {
                    // A null English definition renders as empty, leaving only the register if
                    // there is one.
                    append(sense.definitionEn ?: "")
                }
            }
            Text(definition, fontSize = 13.5.sp)
            if (glosses.isNotEmpty()) {
                // Glosses are joined with the ideographic comma in the accent colour.
                Text(
                    text = glosses.joinToString("、"),
                    color = Palette.accent,
                    fontSize = 13.5.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            // The toggle row appears only when examples exist, and the example count is passed to
            // the label string.
            if (examples.isNotEmpty()) {
                Row(
                    Modifier.clickable(onClick = onToggle),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        if (expanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = Palette.textSecondary,
                    )
                    Text(
                        stringResource(R.string.practice_dictionary_examples, examples.size),
                        color = Palette.textSecondary,
                        fontSize = 11.5.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
                // Examples are composed only while this sense is expanded.
                if (expanded) {
                    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                        for (example in examples) {
                            Column(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(start = 2.dp),
                                verticalArrangement = Arrangement.spacedBy(2.dp),
                            ) {
                                // A null example sentence renders as an empty line, while its
                                // translation may still show below it.
                                Text(
                                    example.exampleEn ?: "",
                                    color = Palette.textSecondary,
                                    fontSize = 12.5.sp,
                                    fontStyle = FontStyle.Italic,
                                )
                                // A blank translation is treated as missing and is not shown.
                                val translation = example.translation?.takeIf { !it.isBlank() }
                                if (translation != null) {
                                    Text(
                                        translation,
                                        color = Palette.textMuted,
                                        fontSize = 12.5.sp,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Picks the pronunciation to show: rows of [dialect] are preferred (all rows when none
 * match); among them the one for [partOfSpeech], else one without a part of speech,
 * else the first.
 */
fun pickPronunciation(
    dialect: String?,
    partOfSpeech: String?,
    pronunciations: List<DictionaryPronunciation>?,
): DictionaryPronunciation? {
    // A null list is treated as empty, and an empty list yields null.
    val rows = pronunciations ?: emptyList()
    if (rows.isEmpty()) return null
    // When no row has the requested dialect, including a null dialect when every row has one, all
    // rows become candidates. For example, asking for "en-GB" when only "en-US" rows exist uses
    // the "en-US" rows.
    val candidates = rows.filter { it.dialect == dialect }.ifEmpty { rows }
    if (partOfSpeech != null) {
        // An exact part-of-speech match wins over rows with no part of speech.
        candidates.firstOrNull { it.partOfSpeech == partOfSpeech }?.let { return it }
    }
    // candidates is never empty here, because it is either a non-empty filter result or rows
    // itself, which was checked above, so first() returns a row.
    return candidates.firstOrNull { it.partOfSpeech == null }
        ?: candidates.first()
}
