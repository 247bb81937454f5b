/*
 * Renders the screen that lists the user's own media requests and their review status, using
 * ContentViewModel's items and loading flows. ForYouSection collects both flows and wraps the
 * content in pull-to-refresh. The content is always HeroSection, followed by either EmptyState or
 * RequestSection. RequestSection lays out one RequestItem per request with dividers between them.
 * Each RequestItem picks a RequestStyle from the request's status, and both its StatusLabel pill
 * and its decision-note box use that style. Navigation to an approved item goes through the
 * NavigationAction that ForYouSection passes down.
 */
package app.discover.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.automirrored.rounded.ArrowForward
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.BillingSummary
import com.dalvario.syrovio.data.model.MediaRequest
import com.dalvario.syrovio.data.model.MediaRequestStatus
import app.common.LoadState
import app.navigation.NavigationAction
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui.theme.TextSizes
import app.ui.theme.seCardStrong
import app.ui.theme.seScreen
import java.net.URI
import java.util.Locale

/**
 * Screen entry point. onBack is invoked only from the back icon, and nav is passed unchanged down
 * to every RequestItem.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ForYouSection(
    onBack: () -> Any?,
    nav: NavigationAction,
    authVm: ContentViewModel = hiltViewModel(),
) {
    // Collection is lifecycle-aware, so it pauses while the screen is below the started state. The
    // state object is read later, inside the refresh box, through requests.value.
    val requests = authVm.itemsFlow.collectAsStateWithLifecycle()
    val isLoading by authVm.loadingFlow.collectAsStateWithLifecycle()
    Column(modifier = Modifier.seScreen()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { onBack() }) { Icon(Icons.AutoMirrored.Rounded.ArrowBack, null, tint = Palette.textPrimary) }
            Text(stringResource(R.string.foryou_my_requests_title), color = Palette.textPrimary, fontSize = TextSizes.title, fontWeight = FontWeight.SemiBold)
        }
        // isRefreshing is bound to the view model's loading flag and onRefresh only calls load(),
        // so the indicator stays visible exactly as long as that flag is true.
        PullToRefreshBox(
            isRefreshing = isLoading,
            onRefresh = { authVm.load() },
            modifier = Modifier.fillMaxSize(),
        ) {
            // Any state other than LoadState.Success, including loading and failure, yields an
            // empty list here, so those states render EmptyState below.
            val items = (requests.value as? LoadState.Success)?.data.orEmpty()
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(Dimens.cardPadding),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                // HeroSection is shown above the list in every state and scrolls with it.
                HeroSection()
                if (items.isEmpty()) {
                    EmptyState()
                } else {
                    // The list is copied into a new ArrayList because RequestSection takes that
                    // concrete type. The header's title string is reused as the section caption.
                    RequestSection(stringResource(R.string.foryou_my_requests_title), ArrayList(items), nav)
                }
            }
        }
    }
}

/**
 * Placeholder card shown when there is nothing to list: an emoji glyph, a headline in the accent
 * colour and a centred hint.
 */
@Composable
fun EmptyState() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .seCardStrong(Dimens.spacingMedium)
            .padding(horizontal = 24.dp, vertical = 44.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = "\uD83D\uDCED",
            fontSize = 30.sp,
        )
        Text(
            text = stringResource(R.string.foryou_no_requests_empty),
            color = Palette.accentPrimary,
            fontSize = 12.5.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Text(
            text = stringResource(R.string.foryou_no_requests_hint),
            color = Palette.textSecondary,
            fontSize = 11.sp,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Static banner at the top of the list. It takes no parameters and reads only string resources and
 * theme colours.
 */
@Composable
fun HeroSection() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(Dimens.spacingMedium))
            .background(Brush.linearGradient(listOf(Palette.gradientStart, Palette.gradientEnd)))
            .padding(Dimens.cardPadding),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Box(
            modifier = Modifier
                .size(46.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(Color.White),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.Rounded.Star,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Palette.accentSecondary,
            )
        }
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(
                text = stringResource(R.string.foryou_hero_title),
                color = Palette.accentPrimary,
                fontSize = 13.5.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = stringResource(R.string.foryou_hero_description),
                color = Palette.textTertiary,
                fontSize = 11.5.sp,
            )
        }
    }
}

/**
 * Draws the caption and a single strong card that holds every item. ForYouSection calls it only
 * with a non-empty list and shows EmptyState otherwise.
 */
@Composable
fun RequestSection(title: String, items: ArrayList<MediaRequest>, nav: NavigationAction) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Locale.ROOT keeps the uppercasing independent of the device locale, which avoids
        // language-specific case rules such as the Turkish dotted i.
        Text(
            text = title.uppercase(Locale.ROOT),
            modifier = Modifier.padding(horizontal = 4.dp),
            color = Palette.textSecondary,
            fontSize = 10.5.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.6.sp,
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .seCardStrong(Dimens.spacingMedium),
        ) {
            items.forEachIndexed { index, request ->
                RequestItem(request, nav)
                // Dividers go only between rows. With 3 items, indices 0 and 1 each get one and
                // the last row gets none, so 2 dividers in total.
                if (index < items.size - 1) {
                    HorizontalDivider(color = Palette.divider)
                }
            }
        }
    }
}

/**
 * Shows one request: the subject and status pill, the raw URL, the requested and reviewed dates,
 * an optional reply note, and, for approved items with a media id, a link that calls nav.
 */
@Composable
fun RequestItem(request: MediaRequest, nav: NavigationAction) {
    // Because this when is used as an expression, it must be exhaustive, so any new
    // MediaRequestStatus value needs its own branch here. The chosen style colours both the pill
    // and the note box.
    val style = when (request.status) {
        MediaRequestStatus.APPROVED -> RequestStyle(stringResource(R.string.foryou_status_added), Palette.approvedForeground, Palette.approvedBackground)
        MediaRequestStatus.PENDING -> RequestStyle(stringResource(R.string.foryou_status_in_review), Palette.pendingForeground, Palette.pendingBackground)
        MediaRequestStatus.REJECTED -> RequestStyle(stringResource(R.string.foryou_status_declined), Palette.rejectedForeground, Palette.rejectedBackground)
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Row(verticalAlignment = Alignment.Top) {
            // Without a title, show the URL's host (minus "www."), or the URL itself.
            val subject = request.title?.takeIf { it.isNotEmpty() } ?: run {
                val url = request.url
                runCatching { URI(url).host?.removePrefix("www.") }.getOrNull() ?: url
            }
            // weight(1f) gives the subject the remaining width, so the pill to its right keeps its
            // natural size.
            Text(
                text = subject,
                modifier = Modifier.weight(1f),
                color = Palette.accentPrimary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Spacer(modifier = Modifier.size(8.dp))
            StatusLabel(style)
        }
        // The full URL is always shown on one monospace line, cut with an ellipsis, even when the
        // subject line was derived from it.
        Text(
            text = request.url,
            color = Palette.textSecondary,
            fontSize = 11.sp,
            fontFamily = FontFamily.Monospace,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // If displayDate cannot format createdAt, the raw createdAt string is shown instead.
        val requested = BillingSummary.displayDate(request.createdAt) ?: request.createdAt
        // reviewed is null both when decidedAt is null and when displayDate returns null for it.
        // In either case the requested-only string is used, with no fallback to the raw decidedAt.
        val reviewed = request.decidedAt?.let { BillingSummary.displayDate(it) }
        val meta = if (reviewed != null) {
            stringResource(R.string.foryou_meta_requested_reviewed, requested, reviewed)
        } else {
            stringResource(R.string.foryou_meta_requested_only, requested)
        }
        Text(
            text = meta,
            color = Palette.textSecondary,
            fontSize = 10.5.sp,
        )
        // An empty note is treated like a missing one, so the reply box appears only for non-empty
        // text. Its background reuses the status colour.
        request.decisionNote?.takeIf { it.isNotEmpty() }?.let { note ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .background(style.bg)
                    .padding(horizontal = 10.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text(
                    text = stringResource(R.string.foryou_reply_label),
                    color = style.fg,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Text(
                    text = note,
                    color = Palette.accentPrimary,
                    fontSize = 11.sp,
                )
            }
        }
        // Both conditions are needed: only approved requests show the link, and nav receives
        // request.mediaId, which this check proves non-null.
        if (request.status == MediaRequestStatus.APPROVED && request.mediaId != null) {
            Row(
                modifier = Modifier.clickable { nav(request.mediaId) },
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.foryou_view_media_action),
                    color = Palette.accentSecondary,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Icon(
                    imageVector = Icons.AutoMirrored.Rounded.ArrowForward,
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = Palette.accentSecondary,
                )
            }
        }
    }
}

/**
 * Rounded pill showing the style's label uppercased with Locale.ROOT, drawn in the style's
 * foreground colour on its background colour.
 */
@Composable
fun StatusLabel(style: RequestStyle) {
    Text(
        text = style.label.uppercase(Locale.ROOT),
        modifier = Modifier
            .clip(CircleShape)
            .background(style.bg)
            .padding(horizontal = 9.dp, vertical = 3.dp),
        color = style.fg,
        fontSize = 9.5.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = 0.4.sp,
    )
}
