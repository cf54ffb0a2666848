package ui.binding;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Mutable builder for a ShapeAppearanceModel. Fields are typed Object and cast only when building,
 * so assigning a wrong type fails with ClassCastException in buildShapeAppearanceModel, not at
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
      // affects another. The defaults are round corners, size 0 and plain edges.
      RoundedCornerTreatment corner = new RoundedCornerTreatment();
      this.topLeftCorner = corner;
      corner = new RoundedCornerTreatment();
      this.topRightCorner = corner;
      corner = new RoundedCornerTreatment();
      this.bottomRightCorner = corner;
      corner = new RoundedCornerTreatment();
      this.bottomLeftCorner = corner;
      AbsoluteCornerSize size = new AbsoluteCornerSize(0.0F);
      this.topLeftSize = size;
      size = new AbsoluteCornerSize(0.0F);
      this.topRightSize = size;
      size = new AbsoluteCornerSize(0.0F);
      this.bottomRightSize = size;
      size = new AbsoluteCornerSize(0.0F);
      this.bottomLeftSize = size;
      EdgeTreatment edge = new EdgeTreatment();
      this.topLeftEdge = edge;
      edge = new EdgeTreatment();
      this.topRightEdge = edge;
      edge = new EdgeTreatment();
      this.bottomRightEdge = edge;
      edge = new EdgeTreatment();
      this.bottomLeftEdge = edge;
   }

   /**
    * Copies references, not values, so the model shares the holder's objects. The four edges are
    * the model's top, right, bottom and left edges, in that order.
    */
   public ShapeAppearanceModel buildShapeAppearanceModel() {
      ShapeAppearanceModel.Builder model = ShapeAppearanceModel.builder();
      model.setTopLeftCorner((CornerTreatment)this.topLeftCorner);
      model.setTopRightCorner((CornerTreatment)this.topRightCorner);
      model.setBottomRightCorner((CornerTreatment)this.bottomRightCorner);
      model.setBottomLeftCorner((CornerTreatment)this.bottomLeftCorner);
      model.setTopLeftCornerSize((CornerSize)this.topLeftSize);
      model.setTopRightCornerSize((CornerSize)this.topRightSize);
      model.setBottomRightCornerSize((CornerSize)this.bottomRightSize);
      model.setBottomLeftCornerSize((CornerSize)this.bottomLeftSize);
      model.setTopEdge((EdgeTreatment)this.topLeftEdge);
      model.setRightEdge((EdgeTreatment)this.topRightEdge);
      model.setBottomEdge((EdgeTreatment)this.bottomRightEdge);
      model.setLeftEdge((EdgeTreatment)this.bottomLeftEdge);
      return model.build();
   }

   // Leaves every part unset.
   public ShapeAppearanceHolder(int ignored) {
   }
}
