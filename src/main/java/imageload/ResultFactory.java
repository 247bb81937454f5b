package imageload;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import bitmaps.BitmapConfigs;

import buffers.DividerLayout;

import coroutines.Continuation;

import drawables.ScoredResult;

import app.ui3.ComposeHelpers;

import java.nio.ByteBuffer;

import request.ScorerCContinuation;

import sources.DataSource;
import sources.ItemAction;

/**
 * Fetcher for data already in memory, so every result reports DataSource.MEMORY. kind 0 takes a
 * Bitmap, kind 1 takes a ByteBuffer, and any other kind takes a Drawable.
 */
public final class ResultFactory implements Fetcher {
   public final Object value;
   public final ScorerCContinuation options;
   public final int kind;

   public ResultFactory(Object value, ScorerCContinuation options, int kind) {
      this.kind = kind;
      this.value = value;
      this.options = options;
   }

   @Override
   public final Object fetch(Continuation continuation) {
      boolean isVector = false;
      switch(this.kind) {
      case 0:
         Bitmap bitmap = (Bitmap)this.value;
         Resources resources = this.options.context.getResources();
         BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bitmap);
         // false because the bitmap is handed on as is, not rasterized.
         return new DrawResult(bitmapDrawable, false, DataSource.MEMORY);
      case 1:
         ByteBuffer byteBuffer = (ByteBuffer)this.value;
         DividerLayout source2 = null;

         try {
            DividerLayout d = new DividerLayout();
            d.write(byteBuffer);
            source2 = d;
         } finally {
            // Resets the position in finally so the buffer can be read again from the start, even
            // if write throws partway.
            byteBuffer.position(0);
         }

         Context context = this.options.context;
         ItemAction source = new ItemAction(source2, null);
         return new SourceResult(source, null, DataSource.MEMORY);
      default:
         Drawable drawable = (Drawable)this.value;
         Bitmap.Config[] configs = BitmapConfigs.SUPPORTED_CONFIGS;
         if (drawable instanceof VectorDrawable || drawable instanceof ScoredResult) {
            isVector = true;
         }

         // Vector drawables are rasterized before being handed on.
         if (isVector) {
            ScorerCContinuation options = this.options;
            Bitmap bitmap2 = ComposeHelpers.drawableToBitmap(drawable, options.config, options.scoreResult, options.imageVector, options.allowRgb565);
            Resources resources2 = options.context.getResources();
            drawable = new BitmapDrawable(resources2, bitmap2);
         }

         // The flag is true only when the drawable was rasterized above.
         return new DrawResult(drawable, isVector, DataSource.MEMORY);
      }
   }
}
