/*
 * Static one-line wrappers over android.graphics.RenderNode and Window setters. RenderNode exists
 * only from Android 10 (API 29), as do the Window contrast methods, so calls need a version check
 * on older devices. Each wrapper returns void, dropping the boolean that RenderNode setters return
 * to report whether the value changed.
 */
package app.activity;

public abstract class RenderNodeHelper {
    /**
     * The name is a debugging label for the node and does not affect drawing.
     */
    public static android.graphics.RenderNode createRenderNode() {
        return new android.graphics.RenderNode("graphicsLayer");
    }

    public static void setAlpha(android.graphics.RenderNode renderNode, float f) {
        renderNode.setAlpha(f);
    }

    public static void setAmbientShadowColor(android.graphics.RenderNode renderNode, int i) {
        renderNode.setAmbientShadowColor(i);
    }

    public static void setCameraDistance(android.graphics.RenderNode renderNode, float f) {
        renderNode.setCameraDistance(f);
    }

    public static void setClipToBounds(android.graphics.RenderNode renderNode, boolean z) {
        renderNode.setClipToBounds(z);
    }

    public static void setClipToOutline(android.graphics.RenderNode renderNode, boolean z) {
        renderNode.setClipToOutline(z);
    }

    /**
     * Passing true forces an offscreen layer drawn with the given paint; clearCompositingLayer
     * passes false to undo it.
     */
    public static void setCompositingLayer(android.graphics.RenderNode renderNode, android.graphics.Paint paint) {
        renderNode.setUseCompositingLayer(true, paint);
    }

    public static void setElevation(android.graphics.RenderNode renderNode, float f) {
        renderNode.setElevation(f);
    }

    /**
     * Always sets true; clearOverlappingRendering is the matching reset to false.
     */
    public static void setHasOverlappingRendering(android.graphics.RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(true);
    }

    /**
     * Always passes false, turning off the system's contrast scrim behind the navigation bar;
     * setStatusBarContrastEnforced does the same for the status bar.
     */
    public static void setNavigationBarContrastEnforced(android.view.Window window) {
        window.setNavigationBarContrastEnforced(false);
    }

    public static void clearCompositingLayer(android.graphics.RenderNode renderNode, android.graphics.Paint paint) {
        renderNode.setUseCompositingLayer(false, paint);
    }

    public static void clearOverlappingRendering(android.graphics.RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(false);
    }

    public static void clearClipToBounds(android.graphics.RenderNode renderNode) {
        renderNode.setClipToBounds(false);
    }

    /**
     * Clears any explicit pivot so the node pivots about its center again.
     */
    public static void resetPivot(android.graphics.RenderNode renderNode) {
        renderNode.resetPivot();
    }

    /**
     * The reset rotation and translation helpers set the value to 0, the identity for that
     * transform.
     */
    public static void resetRotationX(android.graphics.RenderNode renderNode) {
        renderNode.setRotationX(0.0f);
    }

    public static void resetRotationY(android.graphics.RenderNode renderNode) {
        renderNode.setRotationY(0.0f);
    }

    public static void resetTranslationX(android.graphics.RenderNode renderNode) {
        renderNode.setTranslationX(0.0f);
    }

    public static void setOutline(android.graphics.RenderNode renderNode, android.graphics.Outline outline) {
        renderNode.setOutline(outline);
    }

    public static void setPivotX(android.graphics.RenderNode renderNode, float f) {
        renderNode.setPivotX(f);
    }

    public static void setPivotY(android.graphics.RenderNode renderNode, float f) {
        renderNode.setPivotY(f);
    }

    /**
     * Arguments are left, top, right and bottom in pixels, so width is i3 minus i: 10, 20, 110, 70
     * gives a 100 by 50 node.
     */
    public static void setPosition(android.graphics.RenderNode renderNode, int i, int i2, int i3, int i4) {
        renderNode.setPosition(i, i2, i3, i4);
    }

    public static void setRotationZ(android.graphics.RenderNode renderNode, float f) {
        renderNode.setRotationZ(f);
    }

    public static void setScaleX(android.graphics.RenderNode renderNode, float f) {
        renderNode.setScaleX(f);
    }

    public static void setScaleY(android.graphics.RenderNode renderNode, float f) {
        renderNode.setScaleY(f);
    }

    public static void setSpotShadowColor(android.graphics.RenderNode renderNode, int i) {
        renderNode.setSpotShadowColor(i);
    }

    public static void setStatusBarContrastEnforced(android.view.Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void setTranslationY(android.graphics.RenderNode renderNode, float f) {
        renderNode.setTranslationY(f);
    }
}
