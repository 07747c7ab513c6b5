/*
 * A full-screen image gallery. The Intent it is started with carries a String array of image URLs
 * and, optionally, the index to show first. onCreate sets the layout and clear system bars, binds
 * the views, and sets layout-fullscreen UI flags. It then fills the ScrollGalleryView with one
 * Glide-loaded item per URL, or hides the gallery when no URLs arrive. The two newInstance methods
 * build the matching Intents.
 */
package com.oblera.android.rocket.features.details;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.utils.glide.GlideMediaLoader;
import com.veinhorn.scrollgalleryview.MediaInfo;
import com.veinhorn.scrollgalleryview.ScrollGalleryView;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends AppCompatActivity {

    /**
     * Extra keys: FULL_IMAGES holds a String[] of URLs, and SELECTED_IMAGE holds the index to open
     * at.
     */
    public static final String FULL_IMAGES = "full_images";
    public static final String SELECTED_IMAGE = "selected_image";

    @BindView(R.id.container_gallery) RelativeLayout contentView;
    @BindView(R.id.scroll_gallery_view) ScrollGalleryView scrollGalleryView;

    private Unbinder unbinder;

    /**
     * A single-image gallery. No SELECTED_IMAGE extra is set, so the gallery opens at the default
     * index 0.
     */
    public static Intent newInstance(Context context, String url) {
        Intent intent = new Intent(context, GalleryActivity.class);
        String[] images = {url};
        intent.putExtra(FULL_IMAGES, images);
        return intent;
    }

    public static Intent newInstance(final Context context, final List<String> imagesList, final int selectedImage) {
        Intent intent = new Intent(context, GalleryActivity.class);
        // imagesList must not be null. Its order becomes the gallery order, so selectedImage
        // indexes into this same list.
        intent.putExtra(FULL_IMAGES, imagesList.toArray(new String[0]));
        intent.putExtra(SELECTED_IMAGE, selectedImage);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        setStatusBar();
        // Binding must come after setContentView so that the @BindView ids can be found in the
        // inflated layout.
        unbinder = ButterKnife.bind(this);

        int uiVisibilityFlags = getWindowVisibilityFlags();
        contentView.setSystemUiVisibility(uiVisibilityFlags);

        setupScrollGalleryView();
    }

    private void setupScrollGalleryView() {
        String[] images = getIntent().getStringArrayExtra(FULL_IMAGES);
        // A missing or empty array hides the gallery view and adds no media.
        if (images != null && images.length > 0) {
            List<MediaInfo> mediaInfoList = getMediaInfoList(images);
            // The dimension resource is in pixels and is rounded to an int, e.g. 72.6 becomes 73.
            int thumbnailSize = Math.round(getResources().getDimension(R.dimen.gallery_thumbnail_size));

            scrollGalleryView.setThumbnailSize(thumbnailSize).setZoom(true)
                    .setFragmentManager(getSupportFragmentManager()).addMedia(mediaInfoList);
            // The index falls back to 0 when the extra is absent and is not range-checked here.
            scrollGalleryView.setCurrentItem(getIntent().getIntExtra(SELECTED_IMAGE, 0));
        } else {
            scrollGalleryView.setVisibility(View.GONE);
        }
    }

    @NonNull
    private List<MediaInfo> getMediaInfoList(final String[] imagesFull) {
        int length = imagesFull.length;
        List<MediaInfo> mediaInfoList = new ArrayList<>(length);
        for (String imageFull : imagesFull) {
            mediaInfoList.add(MediaInfo.mediaLoader(new GlideMediaLoader(imageFull)));
        }
        return mediaInfoList;
    }

    private void setStatusBar() {
        // Status and navigation bar colours can be set only from Lollipop on; older devices keep
        // their default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int color = ContextCompat.getColor(this, android.R.color.transparent);

            getWindow().setStatusBarColor(color);
            getWindow().setNavigationBarColor(color);
        }
    }

    private int getWindowVisibilityFlags() {
        // Both branches keep a stable layout and draw behind the navigation and status bars. Only
        // above KitKat is IMMERSIVE_STICKY added as well.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY :
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder stays null if onCreate stopped before binding, so the check avoids a
        // NullPointerException here.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Takes a View so it fits the click-handler signature, and simply finishes the activity.
     */
    public void onClickClose(View view) {
        finish();
    }
}
