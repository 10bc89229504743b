/*
 * Static helpers around RenderNode and the BlendMode overload of Canvas.drawColor. These platform
 * APIs exist from API level 29, so callers need to run on such devices.
 */
package app.platform.android;

import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.RenderNode;

public final class EdgeEffectRenderNodeApi {
    public static RenderNode createEdgeEffectNode() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    public static void disableCompositingLayer(RenderNode renderNode) {
        renderNode.setUseCompositingLayer(false, null);
    }

    public static void drawColorWithBlendMode(Canvas canvas, BlendMode blendMode) {
        // Draws color value 0 through the given blend mode, so only the mode changes the outcome.
        canvas.drawColor(0, blendMode);
    }

    public static void applySpotShadowColor(RenderNode renderNode, int color) {
        renderNode.setSpotShadowColor(color);
    }
}
