/*
 * Turns an in-memory value into a Coil fetch result, chosen by kind. Kind 0 wraps a Bitmap in a
 * BitmapDrawable. Kind 1 copies a ByteBuffer into an okio Buffer and exposes it as an ImageSource.
 * Any other kind passes a Drawable through, rasterizing vector drawables first. Every result is
 * tagged DataSource.MEMORY, and fetch returns directly without suspending despite taking a
 * continuation.
 */
package imageload;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import bitmaps.BitmapConfigs;

import coil.decode.DataSource;
import coil.decode.ImageSource;
import coil.decode.ImageSources;
import coil.fetch.DrawableResult;
import coil.fetch.SourceResult;
import coil.request.Options;
import coil.util.DrawableUtils;

import java.nio.ByteBuffer;

import kotlin.coroutines.Continuation;

import okio.Buffer;

public final class ResultFactory implements Fetcher {
   public final Object value;
   public final Options options;
   public final int kind;

   public ResultFactory(Object value, Options options, int kind) {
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
         Resources resources = this.options.getContext().getResources();
         BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bitmap);
         // A plain bitmap is reported as not sampled.
         return new DrawableResult(bitmapDrawable, false, DataSource.MEMORY);
      case 1:
         ByteBuffer byteBuffer = (ByteBuffer)this.value;
         Buffer source2 = null;

         try {
            Buffer d = new Buffer();
            d.write(byteBuffer);
            source2 = d;
         } finally {
            // Writing into the Buffer consumes the ByteBuffer. Resetting the position to 0 in
            // finally leaves it readable from the start again, even if the copy throws.
            byteBuffer.position(0);
         }

         Context context = this.options.getContext();
         ImageSource source = ImageSources.create(source2, context);
         // No MIME type is supplied, so the source is passed on without a declared type.
         return new SourceResult(source, null, DataSource.MEMORY);
      default:
         Drawable drawable = (Drawable)this.value;
         Bitmap.Config[] configs = BitmapConfigs.SUPPORTED_CONFIGS;
         if (drawable instanceof VectorDrawable || drawable instanceof VectorDrawableCompat) {
            isVector = true;
         }

         // Vector drawables are rasterized before being handed on.
         if (isVector) {
            Options options = this.options;
            // The vector is drawn using the request's bitmap config, size, scale and inexact-size
            // setting.
            Bitmap bitmap2 = DrawableUtils.INSTANCE.convertToBitmap(drawable, options.getConfig(), options.getSize(), options.getScale(), options.getAllowInexactSize());
            Resources resources2 = options.getContext().getResources();
            drawable = new BitmapDrawable(resources2, bitmap2);
         }

         // isVector also fills the sampled flag, so only rasterized vectors are reported as
         // sampled.
         return new DrawableResult(drawable, isVector, DataSource.MEMORY);
      }
   }
}
