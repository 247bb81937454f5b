/*
 * Bundles eighteen unrelated no-argument actions and a fallback into one Function0, picking the
 * action by an integer case number fixed at construction and casting the stored payload to the
 * type that case expects. Most cases update view-model state, clear node fields or start
 * coroutines. Case 0 drains pending change notifications from an observer's scope maps under its
 * lock. Case 8 decodes an image stream into a drawable in two BitmapFactory passes, applying EXIF
 * orientation, sampling and density scaling. Cases share no state; each call reads only its own
 * payload, so invoking the object again re-runs the same action.
 */
package app.playbilling

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable

import androidx.lifecycle.t0_2

import app.audio.ResumableLambda
import app.discover.search.ContentViewModel
import app.discover.search.SearchViewModel
import app.learning.LearningViewModel
import app.library.ImportViewModel
import app.report.ReportRefreshCoroutine
import app.report.ReportViewModel

import com.dalvario.syrovio.data.model.Achievement

import kotlin.math.max
import kotlin.math.min

import app.playbilling.w_2
import app.playbilling.x_2

import app.practice.ui.y0_2

import w.m1_2
import w.y1_2

import z0.h0_2
import z0.k4_2
import z0.x1_2

/**
 * caseId selects the branch of invoke, and payload must have the type that branch casts to, or the
 * call throws ClassCastException; any caseId outside 0 to 17 falls to the last branch, which
 * expects a k4_2.
 */
class WordScoringResult(
    val caseId: Int,
    val payload: Any?,
) : Function0<Any?> {
    /**
     * Returns Unit for side-effect cases, true for cases 2, 3 and 9, and a computed value for
     * cases 5, 7, 8, 12 and the fallback.
     */
    override fun invoke(): Any? {
        return when (caseId) {
            0 -> {
                // The field observer.c guards against re-entry: when it is already set, the
                // synchronized block does nothing, and the outer loop repeats for as long as the
                // method observer.c() returns true.
                val observer = payload as x_2
                do {
                    synchronized(observer.g) {
                        if (!observer.c) {
                            observer.c = true
                            try {
                                val scopeMaps = observer.f
                                val content = scopeMaps.n
                                val size = scopeMaps.p
                                for (index in 0 until size) {
                                    val scopeMap = content[index] as w_2
                                    val invalidated = scopeMap.g
                                    val onChanged = scopeMap.a
                                    val elements = invalidated.b
                                    val metadata = invalidated.a
                                    // metadata holds one Long per group of eight slots; lastIndex
                                    // is the final group walked, so the last array element is
                                    // never read, and an array shorter than two skips the walk.
                                    val lastIndex = metadata.size - 2
                                    // Walks the occupied slots of the set, eight control bytes per group.
                                    if (lastIndex >= 0) {
                                        var groupIndex = 0
                                        while (true) {
                                            var slot = metadata[groupIndex]
                                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                // count is 8 for every group before lastIndex and 7
                                                // at lastIndex: with groupIndex 2 and lastIndex 5,
                                                // (2 - 5).inv() is 2 and shifting gives 0, so 8;
                                                // with both at 5, 0.inv() is -1, whose unsigned
                                                // shift by 31 gives 1, so 7.
                                                val count = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                                for (slotIndex in 0 until count) {
                                                    // The low byte of slot describes the current slot;
                                                    // below 128 marks an element at index groupIndex
                                                    // times 8 plus slotIndex, and the shift by 8 brings
                                                    // the next slot's byte down.
                                                    if ((slot and 0xffL) < 128L) {
                                                        onChanged.invoke(elements[(groupIndex shl 3) + slotIndex])
                                                    }
                                                    slot = slot shr 8
                                                }
                                                // Only the group at lastIndex is short, so stopping
                                                // here ends the walk.
                                                if (count != 8) {
                                                    break
                                                }
                                            }
                                            if (groupIndex == lastIndex) {
                                                break
                                            }
                                            groupIndex++
                                        }
                                    }
                                    // Runs once per scope map, after every marked element of its
                                    // set has gone to onChanged.
                                    invalidated.b()
                                }
                            } finally {
                                // Clearing the flag in finally lets a later pass run even if an
                                // onChanged callback throws.
                                observer.c = false
                            }
                        }
                    }
                } while (observer.c())
                Unit
            }
            1 -> {
                val viewModel = payload as ImportViewModel
                val uiState = viewModel._uiState
                while (true) {
                    val value = uiState.value
                    // j is retried with a fresh snapshot until it returns true, so an update
                    // landing between reading value and calling j is not lost; only errorMessage
                    // changes.
                    if (uiState.j(value, value.copy(errorMessage = null))) break
                }
                Unit
            }
            2 -> {
                val node = payload as s0.i
                // P is cleared before the node is passed to the t2.l calls, and the case reports
                // true.
                node.P = null
                t2.l.o(node)
                t2.l.n(node)
                t2.l.m(node)
                true
            }
            3 -> {
                val node = payload as s0.m_2
                node.L = null
                t2.l.o(node)
                t2.l.n(node)
                t2.l.m(node)
                true
            }
            4 -> {
                (payload as LearningViewModel).reload()
                Unit
            }
            5 -> u.d_2.o((payload as me.y_2).H())
            6 -> {
                val state = payload as y0_2
                val source = state.e
                // With no source in e, f is reset to 0L rather than keeping its old value.
                state.f = if (source != null) source.l_2.value else 0L
                Unit
            }
            7 -> (payload as u8.j_2).E.value
            8 -> {
                val decoder = payload as v8.d_2
                val options = BitmapFactory.Options()
                val decodeOptions = decoder.b
                val imageSource = decoder.a
                // Reads go through of.w_2, and any exception it holds in p is rethrown after each
                // decoding step, so a read failure surfaces as that exception instead of a missing
                // bitmap.
                val exceptionCatchingSource = of.w_2(imageSource.d())
                val bufferedSource = lf.b_2.c(exceptionCatchingSource)
                // First pass only reads the image bounds.
                options.inJustDecodeBounds = true
                // peek() lets this bounds-only pass read the header without consuming bytes the
                // full decode needs later.
                BitmapFactory.decodeStream(lf.i(bufferedSource.peek(), 1), null, options)
                (exceptionCatchingSource.p as Exception?)?.let { throw it }
                options.inJustDecodeBounds = false

                val mimeType = options.outMimeType
                val exifPolicy = decoder.d
                // exifPolicy picks when orientation is read: ordinal 0 never, 1 only for MIME
                // types in v8.k_2.a, 2 always.
                val readExif = when (exifPolicy.ordinal) {
                    0 -> false
                    1 -> mimeType != null && v8.k_2.a.contains(mimeType)
                    2 -> true
                    else -> throw b5.n_2()
                }
                val exifData = if (readExif) {
                    val exif = z4.g_2(v8.h_2(lf.i(bufferedSource.peek(), 1)))
                    // A missing or unparsable Orientation value counts as 1, which yields no flip
                    // and no rotation.
                    val flipAttribute = exif.c("Orientation")
                    val flipOrientation = if (flipAttribute != null) {
                        try {
                            flipAttribute.e(exif.f)
                        } catch (e: NumberFormatException) {
                            1
                        }
                    } else {
                        1
                    }
                    // Orientations 2, 4, 5 and 7 are mirrored; with the rotation table below, 7
                    // becomes a flip plus 90 degrees and 4 a flip plus 180.
                    val flipped = flipOrientation == 2 || flipOrientation == 7 || flipOrientation == 4 || flipOrientation == 5
                    val rotationAttribute = exif.c("Orientation")
                    val rotationOrientation = if (rotationAttribute != null) {
                        try {
                            rotationAttribute.e(exif.f)
                        } catch (e: NumberFormatException) {
                            1
                        }
                    } else {
                        1
                    }
                    val rotation = when (rotationOrientation) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    v8.g_2(rotation, flipped)
                } else {
                    v8.g_2.c
                }
                val rotationDegrees = exifData.b
                val isFlipped = exifData.a
                (exceptionCatchingSource.p as Exception?)?.let { throw it }

                options.inMutable = false
                val colorSpace = decodeOptions.c
                val context = decodeOptions.a
                val size = decodeOptions.d
                if (colorSpace != null) {
                    options.inPreferredColorSpace = colorSpace
                }
                options.inPremultiplied = decodeOptions.h
                var config = decodeOptions.b
                // Flipping or rotating draws into a new bitmap through a Canvas, which cannot
                // target a HARDWARE bitmap, so those cases switch to ARGB_8888.
                if ((isFlipped || rotationDegrees > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                    config = Bitmap.Config.ARGB_8888
                }
                // With flag g set, JPEGs decode as RGB_565, two bytes per pixel instead of four.
                if (decodeOptions.g && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                // An RGBA_F16 source keeps its wide format unless HARDWARE was requested.
                options.inPreferredConfig =
                    if (options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                        Bitmap.Config.RGBA_F16
                    } else {
                        config
                    }

                val metadata = imageSource.b()
                // When metadata is a v8.n_2 and size equals e9.g_2.c, the image is scaled only by
                // density, from metadata.j to the display's densityDpi.
                if (metadata is v8.n_2 && size == e9.g_2.c) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.j
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else if (options.outWidth > 0 && options.outHeight > 0) {
                    // For 90 and 270 degrees, width and height are swapped so the target is
                    // compared with the image as it will be shown.
                    val srcWidth = if (rotationDegrees == 90 || rotationDegrees == 270) options.outHeight else options.outWidth
                    val srcHeight = if (rotationDegrees == 90 || rotationDegrees == 270) options.outWidth else options.outHeight
                    val scale = decodeOptions.e
                    val dstWidth = if (size == e9.g_2.c) srcWidth else h9.e_2.d(size.a, scale)
                    val dstHeight = if (size == e9.g_2.c) srcHeight else h9.e_2.d(size.b, scale)
                    // Example: source 4000 by 3000, target 1000 by 1000 gives highestOneBit(4) = 4
                    // for width and highestOneBit(3) = 2 for height.
                    val widthSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
                    // Ordinal 0 takes the smaller sample size, 2 in the example, keeping at least
                    // the target size on both sides; ordinal 1 takes the larger, 4.
                    var sampleSize = when (scale.ordinal) {
                        0 -> min(widthSampleSize, heightSampleSize)
                        1 -> max(widthSampleSize, heightSampleSize)
                        else -> throw b5.n_2()
                    }
                    // A source smaller than the target gives an integer quotient of 0,
                    // highestOneBit returns 0, and this clamp restores 1.
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize
                    val widthScale = dstWidth / (srcWidth / sampleSize.toDouble())
                    val heightScale = dstHeight / (srcHeight / sampleSize.toDouble())
                    // Continuing the example with sample size 2: widthScale is 1000 / 2000 = 0.5
                    // and heightScale is 1000 / 1500 ≈ 0.667; ordinal 0 keeps 0.667. With sample
                    // size 4 under ordinal 1, the scales are 1.0 and ≈1.333, and min gives exactly
                    // 1.0, so no scaling is applied.
                    var scaleFactor = when (scale.ordinal) {
                        0 -> max(widthScale, heightScale)
                        1 -> min(widthScale, heightScale)
                        else -> throw b5.n_2()
                    }
                    // Flag f forbids upscaling by capping the factor at 1.0.
                    if (decodeOptions.f && scaleFactor > 1.0) {
                        scaleFactor = 1.0
                    }
                    val unscaled = scaleFactor == 1.0
                    options.inScaled = !unscaled
                    if (!unscaled) {
                        if (scaleFactor > 1.0) {
                            // BitmapFactory scales by inTargetDensity over inDensity, so
                            // Int.MAX_VALUE on one side and the converted quotient or product on
                            // the other sets that ratio to scaleFactor.
                            options.inDensity = ee.a_2.Y(Int.MAX_VALUE / scaleFactor)
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = ee.a_2.Y(Int.MAX_VALUE * scaleFactor)
                        }
                    }
                } else {
                    // With unknown bounds, the image decodes at full size without scaling.
                    options.inSampleSize = 1
                    options.inScaled = false
                }

                // use closes the buffered source whether the decode returns or throws.
                val decodedBitmap = bufferedSource.use {
                    BitmapFactory.decodeStream(lf.i(bufferedSource, 1), null, options)
                }
                (exceptionCatchingSource.p as Exception?)?.let { throw it }
                val sourceBitmap = checkNotNull(decodedBitmap) {
                    "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
                }
                sourceBitmap.density = context.resources.displayMetrics.densityDpi

                var outputBitmap = sourceBitmap
                if (isFlipped || rotationDegrees > 0) {
                    val transform = Matrix()
                    val centerX = sourceBitmap.width / 2f
                    val centerY = sourceBitmap.height / 2f
                    if (isFlipped) {
                        // The flip is applied first, then the rotation, both about the bitmap's
                        // centre.
                        transform.postScale(-1f, 1f, centerX, centerY)
                    }
                    if (rotationDegrees > 0) {
                        transform.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                    }
                    val boundingBox = RectF(0f, 0f, sourceBitmap.width.toFloat(), sourceBitmap.height.toFloat())
                    transform.mapRect(boundingBox)
                    // Example: 400 by 200 rotated 90 degrees about (200, 100) maps to left 100,
                    // top -100, right 300, bottom 300; translating by (-100, 100) fits it exactly
                    // into the 200 by 400 bitmap created below.
                    if (boundingBox.left != 0f || boundingBox.top != 0f) {
                        transform.postTranslate(-boundingBox.left, -boundingBox.top)
                    }
                    val transformedBitmap = if (rotationDegrees != 90 && rotationDegrees != 270) {
                        Bitmap.createBitmap(
                            sourceBitmap.width,
                            sourceBitmap.height,
                            sourceBitmap.config ?: Bitmap.Config.ARGB_8888,
                        )
                    } else {
                        Bitmap.createBitmap(
                            sourceBitmap.height,
                            sourceBitmap.width,
                            sourceBitmap.config ?: Bitmap.Config.ARGB_8888,
                        )
                    }
                    Canvas(transformedBitmap).drawBitmap(sourceBitmap, transform, v8.j_2.a)
                    // The source is recycled once drawn, so only the transformed copy stays in
                    // memory.
                    sourceBitmap.recycle()
                    outputBitmap = transformedBitmap
                }
                val drawable = BitmapDrawable(context.resources, outputBitmap)
                // The flag is true when sampling or density scaling made the result differ in size
                // from the encoded image.
                v8.f_2(drawable, options.inSampleSize > 1 || options.inScaled)
            }
            9 -> {
                (payload as w.d0_2).Z?.invoke()
                true
            }
            10 -> {
                val node = payload as y1_2
                // M and N are set together: N is built from the four fields of the looked-up
                // value, or becomes null when that value is null.
                val configuration = t2.l.h(node, m1_2.a)
                node.M = configuration
                node.N = if (configuration != null) {
                    w.i(configuration.a, configuration.b, configuration.c, configuration.d)
                } else {
                    null
                }
                Unit
            }
            11 -> {
                val viewModel = payload as ReportViewModel
                val uiState = viewModel._uiState
                while (true) {
                    val value = uiState.value
                    // isRefreshing is set, with the same retry loop as case 1, before the refresh
                    // coroutine is handed to me.a0_2.v.
                    if (uiState.j(value, value.copy(isRefreshing = true))) break
                }
                me.a0_2.v(t0_2.j(viewModel), null, null, ReportRefreshCoroutine(viewModel, null, 1), 3)
                Unit
            }
            // Turns a percent into a fraction with no clamping: 75 gives 0.75f and 150 gives 1.5f.
            12 -> (payload as Achievement.Progress).percent / 100f
            13 -> {
                t2.l.m(payload as y0.a_2)
                Unit
            }
            14 -> {
                val viewModel = payload as ContentViewModel
                // _isRefreshing is updated before refresh() runs, so the flag is already set when
                // refreshing starts.
                viewModel._isRefreshing.l(null, true)
                viewModel.refresh()
                Unit
            }
            15 -> {
                (payload as SearchViewModel).search(null)
                Unit
            }
            16 -> {
                val node = payload as h0_2
                me.a0_2.v(node.F0(), null, null, ResumableLambda(node, null, 25), 3)
                Unit
            }
            // The result of r is discarded; any caseId not listed, such as 18 or -1, skips this
            // branch and reads c from a k4_2 payload.
            17 -> {
                (payload as x1_2).r.invoke()
                Unit
            }
            else -> (payload as k4_2).c
        }
    }
}
