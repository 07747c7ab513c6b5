/*
 * Backs a grid of gallery images, loading each preview through Glide and letting a tap toggle its
 * selection. Selection is kept twice: as a flag on each GalleryImage and as a list of selected
 * positions, which deselectItem searches by path and clearSelection empties. Each tap reports the
 * path and new state to the ItemSelectedCallback, so setItemSelectedCallback must be called before
 * the grid is tapped.
 */
package com.oblera.android.rocket.ui.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.chat.ui.GalleryImage;
import com.oblera.android.rocket.chat.ui.SquareImageCell;
import com.oblera.android.rocket.utils.GlideApp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GalleryAdapter extends ArrayAdapter<GalleryImage> {

  /**
   * Positions of selected images in tap order; boxed so they can be removed by value.
   */
  private ArrayList<Integer> mSelectedPositions = new ArrayList<>();
  private ItemSelectedCallback itemSelectedCallback;
  /**
   * Square decode size, a third of the screen width: a screen 1080 pixels wide gives 360 by 360.
   */
  private final int imageResizeSize;

  public GalleryAdapter(Context context, int resource, List<GalleryImage> objects) {
    super(context, resource, objects);
    mSelectedPositions.ensureCapacity(10);
    imageResizeSize = context.getResources().getDisplayMetrics().widthPixels / 3;
  }

  @NonNull @Override public View getView(int position, View convertView, @NonNull ViewGroup parent) {
    RelativeLayout view;

    if (convertView == null) {
      view = (RelativeLayout) LayoutInflater.from(getContext())
          .inflate(R.layout.view_gallery_image, parent, false);
    } else if (convertView instanceof RelativeLayout) {
      view = (RelativeLayout) convertView;
    } else {
      throw new IllegalStateException("convertView should be a RelativeLayout");
    }

    final GalleryImage image = getItem(position);
    SquareImageCell cell = (view.findViewById(R.id.grid_image_view));
    View tick = view.findViewById(R.id.grid_image_view_tick);
    tick.setVisibility(image.isSelected() ? View.VISIBLE : View.GONE);
    // Uses the preview path when one is set, else the full image path.
    GlideApp.with(cell.getContext())
        .load(image.getPreviewPath() != null ? image.getPreviewPath() : image.getPath())
        .placeholder(R.drawable.placeholder)
        .override(imageResizeSize, imageResizeSize)
        .centerCrop()
        .into(cell);

    view.setOnClickListener(cardView -> {
      image.toggleSelected();

      if (image.isSelected()) {
        mSelectedPositions.add(position);
      } else {
        // Boxing makes this call List.remove(Object), which removes the value, not an index: with
        // [7, 3] and position 3 the list becomes [7].
        Integer key = position;
        mSelectedPositions.remove(key);
      }

      // Redraws so each tick, read from the image flag, follows the toggle.
      notifyDataSetChanged();
      itemSelectedCallback.itemClicked(image.getPath(), image.isSelected());
    });

    return view;
  }

  /**
   * Clears the flag on the first selected image with this path and drops its position; nothing is
   * redrawn here.
   */
  public void deselectItem(String path) {

    for (Iterator<Integer> iterator = mSelectedPositions.iterator(); iterator.hasNext(); ) {
      Integer key = iterator.next();
      GalleryImage item = getItem(key);
      if (item.getPath().equals(path)) {
        item.setSelected(false);
        iterator.remove();
        break;
      }
    }
  }

  public void clearSelection() {
    mSelectedPositions.clear();
    for (int i = 0; i < getCount(); i++) {
      GalleryImage image = getItem(i);
      image.setSelected(false);
    }
    notifyDataSetChanged();
  }

  public void setItemSelectedCallback(ItemSelectedCallback itemSelectedCallback) {
    this.itemSelectedCallback = itemSelectedCallback;
  }
}
