/*
 * Binds gallery images into grid cells and keeps an ordered list of selected file paths, capped by
 * a maximum count. A selected cell shows a frame and its one-based place in that list. Tapping a
 * cell toggles it, adds or removes its path, redraws the grid and reports the new count to the
 * listener, or reports that the limit is reached. setSelectedImages replaces the whole list from
 * outside, subject to the same cap. A listener must be set before a tap or a preset list has any
 * effect.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.cameraroll;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.chat.ui.GalleryImage;
import com.oblera.android.rocket.chat.ui.SquareImageCell;
import com.oblera.android.rocket.utils.GlideApp;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

class CameraRollAdapter extends ArrayAdapter<GalleryImage> {

    /**
     * Returned by the position lookup when a path is not in the selection.
     */
    private static final int NO_IMAGE_POSITION = -1;
    /**
     * Each thumbnail is decoded at a third of the screen width in pixels. For example, a 1080 px
     * wide screen gives 360 px on each side.
     */
    private final int targetWidth;
    /**
     * Order matters: a path's index in this list is the number shown on its cell. The getter
     * returns this list itself, so callers share it.
     */
    private List<String> selectedImagesPaths = new LinkedList<>();
    /**
     * Defaults to one, so only a single image can be picked unless it is raised.
     */
    private int maxNumberOfImagesToSelect = 1;
    private CameraRollItemSelectedListener itemSelectedCallback;

    CameraRollAdapter(Context context, int resource, List<GalleryImage> objects) {
        super(context, resource, objects);
        this.targetWidth = (int) (context.getResources().getDisplayMetrics().widthPixels / 3);
    }

    List<String> getSelectedImagesPaths() {
        return this.selectedImagesPaths;
    }

    /**
     * Does nothing until a listener is set. A list longer than the cap is rejected whole and the
     * listener is told the limit is reached. Otherwise the list is adopted by reference and its
     * size reported. Cells are not redrawn here.
     */
    void setSelectedImages(List<String> selectedImagesPaths) {
        if (itemSelectedCallback == null) {
            return;
        }
        if (selectedImagesPaths.size() > maxNumberOfImagesToSelect) {
            itemSelectedCallback.onSelectedImagesLimitReached();
            return;
        }
        this.selectedImagesPaths = selectedImagesPaths;
        itemSelectedCallback.onItemClicked(this.selectedImagesPaths.size());
    }

    void setMaxNumberOfImagesToSelect(int maxNumberOfImagesToSelect) {
        this.maxNumberOfImagesToSelect = maxNumberOfImagesToSelect;
    }

    /**
     * Zero-based index of the path in the selection. For example, the second path picked returns 1
     * and is shown as 2.
     */
    private int getImageOrderedSelectionPosition(String glideImagePath) {
        if (selectedImagesPaths.contains(glideImagePath)) {
            return selectedImagesPaths.indexOf(glideImagePath);
        }

        return NO_IMAGE_POSITION;
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        RelativeLayout layout;

        // A recycled cell is reused only when it is the expected RelativeLayout; any other view
        // type throws.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_camera_roll_image, parent, false);
            layout = (RelativeLayout) convertView;
        } else if (convertView instanceof RelativeLayout) {
            layout = (RelativeLayout) convertView;
        } else {
            throw new IllegalStateException("convertView should be a RelativeLayout");
        }

        final GalleryImage item = getItem(position);

        if (item != null) {
            // if GlideImage path is selected already update its selected preference
            item.setSelected(selectedImagesPaths.contains(item.getPath()));

            final SquareImageCell imgView = layout.findViewById(R.id.grid_image_view);
            final TextView textView = layout.findViewById(R.id.count);
            final View frameView = layout.findViewById(R.id.frame);

            // The text and the frame share one visibility, driven by the flag that was just
            // recomputed from the selection list.
            textView.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
            frameView.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);

            if (item.isSelected()) {
                int selectionPosition = getImageOrderedSelectionPosition(item.getPath());
                if (selectionPosition != NO_IMAGE_POSITION) {
                    // Converts to one-based order, so index 0 is displayed as 1.
                    textView.setText(String.valueOf(selectionPosition + 1));
                } else {
                    selectedImagesPaths.remove(item.getPath());
                }
            }

            // Loads the image file from disk, scaled to a targetWidth square and center-cropped,
            // with a placeholder until it is ready.
            GlideApp.with(imgView.getContext())
                    .load(new File(item.getPath()))
                    .placeholder(R.drawable.placeholder)
                    .override(targetWidth, targetWidth)
                    .centerCrop()
                    .into(imgView);

            // The listener is rebound on every getView and captures this row's item.
            layout.setOnClickListener((View v) -> {
                // Deselecting is always allowed. Selecting is allowed only under the cap: with a
                // cap of 3 and three already picked, a fourth tap reports the limit instead.
                if (canToggle(item)) {
                    item.toggleSelected();
                    if (item.isSelected()) {
                        selectedImagesPaths.add(item.getPath());
                    } else {
                        selectedImagesPaths.remove(item.getPath());
                    }
                    // Redraws every cell, so the numbers on the other cells shift after a removal.
                    notifyDataSetChanged();
                    itemSelectedCallback.onItemClicked(selectedImagesPaths.size());
                } else {
                    itemSelectedCallback.onSelectedImagesLimitReached();
                }
            });
        }

        return layout;
    }

    private boolean canToggle(GalleryImage item) {
        return item.isSelected() || selectedImagesPaths.size() < maxNumberOfImagesToSelect;
    }

    void setItemSelectedCallback(CameraRollItemSelectedListener listener) {
        this.itemSelectedCallback = listener;
    }
}
