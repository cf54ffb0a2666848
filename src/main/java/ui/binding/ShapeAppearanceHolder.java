package ui.binding;

import com.google.android.gms.internal.measurement.c5_2;

import shape.AbsoluteSize;
import shape.CornerSizing;
import shape.EdgeStyle;
import shape.RoundCorner;
import shape.ShapeModel;

/**
 * Mutable builder for a ShapeModel. Fields are typed Object and cast only when building, so
 * assigning a wrong type fails with ClassCastException in buildShapeAppearanceModel, not at
 * assignment.
 */
public final class ShapeAppearanceHolder {
   public Object topLeftCorner;
   public Object topRightCorner;
   public Object bottomRightCorner;
   public Object bottomLeftCorner;
   public Object topLeftSize;
   public Object topRightSize;
   public Object bottomRightSize;
   public Object bottomLeftSize;
   public Object topLeftEdge;
   public Object topRightEdge;
   public Object bottomRightEdge;
   public Object bottomLeftEdge;

   public ShapeAppearanceHolder() {
      // Each corner, size and edge gets its own instance, so changing one corner's object never
      // affects another. The defaults are round corners, size 0 and edge style 0.
      RoundCorner corner = new RoundCorner();
      this.topLeftCorner = corner;
      corner = new RoundCorner();
      this.topRightCorner = corner;
      corner = new RoundCorner();
      this.bottomRightCorner = corner;
      corner = new RoundCorner();
      this.bottomLeftCorner = corner;
      AbsoluteSize size = new AbsoluteSize(0.0F);
      this.topLeftSize = size;
      size = new AbsoluteSize(0.0F);
      this.topRightSize = size;
      size = new AbsoluteSize(0.0F);
      this.bottomRightSize = size;
      size = new AbsoluteSize(0.0F);
      this.bottomLeftSize = size;
      EdgeStyle edge = new EdgeStyle(0);
      this.topLeftEdge = edge;
      edge = new EdgeStyle(0);
      this.topRightEdge = edge;
      edge = new EdgeStyle(0);
      this.bottomRightEdge = edge;
      edge = new EdgeStyle(0);
      this.bottomLeftEdge = edge;
   }

   /**
    * Copies references, not values, so the model shares the holder's objects. Fields left null by
    * the int constructor pass through as null, since casting null succeeds.
    */
   public ShapeModel buildShapeAppearanceModel() {
      ShapeModel model = new ShapeModel(0);
      model.topLeftCorner = (c5_2)this.topLeftCorner;
      model.topRightCorner = (c5_2)this.topRightCorner;
      model.bottomRightCorner = (c5_2)this.bottomRightCorner;
      model.bottomLeftCorner = (c5_2)this.bottomLeftCorner;
      model.topLeftSize = (CornerSizing)this.topLeftSize;
      model.topRightSize = (CornerSizing)this.topRightSize;
      model.bottomRightSize = (CornerSizing)this.bottomRightSize;
      model.bottomLeftSize = (CornerSizing)this.bottomLeftSize;
      model.topLeftEdge = (EdgeStyle)this.topLeftEdge;
      model.topRightEdge = (EdgeStyle)this.topRightEdge;
      model.bottomRightEdge = (EdgeStyle)this.bottomRightEdge;
      model.bottomLeftEdge = (EdgeStyle)this.bottomLeftEdge;
      return model;
   }

   // Leaves every part unset.
   public ShapeAppearanceHolder(int ignored) {
   }
}
