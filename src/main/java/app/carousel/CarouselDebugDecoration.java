/*
 * Draws one line per entry in keylines across a RecyclerView laid out by a CarouselLayoutManager.
 * Each pass sets the shared paint's stroke width from a dimension resource and its color from a
 * two-color blend. It then draws along the left edge or the top edge, depending on the manager's
 * U0() check. The line's endpoints come from the manager's q helper.
 */
package app.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import app.graphics.ColorTools;
import app.list.ListDecoration;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.dalvivik.android.developertools.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselDebugDecoration extends ListDecoration {

    /**
     * Reused for every line and reconfigured in each onDraw; the constructor's stroke width of 5
     * is replaced by the dimension before anything is drawn.
     */
    public final Paint paint = new Paint();
    public final List keylines = Collections.unmodifiableList(new ArrayList());

    public CarouselDebugDecoration() {
        paint.setStrokeWidth(5.0f);
        paint.setColor(-65281);
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView) {
        // getDimension returns pixels for the current display, so the stroke width follows the
        // device density.
        float keylineWidth = recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width);
        Paint paint = this.paint;
        paint.setStrokeWidth(keylineWidth);
        for (DebugKeyline keyline : (List<DebugKeyline>) keylines) {
            float h = 0.0f;
            keyline.getClass();
            float startComponentFraction = 0.0f;
            float endComponentFraction = 1.0f;
            ThreadLocal threadLocal = ColorTools.tempArray;
            // Each channel is the first color's channel times endComponentFraction, plus
            // startComponentFraction, plus the second color's channel times h. With h 0 and
            // fraction 1, a channel of 255 stays 255, so the paint gets the first color unchanged.
            float alpha = ((Color.alpha(-65281) * endComponentFraction) + startComponentFraction) + (Color.alpha(-16776961) * h);
            float red = ((Color.red(-65281) * endComponentFraction) + startComponentFraction) + (Color.red(-16776961) * h);
            float green = ((Color.green(-65281) * endComponentFraction) + startComponentFraction) + (Color.green(-16776961) * h);
            float blue = ((Color.blue(-65281) * endComponentFraction) + startComponentFraction) + (Color.blue(-16776961) * h);
            paint.setColor(Color.argb((int) (alpha), (int) (red), (int) (green), (int) (blue)));
            // When U0() is true the line runs along x = 0 from q.e() to q.a(); otherwise it runs
            // along y = 0 from q.b() to q.c().
            if (((CarouselLayoutManager) recyclerView.getLayoutManager()).U0()) {
                float xPosition = 0.0f;
                float yPosition = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.e();
                float xPosition2 = 0.0f;
                float yPosition2 = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.a();
                canvas.drawLine(xPosition, yPosition, xPosition2, yPosition2, paint);
            } else {
                float xPosition = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.b();
                float yPosition2 = 0.0f;
                float xPosition2 = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.c();
                float yPosition = 0.0f;
                canvas.drawLine(xPosition, yPosition, xPosition2, yPosition2, paint);
            }
        }
    }
}
