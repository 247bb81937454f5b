package app.practice.ui2;

import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import java.util.List;

import app.graphics.e0_2;
import app.graphics.r0_2;
import app.graphics.x_2;

/**
 * Brush whose shader is a sweep gradient of PracticeComponents.glowColors, centered in the draw
 * area and turned by rotationDegrees.
 */
public final class SweepGradientBrush extends r0_2 {
    public final float rotationDegrees;

    public SweepGradientBrush(float f) {
        this.rotationDegrees = f;
    }

    @Override
    public final Shader b(long j) {
        // the packed size holds the width in the high and the height in the low 32 bits
        int widthBits = (int) (j >> 32);
        float halfWidth = Float.intBitsToFloat(widthBits) / 2.0F;
        int heightBits = (int) (j & 4294967295L);
        float halfHeight = Float.intBitsToFloat(heightBits) / 2.0F;
        // Packs the half sizes back into one long. A 200 by 100 area gives a center of (100, 50).
        long center = (long) Float.floatToRawIntBits(halfWidth) << 32 | Float.floatToRawIntBits(halfHeight) & 4294967295L;
        List list = PracticeComponents.glowColors;
        e0_2.H(list);
        float intBitsToFloat = Float.intBitsToFloat((int) (center >> 32));
        float intBitsToFloat2 = Float.intBitsToFloat((int) (center & 4294967295L));
        int size = list.size();
        int[] colors = new int[size];
        for (int i = 0; i < size; i++) {
            colors[i] = e0_2.C(((x_2) list.get(i)).a);
        }
        // Null positions make the colors spread evenly around the circle.
        Shader sweepGradient = new SweepGradient(intBitsToFloat, intBitsToFloat2, colors, null);
        Matrix matrix = new Matrix();
        float pivotX = Float.intBitsToFloat(widthBits) / 2.0F;
        float pivotY = Float.intBitsToFloat(heightBits) / 2.0F;
        // The pivot is the same center, so the gradient turns in place rather than shifting.
        matrix.postRotate(this.rotationDegrees, pivotX, pivotY);
        sweepGradient.setLocalMatrix(matrix);
        return sweepGradient;
    }
}
