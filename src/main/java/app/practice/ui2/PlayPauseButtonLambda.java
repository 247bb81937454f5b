package app.practice.ui2;

import com.dalvario.syrovio.android.R;

import z0.e5_2;

/**
 * Draws either the s3_2.a indicator alone or an icon plus label, depending on the two playback
 * flags.
 */
public final class PlayPauseButtonLambda implements kotlin.jvm.functions.Function2 {
    public final boolean $isPlaying;
    public final boolean $isPaused;

    public PlayPauseButtonLambda(boolean isPlaying, boolean isPaused) {
        this.$isPlaying = isPlaying;
        this.$isPaused = isPaused;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            boolean isPlaying = this.$isPlaying;
            t1.n_2 modifier = androidx.compose.ui.Modifier.Companion;
            // isPlaying is checked first, so it wins even when isPaused is also true.
            if (isPlaying) {
                $composer.startReplaceGroup(-1380588595);
                long color = bd.a_2.b;
                z0.s3_2.a(b0.j2_2.j(modifier, 18), color, 2, 0L, 0, 0.0F, $composer, 390, 56);
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(-1380413569);
                boolean isPaused = this.$isPaused;
                // isPaused selects both the td.f_2 icon and the pause text; otherwise the u0.a_2
                // icon and the play-segment text.
                androidx.compose.ui.graphics.vector.ImageVector icon = isPaused ? td.f_2.j() : u0.a_2.p();
                long color = bd.a_2.b;
                z0.d1_2.b(icon, null, b0.j2_2.j(modifier, 22), color, $composer, 432, 0);
                String label = androidx.compose.ui.res.StringResources_androidKt.stringResource(isPaused ? R.string.practice_action_pause : R.string.practice_play_segment, $composer);
                e3.m0_2 style = bd.h_2.a;
                e5_2.b(label, null, color, p8.f_2.c0(16), null, i3.k_2.s, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, $composer, 1597440, 0, 130986);
                $composer.endReplaceGroup();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
