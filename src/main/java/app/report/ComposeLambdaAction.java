/*
 * Runs one of eleven deferred actions, chosen by the kind fixed at construction, on the captured
 * payload. Kinds 0 to 3, 5, 8 and the default draw a composable using the payload and the Composer
 * passed as the first argument. Kinds 4 and 7 launch coroutines on the payload's scope. Kind 6
 * writes a packed pair of overlap fractions into a MutableState, and kind 9 builds bottom-sheet
 * anchors from a measured size and constraints.
 */
package app.report;

import app.discover.search.ForYouKt;
import app.discover.search.RequestStyle;

import app.graphics.CardShapes;
import app.graphics.ResultSource;

import app.practice2.StreakUi;

import app.ui.ParamsHolder;

import base.BillingPurchasesResult;
import base.Unit;

import com.dalvario.syrovio.data.model.SessionSummary;
import com.dalvario.syrovio.data.model.StreakSummary;

import concurrency.BuildersKt;

import errors.WrappedException;

import focus.FocusEvent;

import functions.Function2;

import gestures.ScoringPlaceholder;
import gestures.WordUsageBudget;

import java.util.LinkedHashMap;
import java.util.Map;

import layout.ConstraintsKt;
import layout.PixelBounds;
import layout.SheetMeasure;

import measures.TimeValue;

import runtime.ComposeNodes;
import runtime.Composer;
import runtime.MutableState;

import sheets.ComposeDimens;
import sheets.ComposeSpacerKt;
import sheets.FocusCoroutine;
import sheets.ModelNotInstalledException;
import sheets.ScrollCoordinator;
import sheets.SheetValue;

public final class ComposeLambdaAction implements Function2 {
    public final int kind;
    public final Object payload;

    /**
     * The marker argument is ignored; both constructors store only kind and payload.
     */
    public ComposeLambdaAction(int marker, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public ComposeLambdaAction(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Unit is returned by every kind except 4, which returns Boolean.TRUE, and 9, which
        // returns the anchor result.
        Unit value = Unit.INSTANCE;
        switch(this.kind) {
        case 0: {
            SessionSummary summary = (SessionSummary)this.payload;
            Composer composer = (Composer)arg1;
            // Every composable branch passes updateChangedFlags(1) as its changed flags and never
            // reads the second argument.
            ReportScreenKt.SessionItem(summary, composer, ComposeNodes.updateChangedFlags(1));
            return value;
        }
        case 1: {
            Integer score = (Integer)this.payload;
            Composer composer = (Composer)arg1;
            ReportScreenKt.RoundedScoreText(score, composer, ComposeNodes.updateChangedFlags(1));
            return value;
        }
        case 2: {
            ReportState state = (ReportState)this.payload;
            Composer composer = (Composer)arg1;
            ReportScreenKt.ReportScreen(state, composer, ComposeNodes.updateChangedFlags(1));
            return value;
        }
        case 3: {
            Overview overview = (Overview)this.payload;
            Composer composer = (Composer)arg1;
            ReportScreenKt.StatsOverview(overview, composer, ComposeNodes.updateChangedFlags(1));
            return value;
        }
        case 4: {
            WordUsageBudget node = (WordUsageBudget)this.payload;
            float totalScore = (Float)arg1;
            float secondValue = (Float)arg2;
            // Both float arguments are captured for the launched job, and true is returned without
            // waiting for it.
            BuildersKt.launch(node.getCoroutineScope(), null, null, new ScoringPlaceholder(node, totalScore, secondValue, null), 3);
            return Boolean.TRUE;
        }
        case 5: {
            RequestStyle it = (RequestStyle)this.payload;
            Composer composer = (Composer)arg1;
            ForYouKt.StatusLabel(it, composer, ComposeNodes.updateChangedFlags(1));
            return value;
        }
        case 6: {
            MutableState state = (MutableState)this.payload;
            PixelBounds bounds = (PixelBounds)arg1;
            PixelBounds other = (PixelBounds)arg2;
            float baseDimen = ComposeDimens.BASE;
            int left = other.left;
            int bottom = other.bottom;
            int right = other.right;
            int top = other.top;
            int boundsRight = bounds.right;
            int boundsTop = bounds.top;
            int boundsBottom = bounds.bottom;
            int boundsLeft = bounds.left;
            // Fraction of the overlap's midpoint within the other rectangle, per axis.
            float fractionX;
            // If other starts at or beyond bounds.right, the fraction is 0. If it ends at or
            // before bounds.left, it is 1. A zero width also gives 0. Example: bounds 0..100 and
            // other 50..150 (width 100) give an overlap of 50..100 and a midpoint of (100+50)/2 =
            // 75. Then 75-50 = 25 and 25/100 = 0.25. The midpoint uses integer division, so odd
            // sums are truncated.
            if (left < boundsRight) {
                if (right <= boundsLeft) {
                    fractionX = 1.0F;
                } else if (other.width() != 0) {
                    int max = Math.max(boundsLeft, left);
                    fractionX = (float) ((Math.min(bounds.right, right) + max) / 2 - left) / other.width();
                } else {
                    fractionX = 0.0F;
                }
            } else {
                fractionX = 0.0F;
            }
            float fractionY = 0.0F;
            // Same rules vertically, except that a zero height leaves fractionY at its initial 0.
            if (top < boundsBottom) {
                if (bottom <= boundsTop) {
                    fractionY = 1.0F;
                } else if (other.height() != 0) {
                    int max = Math.max(boundsTop, top);
                    fractionY = (float) ((Math.min(boundsBottom, bottom) + max) / 2 - top) / other.height();
                }
            }
            // Both fractions are packed into one long and wrapped in a ResultSource, so the state
            // changes in a single write.
            long packed = CardShapes.packFloats(fractionX, fractionY);
            state.setValue(new ResultSource(packed));
            return value;
        }
        case 7: {
            ModelNotInstalledException node = (ModelNotInstalledException)this.payload;
            TimeValue time = (TimeValue)arg1;
            FocusEvent event = (FocusEvent)arg2;
            // Only the focus event reaches the coroutine; the time argument is not used.
            BuildersKt.launch(node.getCoroutineScope(), null, null, new FocusCoroutine(node, event, null, 0), 3);
            return value;
        }
        case 8: {
            ScrollCoordinator coordinator = (ScrollCoordinator)this.payload;
            Composer composer = (Composer)arg1;
            // render takes the flags first and the Composer second, the reverse of the other
            // composable branches.
            coordinator.render(ComposeNodes.updateChangedFlags(1), composer);
            return value;
        }
        case 9:
            // For this kind the arguments are a measured sheet and its constraints rather than a
            // Composer.
            return sheetAnchors((SheetMeasure)arg1, (ConstraintsKt)arg2);
        default: {
            StreakSummary summary = (StreakSummary)this.payload;
            Composer composer = (Composer)arg1;
            // Any kind outside 0 to 9 lands here and draws the week strip for a StreakSummary
            // payload.
            StreakUi.weekStrip(summary, composer, ComposeNodes.updateChangedFlags(1));
            return value;
        }
        }
    }

    /**
     * Maps sheet values to vertical offsets inside the maximum height h, then picks the target
     * value. Hidden always sits at h. PartiallyExpanded sits at h/2 only when the measured height
     * exceeds h/2 and the sheet does not skip that state. Expanded sits at h minus the height,
     * floored at 0, whenever the height is nonzero. Example: h = 800 and height = 600 give Hidden
     * 800, PartiallyExpanded 400 and Expanded 200.
     */
    private BillingPurchasesResult sheetAnchors(SheetMeasure measure, ConstraintsKt constraints) {
        ComposeSpacerKt sheetState = (ComposeSpacerKt) this.payload;
        float h = ConstraintsKt.maxHeight(constraints.value);
        // LinkedHashMap keeps the insertion order Hidden, PartiallyExpanded, Expanded.
        Map anchorMap = new LinkedHashMap();
        SheetValue initialTarget = SheetValue.Hidden;
        anchorMap.put(initialTarget, h);
        // The low 32 bits of packedSize are read as the measured height.
        if ((int)(measure.packedSize & 4294967295L) > h / 2 && !sheetState.skipPartiallyExpanded) {
            anchorMap.put(SheetValue.PartiallyExpanded, h / 2.0F);
        }

        int height = (int)(measure.packedSize & 4294967295L);
        if (height != 0) {
            anchorMap.put(SheetValue.Expanded, Math.max(0.0F, h - height));
        }

        ParamsHolder anchors = new ParamsHolder(anchorMap);
        // Keep the current value when it has an anchor; otherwise fall back, ending at Hidden.
        int ordinal = ((SheetValue)sheetState.anchoredState.currentValue.getValue()).ordinal();
        // Ordinal 0 keeps Hidden. Ordinal 1 moves to Expanded if that key is anchored. Ordinal 2
        // tries PartiallyExpanded and then Expanded. In each case the fallback is Hidden, and any
        // other ordinal throws WrappedException.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new WrappedException();
                }
                SheetValue partiallyExpanded = SheetValue.PartiallyExpanded;
                if (anchorMap.containsKey(partiallyExpanded)) {
                    initialTarget = partiallyExpanded;
                } else {
                    SheetValue expanded = SheetValue.Expanded;
                    if (anchorMap.containsKey(expanded)) {
                        initialTarget = expanded;
                    }
                }
            } else {
                SheetValue expanded = SheetValue.Expanded;
                if (anchorMap.containsKey(expanded)) {
                    initialTarget = expanded;
                }
            }
        }

        return new BillingPurchasesResult(anchors, initialTarget);
    }
}
