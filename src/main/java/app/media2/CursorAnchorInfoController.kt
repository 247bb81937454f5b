/*
 * Builds a CursorAnchorInfo for the input method from a cached text layout snapshot and sends it
 * through the InputMethodManager that ViewAdapter supplies. Callers fill the nullable layout
 * fields and the include flags. updateCursorAnchorInfo2 then returns early unless the IME is
 * active for the view and all five layout fields are set. It composes a matrix from
 * topWindowController's layout coordinates and the inner bounds. It then adds the selection, the
 * insertion marker, composing character bounds, editor bounds and visible lines, as the flags and
 * SDK level allow. The builder and matrix objects are fields reused across calls.
 */
package app.media2

import android.graphics.Matrix
import android.os.Build
import android.view.View
import android.view.inputmethod.CursorAnchorInfo
import app.ui.k1_2
import app.graphics.e0_2
import e3.d0_2
import e3.j0_2
import e3.l0_2
import app.ui.compose2.i0_2
import j3.q_2
import j3.x_2
import p3.j_2
import ui.compose.w_2

/**
 * Holds the inputs between updates: topWindowController supplies layout coordinates through
 * layoutState.E, and viewAdapter supplies the view and its InputMethodManager.
 */
class CursorAnchorInfoController(
  @JvmField val topWindowController: ScoredResult,
  @JvmField val viewAdapter: ViewAdapter
) {
  @JvmField val lock = Any()

  /**
   * Snapshot inputs: this field and textLayout, textLayoutState, cursorRect and innerBounds must
   * all be non-null for an update to be sent.
   */
  @JvmField var textLayoutResult: x_2? = null
  /**
   * Include flags choose which optional sections updateCursorAnchorInfo2 adds; composing text and
   * its character bounds are gated by includeComposingBounds.
   */
  @JvmField var includeInsertionMarker: Boolean = false
  @JvmField var includeCharacterBounds: Boolean = false
  @JvmField var includeEditorBounds: Boolean = false
  @JvmField var includeVisibleLines: Boolean = false
  /**
   * Set to false only after a completed send; every early return leaves it as it was.
   */
  @JvmField var anchorInfoPending: Boolean = false
  @JvmField var includeComposingBounds: Boolean = false
  @JvmField var textLayout: q_2? = null
  @JvmField var textLayoutState: j0_2? = null
  @JvmField var cursorRect: z1.c_2? = null
  @JvmField var innerBounds: z1.c_2? = null

  /**
   * Reused on each update rather than allocated; infoBuilder.reset() runs before anything is
   * added, so no earlier values carry over.
   */
  @JvmField val infoBuilder = CursorAnchorInfo.Builder()
  /**
   * Scratch values prepared by a2.j0_2.d, filled from the layout coordinates, offset by
   * innerBounds, then copied into matrix by e0_2.v.
   */
  @JvmField val matrixValues = a2.j0_2.a()
  @JvmField val matrix = Matrix()

    fun updateCursorAnchorInfo2() {
      val inputMethodManager = viewAdapter.getInputMethodManager()
      val view = viewAdapter.delegate as View

      if (!inputMethodManager.isActive(view)) {
        // No need to send value updates if the IME isn't even active.
        return
      }

      // Snapshot the fields so that smart casts apply.
      val layoutResult = textLayoutResult
      val textLayout = textLayout
      val textLayoutState = textLayoutState
      val cursorRect = cursorRect
      val innerBounds = innerBounds

      // Bail early before doing any work.
      if (layoutResult == null || textLayout == null || textLayoutState == null ||
        cursorRect == null || innerBounds == null
      ) {
        return
      }

      // Build the matrix mapping the inner text field bounds to window coordinates.
      val matrixValues = this.matrixValues
      a2.j0_2.d(matrixValues)
      // The coordinates contribute only when present and n() returns true; otherwise matrixValues
      // keeps what a2.j0_2.d left, and only the innerBounds offset applies.
      var coordinates = topWindowController.layoutState.E.value as w_2?
      if (coordinates != null) {
        if (!coordinates.n()) {
          coordinates = null
        }
        if (coordinates != null) {
          coordinates.p(matrixValues)
        }
      }
      // Offsets by the negated top-left of innerBounds; for example, innerBounds at (16, 40)
      // passes -16 and -40.
      a2.j0_2.f(matrixValues, -innerBounds.a, -innerBounds.b)
      val matrix = this.matrix
      e0_2.v(matrix, matrixValues)

      val selection = layoutResult.b
      val textLayoutValue = textLayout
      val textLayoutStateValue = textLayoutState
      val lines = textLayoutStateValue.b
      val cursorRectValue = cursorRect
      val visibleBottom = cursorRectValue.d
      val visibleTop = cursorRectValue.b
      val innerTextFieldBounds = innerBounds
      val shouldIncludeCharacterBounds = includeCharacterBounds
      val shouldIncludeComposingBounds = includeComposingBounds
      val shouldIncludeEditorBounds = includeEditorBounds
      val shouldIncludeVisibleLineBounds = includeVisibleLines

      infoBuilder.reset()
      infoBuilder.setMatrix(matrix)

      val composition = layoutResult.c

      // The range endpoints come from l0_2.f and l0_2.e on the selection and are set before any
      // optional section.
      val selectionStart = l0_2.f(selection)
      val selectionEnd = l0_2.e(selection)
      infoBuilder.setSelectionRange(selectionStart, selectionEnd)

      // Skipped when selectionStart is negative; the offset is mapped through textLayout.u before
      // its bounds are looked up.
      if (includeInsertionMarker && selectionStart >= 0) {
        // Insertion marker, i.e. the collapsed cursor, i.e. the blinking cursor.
        val cursorOffset = textLayoutValue.u(selectionStart)
        val cursorBounds = textLayoutStateValue.c(cursorOffset)
        // The x position is clamped by i0_2.C between 0 and the upper 32 bits of
        // textLayoutStateValue.c.
        val cursorHorizontalPosition =
          i0_2.C(cursorBounds.a, 0f, (textLayoutStateValue.c shr 32).toInt().toFloat())

        var flags = 0

        val isStartInBound = ItemAction.containsPoint(cursorRectValue, cursorHorizontalPosition, cursorBounds.b)
        val isEndInBound = ItemAction.containsPoint(cursorRectValue, cursorHorizontalPosition, cursorBounds.d)
        val isRtlCharacter = textLayoutStateValue.a(cursorOffset) == j_2.Rtl

        // Visible if either the top or the bottom point lies inside cursorRect, and invisible if
        // either lies outside; with one point in and one out, both flags are set.
        if (isStartInBound || isEndInBound) flags = flags or CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION
        if (!isStartInBound || !isEndInBound) flags = flags or CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION
        if (isRtlCharacter) flags = flags or CursorAnchorInfo.FLAG_IS_RTL

        // The bottom of the cursor bounds serves as both the line bottom and the baseline.
        infoBuilder.setInsertionMarkerLocation(
          /* horizontalPosition= */cursorHorizontalPosition,
          /* lineTop= */cursorBounds.b,
          /* lineBottom= */
          cursorBounds.d,
          /* baseline= */cursorBounds.d,
          /* flags= */
          flags
        )
      }

      if (shouldIncludeComposingBounds) {
        // composition may be null
        val compositionStart = composition?.let { l0_2.f(it.a) } ?: -1
        val compositionEnd = composition?.let { l0_2.e(it.a) } ?: -1

        // Requires 0 <= start < end, so a missing or empty composition, for example (-1, -1) or
        // (5, 5), adds no composing text or character bounds.
        if (compositionStart in 0..<compositionEnd) {
          infoBuilder.setComposingText(
              compositionStart,
              layoutResult.a.o.subSequence(compositionStart, compositionEnd)
            )
          val startOffset = textLayoutValue.u(compositionStart)
          val endOffset = textLayoutValue.u(compositionEnd)
          // Four floats per mapped offset; for example, offsets 3 to 5 give an 8-float buffer, and
          // the character at offset 4 reads indices 4 to 7.
          val bufferSize = (endOffset - startOffset) * 4
          val tmpBuffer = FloatArray(bufferSize)
          val range = d0_2.b(startOffset, endOffset)
          lines.a(range, tmpBuffer)
          // Loop indices are original text positions passed to addCharacterBounds, while the
          // buffer is indexed by the mapped offset from textLayout.u.
          for (i in compositionStart until compositionEnd) {
            val current = textLayoutValue.u(i)
            val index = (current - startOffset) * 4
            val left = tmpBuffer[index]
            val top = tmpBuffer[index + 1]
            val right = tmpBuffer[index + 2]
            val bottom = tmpBuffer[index + 3]

            var flags = 0

            // Strict comparisons, so a box that only touches an edge of cursorRect does not count
            // as visible.
            val overlapsVisibleArea = (cursorRectValue.a < right) and
              (left < cursorRectValue.c) and
              (visibleTop < bottom) and
              (top < visibleBottom)

            // These corner checks can set the invisible flag alongside the visible one for a
            // partly clipped character.
            val topLeftIsOutside = !ItemAction.containsPoint(cursorRectValue, left, top)
            val bottomRightIsOutside = !ItemAction.containsPoint(cursorRectValue, right, bottom)

            if (overlapsVisibleArea) {
              flags = flags or CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION
            }

            if (topLeftIsOutside or bottomRightIsOutside) {
              // Either the top left or bottom right corner lies outside the visible bounds.
              flags = flags or CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION
            }

            if (textLayoutStateValue.a(current) == j_2.Rtl) {
              flags = flags or CursorAnchorInfo.FLAG_IS_RTL
            }

            infoBuilder.addCharacterBounds(
              /* index= */
              i,
              /* left= */
              left,
              /* top= */
              top,
              /* right= */
              right,
              /* bottom= */
              bottom,
              /* flags= */
              flags
            )
          }
        }
      }

      val sdkInt = Build.VERSION.SDK_INT
      // Editor bounds need API 33; the same conversion of innerTextFieldBounds is used for both
      // the editor and the handwriting bounds.
      if (sdkInt >= 33 && shouldIncludeEditorBounds) {
        val editorBounds = e0_2.A(innerTextFieldBounds)
        val handwritingBounds = e0_2.A(innerTextFieldBounds)
        infoBuilder.setEditorBoundsInfo(
          k1_2.i()
            .setEditorBounds(editorBounds)
            .setHandwritingBounds(handwritingBounds)
            .build()
        )
      }

      // Visible lines need API 34 and are skipped when cursorRectValue.f() is true.
      if (sdkInt >= 34 && shouldIncludeVisibleLineBounds && !cursorRectValue.f()) {
        // Add the currently visible lines regions.
        var maxLineCount = lines.f - 1
        if (maxLineCount < 0) {
          maxLineCount = 0
        }

        // Lines found for the visible top and bottom are clamped into 0..maxLineCount; for
        // example, with lines.f of 10, a result of 12 becomes 9.
        val firstLineIndex = i0_2.D(lines.e(visibleTop), 0, maxLineCount)

        val lastLineIndex = i0_2.D(lines.e(visibleBottom), 0, maxLineCount)

        for (lineIndex in firstLineIndex..lastLineIndex) {
          val visibleLineLeft = textLayoutStateValue.e(lineIndex)
          val visibleLineTop = lines.f(lineIndex)
          val visibleLineRight = textLayoutStateValue.f(lineIndex)
          val visibleLineBottom = lines.b(lineIndex)

          p4.k_2.n(infoBuilder, visibleLineLeft, visibleLineTop, visibleLineRight, visibleLineBottom)
        }
      }

      val info = infoBuilder.build()
      // Fetches the manager again through getInputMethodManager(); the pending flag is cleared
      // only after the update is handed over.
      viewAdapter.getInputMethodManager().updateCursorAnchorInfo(view, info)
      anchorInfoPending = false
    }
  
}
