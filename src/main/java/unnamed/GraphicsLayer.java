/*
 * Interface for a drawing layer that records drawing through a block. It then draws to a canvas
 * with per-layer properties: scale, translation, rotation, pivot, camera distance, alpha, blend
 * and compositing modes, color filter, render effect, clipping outline, shadow elevation and
 * shadow colors.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Outline;

public interface GraphicsLayer {
   /**
    * Shared rectangular shape constant available to all implementations.
    */
   Shape DEFAULT_SHAPE = Shape.RECTANGLE;

   void setPivotOffset(long offset);

   void setAlpha(float value);

   float getAlpha();

   /**
    * Recording takes density and layout direction along with the layer handle and the block that
    * issues draw commands.
    */
   void record(DensityScope density, LayoutDirectionValue direction, LayerHandle layer, DrawBlock block);

   float getScaleX();

   void setClip(boolean clip);

   float getScaleY();

   void setBlendMode(int mode);

   void setScaleX(float value);

   void setAmbientShadowColor(long color);

   Matrix calculateMatrix();

   void setScaleY(float value);

   float getTranslationX();

   float getTranslationY();

   void setTranslationX(float value);

   int getBlendMode();

   float getShadowElevation();

   void setTranslationY(float value);

   float getRotationX();

   void setShadowElevation(float value);

   RenderEffect getRenderEffect();

   void setRotationX(float value);

   void setRotationY(float value);

   void setOutline(Outline outline, long size);

   void setRenderEffect(RenderEffect effect);

   void setCompositingStrategy(int strategy);

   void discardDisplayList();

   /**
    * Parameter order is x, then a packed size, then y.
    */
   void setPosition(int x, long size, int y);

   void draw(CanvasHolder canvas);

   int getCompositingStrategy();

   ColorFilterValue getColorFilter();

   void setRotationZ(float value);

   float getRotationY();

   boolean isInvalidated();

   float getRotationZ();

   void setSpotShadowColor(long color);

   long getAmbientShadowColor();

   void setCameraDistance(float value);

   void setColorFilter(ColorFilterValue filter);

   /**
    * Bounds are given as four separate int edges, unlike setPosition, which takes a packed size.
    */
   void setLayerBounds(int left, int top, int right, int bottom);

   float getCameraDistance();

   long getSpotShadowColor();
}
