/*
 * Shows an advert's image URLs in a ViewPager, one inflated ImageView per page, loaded by Glide at
 * the fixed with × height size with a center crop. The constructor fills the URL list from the
 * advert. setItem replaces the whole list and tells the pager to refresh. Tapping a page passes
 * its position to the optional listener.
 */
package com.oblera.android.rocket.features.details;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;
import com.oblera.android.rocket.rest.model.ads.Images;
import com.oblera.android.rocket.utils.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class CustomPagerAdapter extends PagerAdapter {
   /**
    * The page count and the order of the pages both come from this list, one entry per advert
    * image.
    */
   private final List<String> images;
   private final int with;
   private final int height;
   private OnImageSelectedListener listener;

   public CustomPagerAdapter(AdvertDetail advert, final int with, final int height) {
      this.with = with;
      this.height = height;
      this.images = new ArrayList<>();
      this.addImages(advert);
   }

   public void setItem(final AdvertDetail item) {
      // Clearing first makes the new advert's images replace the old ones instead of being added
      // after them.
      this.images.clear();
      this.addImages(item);
      this.notifyDataSetChanged();
   }

   private void addImages(final AdvertDetail advert) {
      for (Images image : advert.getImages()) {
         this.images.add(image.getUrl());
      }
   }

   @Override public int getCount() {
      return this.images.size();
   }

   @Override public boolean isViewFromObject(final @NonNull View view, final @NonNull Object object) {
      // instantiateItem returns the ImageView itself as the page key, so a page matches only its
      // own view.
      return view == object;
   }

   @Override
   public @NonNull Object instantiateItem(final @NonNull ViewGroup container, final int position) {
      int resId = R.layout.pager_image;

      // attachToRoot is false because the view is added to the container by hand further down.
      ImageView imageView = (ImageView) LayoutInflater.from(container.getContext())
          .inflate(resId, container, false);

      GlideApp.with(imageView.getContext()).load(images.get(position))
          .override(with, height).centerCrop().dontAnimate().into(imageView);

      imageView.setOnClickListener(v -> {
         // The field is read when the tap happens, so a listener set after the pages were built
         // still gets the tap; with none set, taps do nothing.
         if (listener != null) {
            listener.onImageSelected(position);
         }
      });

      container.addView(imageView);

      return imageView;
   }

   @Override
   public void destroyItem(final @NonNull ViewGroup container, final int position, final @NonNull Object object) {
      // The key object is the ImageView that instantiateItem added, so it can be cast and removed
      // directly.
      container.removeView((View) object);
   }

   public void setOnImageSelectedListener(OnImageSelectedListener listener) {
      this.listener = listener;
   }

   public interface OnImageSelectedListener {
      void onImageSelected(final int position);
   }
}
