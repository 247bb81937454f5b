/*
 * Packs several small UI callbacks into one function object, choosing the branch by an integer
 * kind. Each branch casts the constructor's receiver and argument, and the value passed at call
 * time, to the types it expects. One branch records a plan view and forwards a paywall state.
 * Another turns a picked image URI into a downscaled JPEG with SHA-256 digests and stores it in
 * edit-profile state. Two fill a lazy list with composable items, and one clears a placeholder
 * flag before an optional callback. Every branch returns Unit, and an unmatched kind does nothing.
 */
package app.ui

import app.navigation.asSlot
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.Lifecycle
import app.account.AccountPrefsItems
import app.account.AccountViewModel
import app.account.EditProfileState
import app.account.EditProfileViewModel
import app.account.FeedbackViewModel
import app.account.NavBackComposables
import app.account.PickedImage
import app.account.PaywallState
import app.account.PreferencesState
import app.account.PreferencesViewModel
import app.account.ScreenComposable
import app.account.SectionContentLambda
import app.billing.Tier
import app.learning.LanguageCatalog
import app.toast.ScreenLambda
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.CancellationException

/**
 * The receiver and argument are fixed when the runner is built, while the value comes from whoever
 * invokes it, so one instance can be passed around as a plain one-argument callback. If kind does
 * not match the actual types, the casts in invoke throw ClassCastException.
 */
class ActionRunner(
    val receiver: Any?,
    val argument: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        // Kinds 22 through 25 and 27 have their own branches.
        return when (kind) {
            22 -> {
                val callback1 = receiver as AccountViewModel
                val callback2 = argument as Function1<Any?, Any?>
                val result1 = value as Tier
                // The event is recorded before the callback runs, so it is tracked even if the
                // callback throws.
                callback1.telemetry.track("plan_viewed", emptyMap<String, Any>())
                callback2.invoke(PaywallState(result1))
                Unit
            }

            23 -> {
                val callback = receiver as EditProfileViewModel
                val callback2 = argument as Context
                val result1 = value as Uri?
                if (result1 != null) {
                    var result: PickedImage? = null
                    // First pass reads only the image bounds
                    val options = BitmapFactory.Options()
                    // With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight
                    // and returns no bitmap. That consumes the stream, which is why a second
                    // stream is opened for the real decode.
                    options.inJustDecodeBounds = true
                    val stream = callback2.contentResolver.openInputStream(result1)
                    if (stream != null) {
                        stream.use { BitmapFactory.decodeStream(it, null, options) }
                        if (options.outWidth > 0 && options.outHeight > 0) {
                            val options1 = BitmapFactory.Options()
                            val max = Math.max(options.outWidth, options.outHeight)
                            var sampleSize = 1
                            // Doubles the sample size while the longer side divided by the next
                            // size stays at least 1024. Example: 4000 by 3000 gives max 4000;
                            // 4000/2 = 2000 keeps 2, then 4000/4 = 1000 stops, so inSampleSize is
                            // 2.
                            while (true) {
                                val next = sampleSize * 2
                                if (max / next < 1024) {
                                    break
                                }
                                sampleSize = next
                            }
                            options1.inSampleSize = sampleSize
                            val stream1 = callback2.contentResolver.openInputStream(result1)
                            if (stream1 != null) {
                                // With inSampleSize 2 the decoder returns about half the width and
                                // height, a quarter of the pixels, which keeps memory low before
                                // the exact resize.
                                var bitmap = stream1.use { BitmapFactory.decodeStream(it, null, options1) }
                                if (bitmap != null) {
                                    // Sampling alone can leave the longer side above 1024, so a
                                    // scale below 1 shrinks it to 1024 and keeps the aspect ratio.
                                    // Continuing the example, a 2000 by 1500 decode gives
                                    // 1024/2000 = 0.512, so the result is 1024 by 768. Each side
                                    // is clamped to at least 1 so that very thin images still
                                    // yield a valid bitmap.
                                    val scale = 1024.0f / Math.max(bitmap.width, bitmap.height)
                                    if (scale < 1.0f) {
                                        val width = (bitmap.width * scale).toInt()
                                        val height = (bitmap.height * scale).toInt()
                                        bitmap = Bitmap.createScaledBitmap(
                                            bitmap,
                                            if (width < 1) 1 else width,
                                            if (height < 1) 1 else height,
                                            true,
                                        )
                                    }
                                    val output = ByteArrayOutputStream()
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, output)
                                    val raw = output.toByteArray()
                                    // Hashes the compressed JPEG bytes, not the source file, so
                                    // both digests describe exactly the bytes stored in
                                    // PickedImage.
                                    val digest = MessageDigest.getInstance("SHA-256").digest(raw)
                                    // Lowercase hex form of the digest
                                    val builder = StringBuilder()
                                    builder.append("")
                                    var count = 0
                                    // Writes each byte as two lowercase hex digits, giving 64
                                    // characters for the 32-byte digest.
                                    for (b in digest) {
                                        if (++count > 1) {
                                            builder.append("")
                                        }
                                        builder.append(String.format("%02x", b))
                                    }
                                    builder.append("")
                                    val sha256Hex = builder.toString()
                                    // Encodes the same digest as standard padded Base64, which is
                                    // 44 characters.
                                    val sha256 = Base64.getEncoder().encodeToString(digest)
                                    result = PickedImage(raw, sha256Hex = sha256Hex, sha256Base64 = sha256)
                                }
                            }
                        }
                    }
                    // Retries compareAndSet until it succeeds, so a state change made between the
                    // read and the write is not overwritten. The new state clears any error, sets
                    // the picked avatar and resets clearAvatar to false. The cast assumes the
                    // state always holds an EditProfileState.
                    if (result != null) {
                        val state = callback.mutableState
                        var current: Any?
                        do {
                            current = state.value
                        } while (!state.compareAndSet(
                                current,
                                (current as EditProfileState).copy(
                                    error = null,
                                    pickedAvatar = result,
                                    clearAvatar = false,
                                ),
                            )
                        )
                    }
                }
                Unit
            }

            // Adds three list items in this order: a screen lambda built from the view model and
            // the state, the shared back-navigation composable, then a section content lambda that
            // reads the same state.
            24 -> {
                val type = receiver as FeedbackViewModel
                val mediaType = argument as State<*>
                val result = value as LazyListScope
                val message = ScreenLambda(type, mediaType, 4)
                result.item(null, null, composableLambdaInstance(2126860729, true, message).asSlot<@Composable LazyItemScope.() -> Unit>())
                result.item(null, null, NavBackComposables.FIRST_COMPOSABLE.asSlot<@Composable LazyItemScope.() -> Unit>())
                val index = SectionContentLambda(mediaType, 0)
                result.item(null, null, composableLambdaInstance(-1086322815, true, index).asSlot<@Composable LazyItemScope.() -> Unit>())
                Unit
            }

            // Items come from AccountPrefsItems with these selectors in order: 0 to 4, then the
            // optional 6 and 7, then 8 and a final shared screen composable. The list therefore
            // has seven, eight or nine items, depending on the two checks below.
            25 -> {
                val intent = receiver as PreferencesState
                val intent2 = argument as PreferencesViewModel
                val result = value as LazyListScope
                val items = AccountPrefsItems(intent, intent2, 0)
                result.item(null, null, composableLambdaInstance(1329960127, true, items).asSlot<@Composable LazyItemScope.() -> Unit>())
                val items1 = AccountPrefsItems(intent, intent2, 1)
                result.item(null, null, composableLambdaInstance(-1159357976, true, items1).asSlot<@Composable LazyItemScope.() -> Unit>())
                val cls = AccountPrefsItems(intent, intent2, 2)
                result.item(null, null, composableLambdaInstance(-1644303225, true, cls).asSlot<@Composable LazyItemScope.() -> Unit>())
                val fn = AccountPrefsItems(intent, intent2, 3)
                result.item(null, null, composableLambdaInstance(-2129248474, true, fn).asSlot<@Composable LazyItemScope.() -> Unit>())
                val s = AccountPrefsItems(intent, intent2, 4)
                result.item(null, null, composableLambdaInstance(1680773573, true, s).asSlot<@Composable LazyItemScope.() -> Unit>())
                LanguageCatalog.LANGUAGES
                // This item is added only for supported language pairs, and the next one only when
                // the target is "en".
                if (LanguageCatalog.isSupported(intent.target, intent.userL1)) {
                    val codec = AccountPrefsItems(intent, intent2, 6)
                    result.item(null, null, composableLambdaInstance(-1907995068, true, codec).asSlot<@Composable LazyItemScope.() -> Unit>())
                }
                if (intent.target == "en") {
                    val super2 = AccountPrefsItems(intent, intent2, 7)
                    result.item(null, null, composableLambdaInstance(1016989229, true, super2).asSlot<@Composable LazyItemScope.() -> Unit>())
                }
                // Added unconditionally after the optional items, so it always sits directly
                // before the final screen composable.
                val passThroughSuper = AccountPrefsItems(intent, intent2, 8)
                result.item(null, null, composableLambdaInstance(1195828324, true, passThroughSuper).asSlot<@Composable LazyItemScope.() -> Unit>())
                result.item(null, null, ScreenComposable.SCREEN_COMPOSABLE.asSlot<@Composable LazyItemScope.() -> Unit>())
                Unit
            }

            // The placeholder flag is set to false before the boolean is checked, so it is reset
            // on both true and false. The callback runs only for true.
            27 -> {
                val callback2 = receiver as Function0<Any?>
                val placeholderState = argument as MutableState<Any?>
                val result1 = value as Boolean
                placeholderState.value = false
                if (result1) {
                    callback2.invoke()
                }
                Unit
            }
            // The library kinds (ActionRunnerCopies.kt) are not in the build.
            else -> Unit
        }
    }
}
