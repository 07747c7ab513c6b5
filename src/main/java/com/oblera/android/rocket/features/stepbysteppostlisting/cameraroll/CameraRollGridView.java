/*
 * Shows the device's images in a grid that loads them in pages. enable builds the adapter from the
 * first page and installs a scroll listener that adds the next page once the last visible cell
 * nears the end. The adapter holds the selection state. This view keeps its own path list and
 * maximum count so they can be supplied before or after the adapter exists. Item clicks and limit
 * events from the adapter are passed on to the image click listener.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.cameraroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

import com.oblera.android.rocket.chat.ui.GalleryImage;
import com.oblera.android.rocket.utils.Utils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CameraRollGridView extends GridView implements CameraRollItemSelectedListener {

    /**
     * This is the number of images requested for each page, both on the first load and on every
     * later append.
     */
    private static final int PAGE_SIZE = 150;
    /**
     * The next page is fetched once fewer than this many items remain after the last visible
     * position.
     */
    private static final int NUMBER_OF_ITEMS_TO_PRELOAD = 6;

    private CameraRollAdapter adapter;
    private CameraRollImageClickListener listener;

    /**
     * This starts as an empty mutable list. setSelectedImagesPaths replaces the reference instead
     * of copying, so later appends modify the caller's list.
     */
    private List<String> selectedImagesPaths = new LinkedList<>();

    private boolean isLoading;

    private Disposable disposable;

    private int maxNumberOfSelection = 10;

    public CameraRollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        isLoading = true;
    }

    void setCameraRollImageClickListener(CameraRollImageClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedImagesPaths(List<String> selectedImagesPaths) {
        this.selectedImagesPaths = selectedImagesPaths;

        if(adapter != null) {
            adapter.setSelectedImages(selectedImagesPaths);
        }
    }

    /**
     * This appends to whatever list is currently held and then sends the whole combined list to
     * the adapter. Duplicate paths are not filtered out.
     */
    public void addSelectedImagesPaths(List<String> selectedImagesPaths) {
        this.selectedImagesPaths.addAll(selectedImagesPaths);

        if(adapter != null) {
            adapter.setSelectedImages(this.selectedImagesPaths);
        }
    }

    /**
     * This must run before getSelectedImagesPath is called. The max count already stored is
     * applied here, but earlier setSelectedImagesPaths calls are not; only the paths passed in are
     * selected.
     */
    public void enable(List<String> paths) {

        setVisibility(View.VISIBLE);

        adapter = new CameraRollAdapter(getContext(),
                -1,
                getImages(0));

        setAdapter(adapter);
        adapter.setItemSelectedCallback(this);
        adapter.setMaxNumberOfImagesToSelect(maxNumberOfSelection);
        if(paths != null) {
            adapter.setSelectedImages(paths);
        }
        isLoading = false;

        // This callback will be called whenever the scrolling status changes
        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView private_view, int scrollState) {}
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                if(isLoading) {
                    return;
                }

                // Worked example: with 150 items loaded and the last visible position at 145, 150
                // - 145 = 5. That is below 6, so the next page is requested at offset 150.
                int remainingItems = getCount() - getLastVisiblePosition();

                if (remainingItems < NUMBER_OF_ITEMS_TO_PRELOAD) {
                    isLoading = true;
                    // The offset is the current item count, so each page continues where the
                    // previous one ended. An empty page leaves the count unchanged, so every
                    // further scroll event near the end queries the same offset again.
                    adapter.addAll(getImages(getCount()));
                    isLoading = false;
                }

            }
        });
    }

    @Override
    public void onItemClicked(int position) {
        if (listener != null) {
            listener.onImageClick(position);
        }
    }

    /**
     * Requests up to PAGE_SIZE device images starting at offset and turns a null result into an
     * empty list, so callers can pass it straight to the adapter.
     */
    private List<GalleryImage> getImages(int offset) {
        List<GalleryImage> deviceImages = Utils.getDeviceImages(getContext(), PAGE_SIZE, offset);
        if(deviceImages == null) {
            deviceImages = new ArrayList<>();
        }

        return deviceImages;
    }

    public void setMaxNumberOfSelection(int maxNumberOfSelection) {
        this.maxNumberOfSelection = maxNumberOfSelection;

        if(adapter != null) {
            adapter.setMaxNumberOfImagesToSelect(this.maxNumberOfSelection);
        }
    }

    /**
     * Valid only after enable, because the adapter is created there.
     */
    public List<String> getSelectedImagesPath() {
        return adapter.getSelectedImagesPaths();
    }

    @Override
    public void onSelectedImagesLimitReached() {
        // This needs the image click listener to be set first, since it is called without a null
        // check.
        this.listener.onSelectedImagesLimitReached();
    }

    /**
     * Reloads from offset zero, then merges the given paths into the stored selection and sends
     * the result to the adapter. Before enable it does nothing.
     */
    public void refresh(List<String> selectedImages) {
        if(adapter != null) {
            adapter.clear();
            adapter.addAll(getImages(0));

            addSelectedImagesPaths(selectedImages);
        }
    }

    public void close() {
        if(disposable != null) {
            disposable.dispose();
        }
    }
}
