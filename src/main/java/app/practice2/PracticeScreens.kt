package app.practice2

import app.ui.g0_2
import app.graphics.e0_2
import app.graphics.w0
import app.graphics.x_2
import android.os.Build
import android.os.Trace
import android.util.Log
import app.ui2.d2_2
import app.ui2.h2_2
import app.ui2.j2_2
import app.ui2.j_2
import app.ui.theme.Dimensions
import app.ui.theme.Palette
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.WordTiming
import d1.j0_2
import d1.m_2
import d1.s_2
import app.ui3.v_2
import fonts.k_2
import app.playbilling.t_2
import t1.q_2
import ve.h0_2
import w.n_2
import app.practice.ui2.WordSelection
import app.practice.ui2.r0_2
import app.practice.ui2.u0_2
import x1.h_2
import z0.d1_2
import z0.e5_2
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.security.GeneralSecurityException

/**
 * Shared state for the whole process: lazily built icons and reflected trace handles, all null
 * until first use.
 */
object PracticeScreens {

    @JvmField
    var volumeUpIconCache: g2.f_2? = null

    @JvmField
    var otherIconCache: g2.f_2? = null

    @JvmField
    var anotherIconCache: g2.f_2? = null

    @JvmField
    var extraIconCache: g2.f_2? = null

    @JvmField
    var starIconCache: g2.f_2? = null

    @JvmField
    var spareIconCache: g2.f_2? = null

    const val ZERO = 0

    /**
     * Loaded together with isTagEnabledMethod below API 29. It stays 0 until that lookup succeeds.
     */
    @JvmField
    var traceTagApp: Long = 0

    @JvmField
    var isTagEnabledMethod: Method? = null

    @JvmField
    var otherReflectedMethod: Method? = null

    @JvmField
    var anotherReflectedMethod: Method? = null

    // Bordered, clickable row of an icon and a label.
    @JvmStatic
    fun ActionButton(
        label: String,
        icon: g2.f_2,
        modifier: q_2,
        onClick: ce.a_2,
        composer: j0_2,
        changed: Int,
    ) {
        composer.Y(-1078932039)
        var dirty: Int
        // Each parameter owns a slot in dirty: label 0x6, icon 0x30, modifier 0x180, onClick
        // 0xc00. A slot the caller left at 0 is filled by comparing. It gets the higher bit when
        // the value changed (4 for label) and the lower bit (2) when it did not.
        if ((changed and 6) == 0) {
            dirty = (if (composer.f(label)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.f(icon)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.f(modifier)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.h(onClick)) 2048 else 1024)
        }
        // The body is skipped only when every slot reads "unchanged" (dirty & 0x493 == 0x492) and
        // composer.A() also returns true. Otherwise the whole button is emitted again.
        if ((dirty and 0x493) == 1170 && composer.A()) {
            composer.R()
        } else {
            val sized = j2_2.e(modifier, 64f)
            val cornerRadius = Dimensions.f
            val btnMod = n_2.j(
                n_2.f(
                    n_2.e(h_2.b(sized, h0.f_2.b(cornerRadius)), x_2.b(0.6f, x_2.c), e0_2.b),
                    1f,
                    Palette.R,
                    h0.f_2.b(cornerRadius),
                ),
                false,
                null,
                onClick,
                15,
            )
            val rowPolicy = b0.x_2.a(b0.h_2(6f, false, a6.b_2(2)), t1.b_2.A, composer, 54)
            val compositeKey = composer.T.hashCode()
            val locals = composer.l()
            val materialized = t1.a_2.c(composer, btnMod)
            val factory = t2.g_2.b
            composer.a0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.k0()
            }
            s_2.C(t2.g_2.f, composer, rowPolicy)
            s_2.C(t2.g_2.e, composer, locals)
            s_2.C(t2.g_2.g, composer, compositeKey)
            s_2.y(composer, t2.g_2.h)
            s_2.C(t2.g_2.d, composer, materialized)
            val contentColor = Palette.x
            // Shifting right by 3 moves the icon's bits (0x30) into the first slot (0x6) of this
            // call. 0x1b0 sets the remaining slots' bits directly.
            d1_2.b(icon, null, j2_2.j(t1.n_2.n, 18f), contentColor, composer, ((dirty shr 3) and 0xe) or 0x1b0, 0)
            e5_2.b(
                label, null, contentColor, p8.f_2.c0(12), null, k_2.r, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, (dirty and 0xe) or 0x186000, 0, 262058,
            )
            composer.p(true)
        }
        val scope = composer.r()
        if (scope != null) {
            // The restart lambda gets the original changed, not dirty, so the next run fills the
            // slots afresh.
            scope.d = g0_2(label, icon, modifier, onClick, changed, 9)
        }
    }

    @JvmStatic
    fun HighlightedWordTimings(
        timings: List<WordTiming>,
        timingMs: Int,
        modifier: q_2,
        rtl: Boolean,
        karaoke: Boolean,
        fontSize: Long,
        tint: Int?,
        onWordLongClick: ce.e_2?,
        onWordClick: ce.e_2?,
        composer: j0_2,
        changed: Int,
        defaults: Int,
    ) {
        composer.Y(-2057956792)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.h(timings)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.d(timingMs)) 32 else 16)
        }
        dirty = dirty or 0x180
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.g(rtl)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.g(karaoke)) 16384 else 8192)
        }
        // The defaults bits mark omitted arguments: 0x20 fontSize, 0x80 tint, 0x100
        // onWordLongClick, 0x200 onWordClick. An omitted argument's slot is set without comparing.
        val fontSizeDefault = defaults and 0x20
        if (fontSizeDefault != 0) {
            dirty = dirty or 0x30000
        } else if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (composer.e(fontSize)) 131072 else 65536)
        }
        dirty = dirty or 0x180000
        val tintDefault = defaults and 0x80
        var currentTint = tint
        if (tintDefault != 0) {
            dirty = dirty or 0xc00000
        } else if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (composer.f(tint)) 8388608 else 4194304)
        }
        val longClickDefault = defaults and 0x100
        var currentLongClick = onWordLongClick
        if (longClickDefault != 0) {
            dirty = dirty or 0x6000000
        } else if ((changed and 0x6000000) == 0) {
            dirty = dirty or (if (composer.h(onWordLongClick)) 67108864 else 33554432)
        }
        val clickDefault = defaults and 0x200
        if (clickDefault != 0) {
            dirty = dirty or 0x30000000
        } else if ((changed and 0x30000000) == 0) {
            dirty = dirty or (if (composer.h(onWordClick)) 536870912 else 268435456)
        }
        var currentFontSize = fontSize
        var currentClick: ce.e_2?
        val currentModifier: q_2
        if ((dirty and 0x12492493) != 306783378 || !composer.A()) {
            // Defaults are applied only when the body runs. An omitted fontSize becomes
            // p8.f_2.c0(15), and an omitted tint or callback becomes null.
            if (fontSizeDefault != 0) {
                currentFontSize = p8.f_2.c0(15)
            }
            currentClick = null
            if (tintDefault != 0) {
                currentTint = null
            }
            if (longClickDefault != 0) {
                currentLongClick = null
            }
            if (clickDefault == 0) {
                currentClick = onWordClick
            }
            // Looks for the word active at timingMs; the result is not used.
            for (timing in timings) {
                if (timingMs >= timing.startMs && timingMs < timing.endMs) {
                    break
                }
            }
            // Both runners are created on the first composition and stored with composer.h0. Later
            // passes read them back, so the same instances reach u0_2 each time.
            composer.W(-854450993)
            var progressValue = composer.L()
            val empty = m_2.a
            if (progressValue === empty) {
                progressValue = t_2()
                composer.h0(progressValue)
            }
            val wordProgressRunner = progressValue as t_2
            var colorValue = v_2.i(-854448752, composer, false)
            if (colorValue === empty) {
                colorValue = t_2()
                composer.h0(colorValue)
            }
            val wordColorRunner = colorValue as t_2
            composer.p(false)
            composer.W(-854446950)
            composer.p(false)
            val modifierCompanion = t1.n_2.n
            val fillWidth = j2_2.d(modifierCompanion, 1f)
            b0.d_2.c(
                fillWidth,
                j_2.g(if (rtl) 4f else 0f),
                j_2.g(6f),
                null,
                0,
                0,
                n1.k_2.d(
                    2130762989,
                    u0_2(
                        timings, timingMs, karaoke, currentTint, currentLongClick, currentClick,
                        wordProgressRunner, wordColorRunner, currentFontSize,
                    ),
                    composer,
                ),
                composer,
                1573248,
                56,
            )
            currentModifier = modifierCompanion
        } else {
            composer.R()
            currentClick = onWordClick
            currentModifier = modifier
        }
        val scope = composer.r()
        if (scope != null) {
            // The restart lambda receives the resolved values together with the original changed
            // and defaults, so omitted arguments resolve the same way on the next run.
            scope.d = r0_2(
                timings, timingMs, currentModifier, rtl, karaoke, currentFontSize, currentTint,
                currentLongClick, currentClick, changed, defaults,
            )
        }
    }

    @JvmStatic
    fun WordPracticeContent(
        wordSelection: WordSelection,
        dialect: String,
        heardWellToManyTimes: Boolean,
        onDefine: ce.a_2,
        onPronounce: ce.a_2,
        onPractice: ce.a_2,
        onHearClip: ce.a_2,
        onClose: ce.a_2,
        scrollModifier: q_2,
        composer: j0_2,
        changed: Int,
    ) {
        composer.Y(813446196)
        // Every argument through onHearClip is compared on each call, whatever changed says.
        // 0x6000000 sets the scrollModifier slot without comparing.
        val dirty = changed or (if (composer.f(wordSelection)) 4 else 2) or (if (composer.f(dialect)) 32 else 16) or
            (if (composer.g(heardWellToManyTimes)) 256 else 128) or (if (composer.h(onDefine)) 2048 else 1024) or
            (if (composer.h(onPronounce)) 16384 else 8192) or (if (composer.h(onPractice)) 131072 else 65536) or
            (if (composer.h(onHearClip)) 1048576 else 524288) or 0x6000000
        val currentModifier: q_2
        if ((0x2492493 and dirty) == 38347922 && composer.A()) {
            composer.R()
            currentModifier = scrollModifier
        } else {
            val modifierCompanion = t1.n_2.n
            val widthLimited = j2_2.n(modifierCompanion, 240f)
            val padding = 14f
            val corner = 12f
            val cardShape = h0.f_2.b(corner)
            val white = x_2.b
            val shadowed = h_2.b(
                h_2.j(widthLimited, padding, cardShape, x_2.b(0.18f, white), x_2.b(0.18f, white), 4),
                h0.f_2.b(corner),
            )
            val cardColor = Palette.Q
            val rectangle = e0_2.b
            val filled = n_2.e(shadowed, cardColor, rectangle)
            val borderWidth = 1f
            val borderColor = Palette.R
            val cardModifier = b0.d_2.A(n_2.f(filled, borderWidth, borderColor, h0.f_2.b(corner)), padding)
            val columnPolicy = b0.x_2.a(j_2.g(corner), t1.b_2.z, composer, 6)
            val columnKey = composer.T.hashCode()
            val columnLocals = composer.l()
            val columnModifier = t1.a_2.c(composer, cardModifier)
            val factory = t2.g_2.b
            composer.a0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.k0()
            }
            val setMeasurePolicy = t2.g_2.f
            s_2.C(setMeasurePolicy, composer, columnPolicy)
            val setLocals = t2.g_2.e
            s_2.C(setLocals, composer, columnLocals)
            val setCompositeKey = t2.g_2.g
            s_2.C(setCompositeKey, composer, columnKey)
            val setKeyHash = t2.g_2.h
            s_2.y(composer, setKeyHash)
            val setModifier = t2.g_2.d
            s_2.C(setModifier, composer, columnModifier)

            val centerVertically = t1.b_2.x
            val headerPolicy = d2_2.a(j_2.a, centerVertically, composer, 48)
            val headerKey = composer.T.hashCode()
            val headerLocals = composer.l()
            val headerModifier = t1.a_2.c(composer, modifierCompanion)
            composer.a0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.k0()
            }
            s_2.C(setMeasurePolicy, composer, headerPolicy)
            s_2.C(setLocals, composer, headerLocals)
            t7.b_2.h(headerKey, composer, setCompositeKey, composer, setKeyHash)
            s_2.C(setModifier, composer, headerModifier)

            // Word
            val word = wordSelection.c
            val wordSize = p8.f_2.b0(17.5)
            val semiBold = k_2.s
            val textColor = Palette.x
            val rowScope = h2_2.a
            e5_2.b(
                word, rowScope.a(modifierCompanion), textColor, wordSize, null, semiBold, null, 0L, null, null, 0L,
                0, false, 1, 0, null, null, composer, 1597440, 24576, 245672,
            )

            val closeModifier = n_2.j(h_2.b(j2_2.j(modifierCompanion, 28f), h0.f_2.a()), false, null, onClose, 15)
            val boxPolicy = b0.q_2.d(t1.b_2.r, false)
            val closeKey = composer.T.hashCode()
            val closeLocals = composer.l()
            val closeMaterialized = t1.a_2.c(composer, closeModifier)
            composer.a0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.k0()
            }
            s_2.C(setMeasurePolicy, composer, boxPolicy)
            s_2.C(setLocals, composer, closeLocals)
            t7.b_2.h(closeKey, composer, setCompositeKey, composer, setKeyHash)
            s_2.C(setModifier, composer, closeMaterialized)
            val closeIcon = f_2.g()
            val closeLabel = c_2.o(R.string.practice_action_close, composer)
            val secondaryColor = Palette.z
            val iconSize = 16f
            d1_2.b(closeIcon, closeLabel, j2_2.j(modifierCompanion, iconSize), secondaryColor, composer, 384, 0)
            // Every composer.a0() is closed by a composer.p(true), innermost first. These two
            // close the close-button box and then the header row.
            composer.p(true)
            composer.p(true)

            val actionSpacing = 8f
            val actionsPolicy = d2_2.a(j_2.g(actionSpacing), t1.b_2.w, composer, 6)
            val actionsKey = composer.T.hashCode()
            val actionsLocals = composer.l()
            val actionsModifier = t1.a_2.c(composer, modifierCompanion)
            composer.a0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.k0()
            }
            s_2.C(setMeasurePolicy, composer, actionsPolicy)
            s_2.C(setLocals, composer, actionsLocals)
            t7.b_2.h(actionsKey, composer, setCompositeKey, composer, setKeyHash)
            s_2.C(setModifier, composer, actionsModifier)
            val defineLabel = c_2.o(R.string.practice_word_define, composer)
            // Builds and caches the Filled.MenuBook icon on first use.
            var menuBookIcon = e_2.d
            if (menuBookIcon == null) {
                val builder = g2.e_2("Filled.MenuBook", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val outlineFill = w0(white)
                val outline = g2.g_2()
                outline.h(21.0f, 5.0f)
                outline.c(-1.11f, -0.35f, -2.33f, -0.5f, -3.5f, -0.5f)
                outline.c(-1.95f, 0.0f, -4.05f, 0.4f, -5.5f, 1.5f)
                outline.c(-1.45f, -1.1f, -3.55f, -1.5f, -5.5f, -1.5f)
                outline.i(2.45f, 4.9f, 1.0f, 6.0f)
                outline.l(14.65f)
                outline.c(0.0f, 0.25f, 0.25f, 0.5f, 0.5f, 0.5f)
                outline.c(0.1f, 0.0f, 0.15f, -0.05f, 0.25f, -0.05f)
                outline.b(3.1f, 20.45f, 5.05f, 20.0f, 6.5f, 20.0f)
                outline.c(1.95f, 0.0f, 4.05f, 0.4f, 5.5f, 1.5f)
                outline.c(1.35f, -0.85f, 3.8f, -1.5f, 5.5f, -1.5f)
                outline.c(1.65f, 0.0f, 3.35f, 0.3f, 4.75f, 1.05f)
                outline.c(0.1f, 0.05f, 0.15f, 0.05f, 0.25f, 0.05f)
                outline.c(0.25f, 0.0f, 0.5f, -0.25f, 0.5f, -0.5f)
                outline.k(6.0f)
                outline.b(22.4f, 5.55f, 21.75f, 5.25f, 21.0f, 5.0f)
                outline.a()
                outline.h(21.0f, 18.5f)
                outline.c(-1.1f, -0.35f, -2.3f, -0.5f, -3.5f, -0.5f)
                outline.c(-1.7f, 0.0f, -4.15f, 0.65f, -5.5f, 1.5f)
                outline.k(8.0f)
                outline.c(1.35f, -0.85f, 3.8f, -1.5f, 5.5f, -1.5f)
                outline.c(1.2f, 0.0f, 2.4f, 0.15f, 3.5f, 0.5f)
                outline.k(18.5f)
                outline.a()
                g2.e_2.a(builder, outline.a, outlineFill)
                val closePath = g2.k_2.c
                val firstLineFill = w0(white)
                val firstLine = arrayListOf(
                    g2.o_2(17.5f, 10.5f),
                    g2.t_2(0.88f, 0.0f, 1.73f, 0.09f, 2.5f, 0.26f),
                    g2.b0_2(9.24f),
                    g2.l(19.21f, 9.09f, 18.36f, 9.0f, 17.5f, 9.0f),
                    g2.t_2(-1.7f, 0.0f, -3.24f, 0.29f, -4.5f, 0.83f),
                    g2.a0_2(1.66f),
                    g2.l(14.13f, 10.85f, 15.7f, 10.5f, 17.5f, 10.5f),
                    closePath,
                )
                g2.e_2.a(builder, firstLine, firstLineFill)
                val secondLineFill = w0(white)
                val secondLine = arrayListOf(
                    g2.o_2(13.0f, 12.49f),
                    g2.a0_2(1.66f),
                    g2.t_2(1.13f, -0.64f, 2.7f, -0.99f, 4.5f, -0.99f),
                    g2.t_2(0.88f, 0.0f, 1.73f, 0.09f, 2.5f, 0.26f),
                    g2.b0_2(11.9f),
                    g2.t_2(-0.79f, -0.15f, -1.64f, -0.24f, -2.5f, -0.24f),
                    g2.l(15.8f, 11.66f, 14.26f, 11.96f, 13.0f, 12.49f),
                    closePath,
                )
                g2.e_2.a(builder, secondLine, secondLineFill)
                val thirdLineFill = w0(white)
                val thirdLine = arrayListOf(
                    g2.o_2(17.5f, 14.33f),
                    g2.t_2(-1.7f, 0.0f, -3.24f, 0.29f, -4.5f, 0.83f),
                    g2.a0_2(1.66f),
                    g2.t_2(1.13f, -0.64f, 2.7f, -0.99f, 4.5f, -0.99f),
                    g2.t_2(0.88f, 0.0f, 1.73f, 0.09f, 2.5f, 0.26f),
                    g2.a0_2(-1.52f),
                    g2.l(19.21f, 14.41f, 18.36f, 14.33f, 17.5f, 14.33f),
                    closePath,
                )
                g2.e_2.a(builder, thirdLine, thirdLineFill)
                menuBookIcon = builder.b()
                e_2.d = menuBookIcon
            }
            // Each callback owns bits 10–12 of dirty, and ActionButton reads that slot for
            // onClick. onDefine already sits there, so masking with 0x1c00 is all it needs.
            ActionButton(defineLabel, menuBookIcon, rowScope.a(modifierCompanion), onDefine, composer, dirty and 0x1c00)
            // onPronounce's change bits sit at 13–15, so shifting right by 3 moves them into
            // ActionButton's onClick slot. The other slots stay 0, so ActionButton compares those
            // arguments itself.
            ActionButton(
                c_2.o(R.string.practice_word_pronounce, composer), volumeUpIcon(), rowScope.a(modifierCompanion),
                onPronounce, composer, (dirty shr 3) and 0x1c00,
            )
            // onPractice's bits sit at 16–18 and need a shift of 6 to reach the same slot.
            ActionButton(
                c_2.o(R.string.practice_word_practice, composer), f_2.j(), rowScope.a(modifierCompanion),
                onPractice, composer, (dirty shr 6) and 0x1c00,
            )
            // Closes the row of three action buttons.
            composer.p(true)

            e5_2.b(
                c_2.p(R.string.practice_word_model_voice, arrayOf<Any>(dialect), composer), null, secondaryColor,
                p8.f_2.c0(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0,
                262122,
            )
            // Each branch opens its own W group with a distinct key and closes it with p(false).
            if (heardWellToManyTimes) {
                composer.W(-610646906)
                val clipSized = j2_2.e(j2_2.d(modifierCompanion, 1f), 44f)
                val clipCorner = Dimensions.f
                val clipModifier = n_2.j(
                    n_2.f(
                        n_2.e(h_2.b(clipSized, h0.f_2.b(clipCorner)), x_2.b(0.6f, x_2.c), rectangle),
                        borderWidth,
                        borderColor,
                        h0.f_2.b(clipCorner),
                    ),
                    false,
                    null,
                    onHearClip,
                    15,
                )
                val clipPolicy = d2_2.a(j_2.h(actionSpacing), centerVertically, composer, 54)
                val clipKey = composer.T.hashCode()
                val clipLocals = composer.l()
                val clipMaterialized = t1.a_2.c(composer, clipModifier)
                composer.a0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.k0()
                }
                s_2.C(setMeasurePolicy, composer, clipPolicy)
                s_2.C(setLocals, composer, clipLocals)
                t7.b_2.h(clipKey, composer, setCompositeKey, composer, setKeyHash)
                s_2.C(setModifier, composer, clipMaterialized)
                d1_2.b(a_2.p(), null, j2_2.j(modifierCompanion, iconSize), textColor, composer, 432, 0)
                e5_2.b(
                    c_2.o(R.string.practice_word_hear_in_clip, composer), null, textColor, p8.f_2.c0(13), null,
                    k_2.r, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 262058,
                )
                // Closes the clip row; the p(false) below closes its W group.
                composer.p(true)
                composer.p(false)
            } else {
                composer.W(-609799490)
                e5_2.b(
                    c_2.o(R.string.practice_word_clip_unavailable, composer), null, secondaryColor, p8.f_2.c0(11),
                    i3.i(1), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262090,
                )
                composer.p(false)
            }
            // Closes the card column opened at the top of the body.
            composer.p(true)
            currentModifier = modifierCompanion
        }
        val scope = composer.r()
        if (scope != null) {
            scope.d = d0.b_2(
                wordSelection, dialect, heardWellToManyTimes, onDefine, onPronounce, onPractice, onHearClip, onClose,
                currentModifier, changed,
            )
        }
    }

    // True when the position lies inside the attached node's bounds in root coordinates.
    @JvmStatic
    fun isWithinBounds(node: w1.f_2, position: Long): Boolean {
        // If either check fails, the result is false and no coordinates are read.
        if (node.n.A) {
            val coordinator = t2.l.x(node).S.c
            if (coordinator.e0.A) {
                val origin = coordinator.W(0L)
                // position and origin are packed Longs: the high 32 bits hold x and the low 32
                // bits hold y, each as raw float bits.
                val left = Float.fromBits((origin shr 32).toInt())
                val top = Float.fromBits((origin and 0xffffffffL).toInt())
                // node.D packs width in the high 32 bits and height in the low 32 bits as plain
                // integers, not float bits. They are read with toInt() and added to the float
                // origin.
                val size = node.D
                val bottom = (size and 0xffffffffL).toInt() + top
                val x = Float.fromBits((position shr 32).toInt())
                // Both edges are inclusive, so a point exactly on the right or bottom edge counts
                // as inside.
                if (left <= x && x <= (size shr 32).toInt() + left) {
                    val y = Float.fromBits((position and 0xffffffffL).toInt())
                    if (top <= y && y <= bottom) {
                        return true
                    }
                }
            }
        }
        return false
    }

    @JvmStatic
    fun collectInteractionAsState(source: z.i, composer: j0_2, changed: Int): d1.d1_2 {
        var stateValue = composer.L()
        val empty = m_2.a
        if (stateValue === empty) {
            stateValue = s_2.v(false)
            composer.h0(stateValue)
        }
        val state = stateValue as d1.d1_2
        // If the slot in changed is 4, the effect is rebuilt outright. If it is 2 or 6, no
        // comparison is made. If it is 0, composer.f(source) decides. Without a rebuild, the
        // effect would still hold the previous source.
        val sourceChanged = ((changed and 0xe) xor 6) > 4 && composer.f(source) || (changed and 6) == 4
        var effect = composer.L()
        if (sourceChanged || effect === empty) {
            effect = r0.m_2(source, state, null, 26)
            composer.h0(effect)
        }
        s_2.f(effect as ce.e_2, composer, source)
        return state
    }

    @JvmStatic
    @Throws(GeneralSecurityException::class)
    fun concat(vararg arrays: ByteArray): ByteArray {
        var total = 0
        for (array in arrays) {
            // The check uses a subtraction so it cannot overflow itself. For example, with total =
            // Int.MAX_VALUE - 5, a 6-byte array throws instead of wrapping total negative.
            if (total > Int.MAX_VALUE - array.size) {
                throw GeneralSecurityException("exceeded size limit")
            }
            total += array.size
        }
        val result = ByteArray(total)
        var offset = 0
        for (array in arrays) {
            System.arraycopy(array, 0, result, offset, array.size)
            offset += array.size
        }
        return result
    }

    @JvmStatic
    fun tlsVersionForJavaName(javaName: String): h0_2 {
        // Keys are the Java protocol names, and "TLSv1" maps to TLS 1.0. Any name not listed
        // throws.
        when (javaName) {
            "TLSv1.3" -> return h0_2.TLS_1_3
            "TLSv1.2" -> return h0_2.TLS_1_2
            "TLSv1.1" -> return h0_2.TLS_1_1
            "TLSv1" -> return h0_2.TLS_1_0
            "SSLv3" -> return h0_2.SSL_3_0
        }
        throw IllegalArgumentException("Unexpected TLS version: $javaName")
    }

    @JvmStatic
    fun starIcon(): g2.f_2 {
        // The icon is built on the first call and stored in starIconCache. Later calls return that
        // same instance.
        val cached = starIconCache
        if (cached != null) {
            return cached
        }
        val builder = g2.e_2("Filled.Star", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val fill = w0(x_2.b)
        val path = g2.g_2()
        path.h(12.0f, 17.27f)
        path.f(18.18f, 21.0f)
        path.g(-1.64f, -7.03f)
        path.f(22.0f, 9.24f)
        path.g(-7.19f, -0.61f)
        path.f(12.0f, 2.0f)
        path.f(9.19f, 8.63f)
        path.f(2.0f, 9.24f)
        path.g(5.46f, 4.73f)
        path.f(5.82f, 21.0f)
        path.a()
        g2.e_2.a(builder, path.a, fill)
        val icon = builder.b()
        starIconCache = icon
        return icon
    }

    @JvmStatic
    fun volumeUpIcon(): g2.f_2 {
        // This uses the same lazy caching as starIcon, with volumeUpIconCache.
        val cached = volumeUpIconCache
        if (cached != null) {
            return cached
        }
        val builder = g2.e_2("AutoMirrored.Filled.VolumeUp", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
        val fill = w0(x_2.b)
        val path = g2.g_2()
        path.h(3.0f, 9.0f)
        path.l(6.0f)
        path.e(4.0f)
        path.g(5.0f, 5.0f)
        path.f(12.0f, 4.0f)
        path.f(7.0f, 9.0f)
        path.f(3.0f, 9.0f)
        path.a()
        // Wave 1
        path.h(16.5f, 12.0f)
        path.c(0.0f, -1.77f, -1.02f, -3.29f, -2.5f, -4.03f)
        path.l(8.05f)
        path.c(1.48f, -0.73f, 2.5f, -2.25f, 2.5f, -4.02f)
        path.a()
        // Wave 2
        path.h(14.0f, 3.23f)
        path.l(2.06f)
        path.c(2.89f, 0.86f, 5.0f, 3.54f, 5.0f, 6.71f)
        path.j(-2.11f, 5.85f, -5.0f, 6.71f)
        path.l(2.06f)
        path.c(4.01f, -0.91f, 7.0f, -4.49f, 7.0f, -8.77f)
        path.j(-2.99f, -7.86f, -7.0f, -8.77f)
        path.a()
        g2.e_2.a(builder, path.a, fill)
        val icon = builder.b()
        volumeUpIconCache = icon
        return icon
    }

    @JvmStatic
    fun handleReflectionException(methodName: String, exception: Exception) {
        // An exception thrown by the invoked method arrives wrapped. A RuntimeException cause is
        // rethrown unchanged, and any other cause is wrapped in a new RuntimeException. All other
        // reflection failures are only logged at verbose level.
        if (exception is InvocationTargetException) {
            val cause = exception.cause
            if (cause is RuntimeException) {
                throw cause
            }
            throw RuntimeException(cause)
        }
        Log.v("Trace", "Unable to call $methodName via reflection", exception)
    }

    @JvmStatic
    fun isTraceEnabled(): Boolean {
        // From API 29 on, the reflective path below is never taken.
        if (Build.VERSION.SDK_INT >= 29) {
            return y7.a_2.c()
        }
        try {
            // Field and method are looked up once. The tag is stored before the method, so a
            // non-null isTagEnabledMethod means traceTagApp is loaded. If either lookup throws,
            // the method stays null and the next call tries again.
            if (isTagEnabledMethod == null) {
                traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
            }
            return isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
        } catch (e: Exception) {
            handleReflectionException("isTagEnabled", e)
            return false
        }
    }

    @JvmStatic
    fun truncateLabel(label: String): String {
        // Labels of 127 chars or fewer come back unchanged. A 200-char label keeps only its first
        // 127.
        if (label.length <= 127) {
            return label
        }
        return label.substring(0, 127)
    }

    @JvmStatic
    fun xorBuffers(output: ByteBuffer, x: ByteBuffer, y: ByteBuffer, length: Int) {
        // All three buffers are checked before any byte is read or written, so a rejected call
        // leaves every position untouched. A successful call advances x, y and output by length
        // each.
        if (length < 0 || x.remaining() < length || y.remaining() < length || output.remaining() < length) {
            throw IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
        }
        for (index in 0 until length) {
            output.put((x.get().toInt() xor y.get().toInt()).toByte())
        }
    }

    @JvmStatic
    fun xorRange(xOffset: Int, yOffset: Int, length: Int, x: ByteArray, y: ByteArray): ByteArray {
        // The check is written as size - length < offset rather than offset + length > size, so a
        // large offset cannot overflow the sum. With x.size 10 and length 4, xOffset 6 covers
        // indices 6..9 and passes, while 7 throws.
        if (length < 0 || x.size - length < xOffset || y.size - length < yOffset) {
            throw IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
        }
        val result = ByteArray(length)
        // Result index 0 pairs x[xOffset] with y[yOffset]. The inputs are only read.
        for (index in 0 until length) {
            result[index] = (x[index + xOffset].toInt() xor y[index + yOffset].toInt()).toByte()
        }
        return result
    }

    @JvmStatic
    fun xor(x: ByteArray, y: ByteArray): ByteArray {
        // The lengths must be equal. The result is a new array of that same length.
        if (x.size != y.size) {
            throw IllegalArgumentException("The lengths of x and y should match.")
        }
        return xorRange(0, 0, x.size, x, y)
    }
}
