// Stand-in for ScrollGalleryView's com.veinhorn.scrollgalleryview.loader.MediaLoader (the library is not
// served here): loads one gallery item into a page and into its thumbnail.
package com.veinhorn.scrollgalleryview.loader;

import android.content.Context;
import android.widget.ImageView;

public interface MediaLoader {
  boolean isImage();

  void loadMedia(Context context, ImageView imageView, SuccessCallback callback);

  void loadThumbnail(Context context, ImageView thumbnailView, SuccessCallback callback);

  interface SuccessCallback {
    void onSuccess();
  }
}
