/*
 * Feeds a RecyclerView with thumbnails of the selected images, padded with empty placeholder slots
 * up to an optional fixed count. Positions inside the path list show the image Glide loads from
 * its file, and any later position shows an empty slot. The thumbnail size is worked out on the
 * first view creation and reused.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.camera;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.features.ui.SquareRoundedImageView;
import com.oblera.android.rocket.utils.GlideApp;
import com.oblera.android.rocket.utils.ScreenUtils;

import java.io.File;
import java.util.List;

import timber.log.Timber;

class CameraImagesAdapter extends RecyclerView.Adapter {

    private static final int ITEM_TYPE_IMAGE = 75001;
    private static final int ITEM_TYPE_EMPTY_SLOT = 75003;

    private List<String> imagesPaths;
    private int imageViewSize;
    /**
     * -1, or any value up to 0, means no fixed slot count, so the item count follows the list.
     */
    private int maxCount = -1;

    /**
     * Sets the paths of the images to show.
     *
     * @param imagesPaths paths of the image files
     */
    public void setImages(final List<String> imagesPaths) {
        // Only stores the reference; the RecyclerView refreshes once the caller notifies the
        // adapter.
        this.imagesPaths = imagesPaths;
    }

    public List<String> getImages() {
        return imagesPaths;
    }


    void setMaxCount(final int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public int getItemViewType(final int position) {
        int type;
        // Example: with maxCount 6 and two paths, positions 0 and 1 are images and 2 to 5 are
        // empty slots; a null list makes every position an empty slot.
        if (imagesPaths != null && position < imagesPaths.size()) {
            type = ITEM_TYPE_IMAGE;
        } else {
            type = ITEM_TYPE_EMPTY_SLOT;
        }

        return type;
    }

    @NonNull @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Computed once from the first parent's resources and reused for every later Glide
        // request.
        if (imageViewSize == 0) {
            DisplayMetrics metrics = parent.getContext().getResources().getDisplayMetrics();
            int sizeDp = parent.getContext().getResources().getDimensionPixelSize(R.dimen.camera_preview_selected_image_size);
            imageViewSize = ScreenUtils.dpToPixel(metrics, sizeDp);
        }

        RecyclerView.ViewHolder holder;
        // inflate the layout matching the view type
        if (viewType != ITEM_TYPE_IMAGE) { // empty image item
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_camera_selected_image_empty_item, parent, false);
            holder = new EmptySlotViewHolder(view);
        } else { // available image item
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_camera_selected_image_item, parent, false);
            holder = new ImageViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Empty slots need no binding; an image holder whose path is missing or null is left as it
        // is.
        if (holder instanceof ImageViewHolder && imageExists(position)) {
            Timber.i("showing an image %s", imagesPaths.get(position));
            ImageViewHolder imageViewHolder = ((ImageViewHolder) holder);
            GlideApp.with(imageViewHolder.image.getContext())
                    .load(new File(imagesPaths.get(position)))
                    .override(imageViewSize, imageViewSize)
                    .centerCrop()
                    .dontAnimate()
                    .into(imageViewHolder.image);
        }
    }

    private boolean imageExists(final int position) {
        return imagesPaths != null && imagesPaths.size() > position && imagesPaths.get(position) != null;
    }

    @Override
    public int getItemCount() {
        // A positive maxCount overrides the list size, so images beyond it are not shown.
        if (maxCount > 0)  {
            return maxCount;
        } else if (imagesPaths == null) {
            return 0;
        } else {
            return imagesPaths.size();
        }
    }

    /**
     * Counts only real images, ignoring maxCount.
     */
    int getImagesCount() {
        if (imagesPaths == null) {
            return 0;
        } else {
            return imagesPaths.size();
        }
    }

    /**
     * Holds the rounded square view that Glide fills in onBindViewHolder.
     */
    private class ImageViewHolder extends RecyclerView.ViewHolder {
        public final SquareRoundedImageView image;

        ImageViewHolder(@NonNull final View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }

    /**
     * Placeholder holder with nothing to bind.
     */
    private class EmptySlotViewHolder extends RecyclerView.ViewHolder {
        EmptySlotViewHolder(@NonNull final View itemView) {
            super(itemView);
        }
    }
}
