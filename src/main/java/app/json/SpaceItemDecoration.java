/*
 * Gives every RecyclerView item the same outer spacing, using the pixel values passed to the
 * constructor.
 */
package app.json;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// 列表项之间的间距：左右各horizontal，下方vertical
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;

    public SpaceItemDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Top is 0 and bottom is vertical, so the gap between two stacked items equals vertical,
        // not twice it; with (8, 12) each item gets 8 px on both sides and 12 px below.
        outRect.set(horizontal, 0, horizontal, vertical);
    }
}
