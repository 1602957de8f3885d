/*
 * Gives a ShapeDrawable a vertical linear gradient that is rebuilt for each new size.
 */
package app.core;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

/**
 * Factory for creating gradients.
 */
public class GradientShaderFactory extends ShapeDrawable.ShaderFactory {
    public final int[] colors;

    public GradientShaderFactory(GradientStyle gradientStyle, int[] colors) {
        this.colors = colors;
    }

    @Override
    public Shader resize(int width, int height) {
        // Runs from y 0 to the drawable's height with null positions, so the colors are spread
        // evenly and edge colors extend past the ends.
        return new LinearGradient(0, 0, 0, height, colors, null, Shader.TileMode.CLAMP);
    }
}
