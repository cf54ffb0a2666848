/*
 * Static wrappers around the platform insets-animation API. Two methods construct
 * WindowInsetsAnimation objects from their arguments, one sets insets on a caller's
 * WindowInsets.Builder in place, and none of them keeps state.
 */
package app.network;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class InsetsCompat {
   /**
    * durationMillis is passed straight to the platform constructor as the animation length in
    * milliseconds. The type mask is forwarded unchanged.
    */
   public static WindowInsetsAnimation createInsetsAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
      return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
   }

   public static void noop() {
   }

   public static void setInsetsCompat(WindowInsets.Builder builder, int typeMask, Insets insets) {
      builder.setInsets(typeMask, insets);
   }

   public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
      return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
   }
}
