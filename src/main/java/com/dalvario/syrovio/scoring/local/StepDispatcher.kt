/*
 * Bundles several unrelated single-argument callbacks into one function object: the constructor
 * stores five untyped slots and a kind, and invoke casts the slots back to the types that kind
 * expects before acting on its argument. Slot order must match the kind exactly, or the casts
 * throw ClassCastException. Kind 0 runs an HTTP call and streams its body into a file, resuming
 * from a shared offset. Kinds 2 to 4 build or configure objects from the slots and the argument.
 * Any kind outside 0 to 4 falls through to the final branch, which handles an optional event.
 */
package com.dalvario.syrovio.scoring.local

import android.content.Context
import android.graphics.Paint
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import okhttp3.Call
import ui.ContextItem
import ui.ScreenItems
import ui.ScreenModel
import ui.ScreenState
import ui.StateItem
import widgets.StateSection

/**
 * Single-argument callback whose behaviour is chosen by [kind]; each kind
 * reads its own captured values from the five slots.
 */
class StepDispatcher(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * Convenience constructor for kind 3; it passes text in the third slot and context in the
     * fourth, the reverse of its parameter order, and invoke reads them back the same way.
     */
    constructor(
        state: d1.w2,
        handler: u2.b1_2,
        context: Context,
        text: String,
        model: ScreenModel,
    ) : this(state, handler, text, context, model, 3)

    /**
     * Kinds 0, 2, 3 and 4 finish with Unit, the final branch returns whether an event was found,
     * and kind 1 returns its last call's value.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val offset = first as Ref.LongRef
                val file = second as File
                val url = third as String
                val progress = fourth as ProgressReporter
                val downloader = fifth as ModelDownloader
                // execute blocks the calling thread, and use closes the response on every path,
                // including the throws below.
                val response = (arg as Call).execute()
                response.use {
                    val code = response.code
                    val append: Boolean
                    // A 206 only counts as a resume if Content-Range starts at the saved offset;
                    // with offset 1000, "bytes 1000-" passes, while any other start deletes the
                    // file so the next attempt begins from zero.
                    if (code == 206) {
                        val range = response.header("Content-Range")
                        if (range == null || !range.startsWith("bytes ${offset.element}-")) {
                            file.delete()
                            throw DownloadException(0, url, "unexpected Content-Range", true)
                        }
                        append = true
                    } else {
                        // Non-206 failures are flagged with true as the last argument only for
                        // 5xx, 408 and 429; 404, for example, gets false.
                        if (!response.isSuccessful) {
                            throw DownloadException(0, url, "HTTP $code", code >= 500 || code == 408 || code == 429)
                        }
                        append = false
                    }
                    // A full 200 response replaces the file from the beginning, so the shared
                    // offset resets and later progress counts from zero.
                    if (!append) {
                        offset.element = 0L
                    }
                    val body = response.body ?: throw DownloadException(0, url, "empty body", true)
                    FileOutputStream(file, append).use { out ->
                        val buffer = ByteArray(65536)
                        // written starts at the resumed offset, so reported progress is the total
                        // file size on disk, not the bytes received in this call.
                        var written = offset.element
                        progress.invoke(written)
                        var lastReported = written
                        body.source().inputStream().use { input ->
                            while (true) {
                                val read = input.read(buffer)
                                if (read < 0) {
                                    break
                                }
                                out.write(buffer, 0, read)
                                written += read.toLong()
                                // Report progress and re-check the network every 4 MiB.
                                if (written - lastReported >= 4194304L) {
                                    progress.invoke(written)
                                    // The Wi-Fi check only runs at the same 4 MiB steps as
                                    // progress, so up to 4 MiB more can arrive after leaving
                                    // Wi-Fi.
                                    if (!downloader.network.isOnWifi() && ModelDownloader.requiresWifi(downloader)) {
                                        throw DownloadException(0, url, "waiting for Wi-Fi", true)
                                    }
                                    lastReported = written
                                }
                            }
                        }
                        // Final report covers the tail below the 4 MiB step and also fires when
                        // the body is empty.
                        progress.invoke(written)
                    }
                }
                Unit
            }
            1 -> {
                val holder = first as e.a_2
                val registry = second as d.i
                val key = third as String
                val contract = fourth as nf.a_2
                val onResult = fifth as d1.d1_2
                holder.a = registry.c(key, contract, b6.t_2(2, onResult))
                a1.k0_2(2, holder)
            }
            2 -> {
                val cursor = first as r0.h_2
                val offsetMapping = second as j3.q_2
                val textValue = third as j3.x_2
                val layoutState = fourth as i0.u0_2
                val brush = fifth as a2.t_2?
                val scope = arg as t2.h0_2
                scope.b()
                val draw = scope.n
                val alpha = cursor.c.e()
                // Nothing is drawn at zero alpha, and the paint is left untouched.
                if (alpha != 0.0f) {
                    val selection = textValue.b
                    e3.l0_2.c
                    // Only the high 32 bits of the selection value are mapped through the offset
                    // mapping; with no layout the rectangle collapses to all zeros.
                    val transformed = offsetMapping.u((selection shr 32).toInt())
                    val layout = layoutState.d()
                    val rect = if (layout != null) {
                        layout.a.c(transformed)
                    } else {
                        z1.c_2(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    // Thickness is floored to whole pixels with a minimum of 1, so 0.6 becomes 1
                    // and 2.7 becomes 2.
                    var thickness = Math.floor(scope.g0(i0.f1_2.a).toDouble()).toFloat()
                    if (thickness < 1.0f) {
                        thickness = 1.0f
                    }
                    val half = thickness / 2
                    // The centre is clamped into [half, width minus half], where width is the
                    // float in the high 32 bits of the draw size, so the whole line stays inside
                    // the area.
                    var centerX = rect.a + half
                    val maxX = Float.fromBits((draw.d() shr 32).toInt()) - half
                    if (centerX > maxX) {
                        centerX = maxX
                    }
                    if (centerX < half) {
                        centerX = half
                    }
                    // Odd widths sit on a half pixel so the line stays crisp.
                    val lineX = if (thickness.toInt() % 2 == 1) {
                        // For thickness 1 and centre 10.8 this gives 10.5; for thickness 2 it
                        // rounds 10.8 to 11.
                        Math.floor(centerX.toDouble()).toFloat() + 0.5f
                    } else {
                        Math.rint(centerX.toDouble()).toFloat()
                    }
                    // Each point packs x into the high 32 bits and y into the low 32 as raw float
                    // bits; both points share x, so the segment is vertical from the rectangle's
                    // top to its bottom.
                    val start = (lineX.toRawBits().toLong() shl 32) or
                        (rect.b.toRawBits().toLong() and 0xffffffffL)
                    val end = (lineX.toRawBits().toLong() shl 32) or
                        (rect.d.toRawBits().toLong() and 0xffffffffL)
                    val canvas = draw.n.c
                    var paint = draw.q
                    // The paint is created once and cached on the draw scope; later calls reuse it
                    // and only reset properties that differ.
                    if (paint == null) {
                        paint = a2.e0_2.g()
                        paint.m(1)
                        draw.q = paint
                    }
                    val nativePaint: Paint = paint.a
                    // With a brush the brush applies alpha; otherwise alpha is set only when the
                    // stored 0–255 value differs.
                    if (brush != null) {
                        brush.a(alpha, draw.d(), paint)
                    } else if (nativePaint.alpha / 255.0f != alpha) {
                        paint.c(alpha)
                    }
                    if (paint.d != null) {
                        paint.f(null)
                    }
                    if (paint.b != 3) {
                        paint.d(3)
                    }
                    if (nativePaint.strokeWidth != thickness) {
                        paint.l(thickness)
                    }
                    if (nativePaint.strokeMiter != 4.0f) {
                        nativePaint.strokeMiter = 4.0f
                    }
                    if (paint.a() != 0) {
                        paint.j(0)
                    }
                    if (paint.b() != 0) {
                        paint.k(0)
                    }
                    if (paint.e != null) {
                        paint.h(null)
                    }
                    if (!nativePaint.isFilterBitmap) {
                        paint.g(1)
                    }
                    canvas.m(start, end, paint)
                }
                Unit
            }
            3 -> {
                val state = first as d1.w2
                val handler = second as u2.b1_2
                val context = fourth as Context
                val text = third as String
                val model = fifth as ScreenModel
                val scope = arg as d0.h_2
                // Items are added in a fixed order, and the notice item is added only while the
                // current state's notice is non-null, so it appears between the middle and the
                // section.
                d0.h_2.a(scope, null, ScreenItems.leading, 3)
                val stateItem = StateItem(state, 1)
                d0.h_2.a(scope, null, n1.f_2(-546013333, stateItem, true), 3)
                val contextItem = ContextItem(handler, state, context, text, 2)
                d0.h_2.a(scope, null, n1.f_2(1545516204, contextItem, true), 3)
                d0.h_2.a(scope, null, ScreenItems.middle, 3)
                if ((state.value as ScreenState).notice != null) {
                    val noticeItem = StateItem(state, 2)
                    d0.h_2.a(scope, null, n1.f_2(-828791153, noticeItem, true), 3)
                }
                val section = StateSection(state, model, 5)
                d0.h_2.a(scope, null, n1.f_2(1433607982, section, true), 3)
                d0.h_2.a(scope, null, ScreenItems.trailing, 3)
                Unit
            }
            4 -> {
                val value = first as j3.x_2
                val source = second as r0.b_2
                val options = third as j3.k_2
                val controller = fourth as a1.c_2
                val callback = fifth as (Any?) -> Any?
                val receiver = arg as r0.s_2
                // The last three receiver fields come from the source's node and are all null when
                // there is no node.
                val node = source.a
                receiver.h = value
                receiver.i = options
                receiver.c = controller
                receiver.d = callback
                receiver.e = node?.C
                receiver.f = node?.D
                receiver.g = if (node != null) t2.l.h(node, u2.i1_2.t) as u2.l2_2 else null
                Unit
            }
            else -> {
                val detector = first as y.k1_2
                val latest = second as Ref.ObjectRef<y.g1_2>
                val consumed = third as Ref.FloatRef
                val converter = fourth as y.n2_2
                val changed = fifth as Ref.BooleanRef
                val target = arg as Float
                // When no event is returned, none of the shared refs change and the branch returns
                // false.
                val event = y.k1_2.g(detector.g)
                if (event != null) {
                    val tracker = detector.e
                    val time = event.b
                    val position = event.a
                    (tracker.o as o2.d_2).a(Float.fromBits((position shr 32).toInt()), time)
                    (tracker.p as o2.d_2).a(Float.fromBits((position and 0xffffffffL).toInt()), time)
                    // The merged event replaces the stored one, and consumed is recomputed from
                    // it; changed is set from the gap between consumed and the target argument.
                    val merged = latest.element.a(event)
                    latest.element = merged
                    consumed.element = converter.i(converter.e(merged.a))
                    changed.element = !y.l1_2.a(consumed.element - target)
                }
                event != null
            }
        }
    }
}
