package app.mediadetail;

import app.graphics.w0;

import app.ui.theme.Palette;

import ce.Function2;

import com.dalvario.syrovio.android.R;

import d1.j0_2;

import g2.i0_2;

import od.Unit;

import app.learning.u_2;
import app.learning.x_2;

import z0.d1_2;
import z0.e5_2;

/**
 * One Function2 class backs four composable bodies, and kind picks which one runs. Any kind other
 * than 0, 1 or 2 takes the default branch.
 */
public final class ScreenLambda implements Function2 {
  public static final ScreenLambda MEDIA_DETAIL = new ScreenLambda(0);
  public static final ScreenLambda HISTORY_ICON = new ScreenLambda(1);
  public static final ScreenLambda PRACTICE_REPORT = new ScreenLambda(2);
  public static final ScreenLambda RECENT_REPORT = new ScreenLambda(3);
  public final int kind;

  public ScreenLambda(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    switch (this.kind) {
      case 0: {
        j0_2 composer = (j0_2) obj;
        // Draws unless the low two bits of the second argument equal 2 and composer.A() is true;
        // in that case composer.R() is called and nothing is drawn.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.A()) {
          e5_2.b(u0.c_2.o(R.string.mediadetail_history, composer), null, Palette.paletteAccentPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
          return Unit.a;
        }
        composer.R();
        return Unit.a;
      }

      case 1: {
        j0_2 composer = (j0_2) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.A()) {
          // Builds the outlined history icon once and caches it.
          if (x_2.h == null) {
            // Only reached while x_2.h is null, so this path is built at most once unless that
            // field is cleared elsewhere.
            g2.e_2 builder = new g2.e_2("Outlined.History", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
            int fillType = i0_2.a;
            w0 fill = new w0(a2.x_2.b);
            g2.g_2 path = new g2.g_2();
            path.h(13.0f, 3.0f);
            path.c(-4.97f, 0.0f, -9.0f, 4.03f, -9.0f, 9.0f);
            path.f(1.0f, 12.0f);
            path.g(3.89f, 3.89f);
            path.g(0.07f, 0.14f);
            path.f(9.0f, 12.0f);
            path.f(6.0f, 12.0f);
            path.c(0.0f, -3.87f, 3.13f, -7.0f, 7.0f, -7.0f);
            path.j(7.0f, 3.13f, 7.0f, 7.0f);
            path.j(-3.13f, 7.0f, -7.0f, 7.0f);
            path.c(-1.93f, 0.0f, -3.68f, -0.79f, -4.94f, -2.06f);
            path.g(-1.42f, 1.42f);
            path.b(8.27f, 19.99f, 10.51f, 21.0f, 13.0f, 21.0f);
            path.c(4.97f, 0.0f, 9.0f, -4.03f, 9.0f, -9.0f);
            path.j(-4.03f, -9.0f, -9.0f, -9.0f);
            path.a();
            path.h(12.0f, 8.0f);
            path.l(5.0f);
            path.g(4.25f, 2.52f);
            path.g(0.77f, -1.28f);
            path.g(-3.52f, -2.09f);
            path.f(13.5f, 8.0f);
            path.a();
            g2.e_2.a(builder, path.a, fill);
            g2.f_2 icon = builder.b();
            // Store the icon before drawing so every later call takes the shorter cached branch
            // below.
            x_2.h = icon;
            d1_2.b(icon, null, null, Palette.paletteAccentPrimary, composer, 48, 4);
            return Unit.a;
          }
          g2.f_2 cachedIcon = x_2.h;
          d1_2.b(cachedIcon, null, null, Palette.paletteAccentPrimary, composer, 48, 4);
          return Unit.a;
        }
        composer.R();
        return Unit.a;
      }

      case 2: {
        j0_2 composer = (j0_2) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.A()) {
          // Same text call as the history title, but with the report accent colour instead of the
          // primary accent.
          e5_2.b(u0.c_2.o(R.string.practice_report_title, composer), null, Palette.paletteReportAccent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
          return Unit.a;
        }
        composer.R();
        return Unit.a;
      }

      // Also reached for any kind above 2, not only RECENT_REPORT.
      default: {
        j0_2 composer = (j0_2) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.A()) {
          d1_2.b(u_2.n(), null, null, Palette.paletteReportAccent, composer, 48, 4);
          return Unit.a;
        }
        composer.R();
        return Unit.a;
      }
    }
  }
}
