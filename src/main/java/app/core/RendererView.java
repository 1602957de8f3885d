/*
 * Wraps a RenderableView so that it reports the renderer given at construction as its custom
 * renderer.
 */
package app.core;

import android.content.Context;

import ui.widget.RenderableView;

/**
 * View that uses the given renderer for rendering.
 */
public class RendererView extends RenderableView {
    public final CustomRendering.Renderer renderer;

    public RendererView(Context context, CustomRendering.Renderer renderer) {
        super(context);
        this.renderer = renderer;
    }

    @Override
    public CustomRendering.Renderer getCustomRenderer() {
        return renderer;
    }
}
