// Stand-in for com.veinhorn.scrollgalleryview.ScrollGalleryView (the library is not served here): a pager
// of full-size images above a strip of thumbnails, each loaded through its MediaInfo's MediaLoader.
// Tapping a thumbnail shows its page. No pinch zoom: the zoom flag is only kept.
package com.veinhorn.scrollgalleryview;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.veinhorn.scrollgalleryview.loader.MediaLoader;
import java.util.ArrayList;
import java.util.List;

public class ScrollGalleryView extends LinearLayout {
  private static final MediaLoader.SuccessCallback NO_CALLBACK = () -> { };

  private final List<MediaInfo> mediaInfos = new ArrayList<>();
  private final ViewPager viewPager;
  private final LinearLayout thumbnailContainer;
  private int thumbnailSize;
  private boolean zoomEnabled;
  private FragmentManager fragmentManager;

  public ScrollGalleryView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);

    viewPager = new ViewPager(context);
    viewPager.setId(View.generateViewId());
    viewPager.setAdapter(new ImagePagerAdapter());
    addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

    HorizontalScrollView thumbnailScroller = new HorizontalScrollView(context);
    thumbnailScroller.setHorizontalScrollBarEnabled(false);
    thumbnailContainer = new LinearLayout(context);
    thumbnailContainer.setOrientation(HORIZONTAL);
    thumbnailContainer.setGravity(Gravity.CENTER_VERTICAL);
    thumbnailScroller.addView(thumbnailContainer);
    LayoutParams scrollerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    scrollerParams.gravity = Gravity.CENTER_HORIZONTAL;
    addView(thumbnailScroller, scrollerParams);
  }

  public ScrollGalleryView setThumbnailSize(int thumbnailSize) {
    this.thumbnailSize = thumbnailSize;
    return this;
  }

  public ScrollGalleryView setZoom(boolean zoomEnabled) {
    this.zoomEnabled = zoomEnabled;
    return this;
  }

  /**
   * The manager is only kept, because pages here are plain views from a PagerAdapter, whereas the
   * library hosts its pages as fragments through this manager.
   */
  public ScrollGalleryView setFragmentManager(FragmentManager fragmentManager) {
    this.fragmentManager = fragmentManager;
    return this;
  }

  public ScrollGalleryView addMedia(List<MediaInfo> infos) {
    for (MediaInfo info : infos) {
      final int position = mediaInfos.size();
      mediaInfos.add(info);
      ImageView thumbnail = new ImageView(getContext());
      thumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      thumbnail.setOnClickListener(v -> viewPager.setCurrentItem(position, true));
      thumbnailContainer.addView(thumbnail, new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
      info.getLoader().loadThumbnail(getContext(), thumbnail, NO_CALLBACK);
    }
    viewPager.getAdapter().notifyDataSetChanged();
    return this;
  }

  public void setCurrentItem(int position) {
    viewPager.setCurrentItem(position, false);
  }

  private class ImagePagerAdapter extends PagerAdapter {
    @Override public int getCount() {
      return mediaInfos.size();
    }

    @Override public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
      ImageView page = new ImageView(container.getContext());
      page.setScaleType(ImageView.ScaleType.FIT_CENTER);
      container.addView(page, new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      mediaInfos.get(position).getLoader().loadMedia(container.getContext(), page, NO_CALLBACK);
      return page;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }
  }
}
