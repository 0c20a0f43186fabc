package com.pribetix.android.ui.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetix.android.R;
import com.pribetix.android.util.ListenerHolder;
import com.pribetix.android.v2.adapter.BaseViewHolder;
import com.pribetix.android.v2.watch.tag.Tag;

/**
 * Lays tags out in horizontal rows. A new row starts when the next tag would exceed the display
 * width less 64dp.
 */
public class TagBoxLayout extends LinearLayout {
    private LayoutInflater inflater;
    LinearLayout currentRow;
    private int currentRowWidth;
    ListenerHolder<BaseViewHolder.ItemClickListener<Tag>> itemClickListener;

    public TagBoxLayout(Context context) {
        this(context, null);
    }

    public TagBoxLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagBoxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.itemClickListener = ListenerHolder.empty();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A first row always exists, so addTag has a currentRow to add to.
        this.startNewRow();
    }

    /**
     * Scales by densityDpi/160 and truncates. At 480 dpi, 64dp becomes 192px.
     */
    private int dpToPx(float dp) {
        return (int) (dp * ((float) getContext().getResources()
                .getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
    }

    private void startNewRow() {
        currentRow = new LinearLayout(getContext(), null, 0);

        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        currentRow.setLayoutParams(layoutParams);
        currentRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(currentRow);

        // Width is counted per row and restarts at zero.
        currentRowWidth = 0;
    }

    public final void addTag(final Tag tag) {
        String str = tag.getName();
        TextView textView = (TextView) inflater.inflate(R.layout.tag_item, this, false);
        textView.setText(str);

        final int MAGIC_NUMBER = dpToPx(64);
        int i = currentRowWidth;
        // This is the text width plus the row's width so far, with no padding added here. At
        // 1080px wide and 480 dpi the limit is 1080-192=888px. A row at 700px plus a 200px tag
        // gives 900, so the tag wraps.
        // Mended: the check left out the 32dp per tag that is added to the row width below.
        final int TEXT_WIDTH_WITH_PADDING = (int) textView.getPaint()
                .measureText(textView.getText().toString()) + dpToPx(32) + i;
        // Uses the whole display width, not this layout's own width.
        Point point = new Point();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getSize(point);
        // wrap to a new row when the tag no longer fits on the screen width
        boolean isEnoughCapacity = point.x - MAGIC_NUMBER > TEXT_WIDTH_WITH_PADDING;

        if (!isEnoughCapacity) {
            // A tag wider than the limit still goes alone into the fresh row.
            startNewRow();
        }

        currentRow.addView(textView);
        // Adds 32dp per tag on top of the text width. The float sum is truncated when stored into
        // the int.
        currentRowWidth += textView.getPaint().measureText(str) + dpToPx(32);

        textView.setOnClickListener(new TagClickListener(this, tag));
    }

    @Override public void removeAllViews() {
        super.removeAllViews();
        // Re-adds an empty row so addTag still works after clearing.
        startNewRow();
    }

    public void setOnItemClickListener(BaseViewHolder.ItemClickListener<Tag> listener) {
        this.itemClickListener = ListenerHolder.of(listener);
    }
}
