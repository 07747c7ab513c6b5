/*
 * A GridView that, while expanded (the default), measures itself tall enough to show every row
 * instead of scrolling. It then writes that height into its layout params. The flag comes from the
 * isExpanded styleable attribute when built from XML, or from setExpanded.
 */
package com.oblera.android.rocket.features.details;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

import com.oblera.android.rocket.R;

public class ExpandableGridView extends GridView {

   /**
    * Starts true, and the code-only constructor leaves it that way because it reads no attributes.
    */
   boolean isExpanded = true;

   public ExpandableGridView(final Context context) {
      super(context);
   }

   public ExpandableGridView(final Context context, final AttributeSet attrs) {
      super(context, attrs);
      handleAttributes(context, attrs);
   }

   public ExpandableGridView(final Context context, final AttributeSet attrs, final int defStyle) {
      super(context, attrs, defStyle);
      handleAttributes(context, attrs);
   }

   private void handleAttributes(final Context context, final AttributeSet attrs) {
      final TypedArray gridViewAttr =
          context.obtainStyledAttributes(attrs, R.styleable.ExpandableGridView);

      try {
         final int count = gridViewAttr.getIndexCount();
         for (int i = 0; i < count; i++) {
            int attr = gridViewAttr.getIndex(i);
            switch (attr) {
               // index of the isExpanded attribute in the styleable
               case 0:
                  isExpanded = gridViewAttr.getBoolean(attr, true);
                  break;
            }
         }
      } finally {
         // Recycling happens in finally, so the TypedArray is returned even if reading an
         // attribute throws.
         gridViewAttr.recycle();
      }
   }

   public boolean isExpanded() {
      return isExpanded;
   }

   @Override
   public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

      if (isExpanded) {
         // The AT_MOST limit is 2147483647 >> 7 = 16777215 pixels. That is large enough for any
         // row count, and it stays within the size bits a MeasureSpec can hold next to its mode
         // bits.
         int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 7, MeasureSpec.AT_MOST);

         super.onMeasure(widthMeasureSpec, heightSpec);
         ViewGroup.LayoutParams params = getLayoutParams();
         // Assumes layout params are already set, as they are once a parent has added the view.
         // Storing the measured height makes the parent lay out the full height.
         params.height = getMeasuredHeight();
      } else {

         super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      }
   }

   /**
    * Does not request a new layout; the change shows on the next measure pass.
    */
   public void setExpanded(boolean expanded) {
      isExpanded = expanded;
   }
}
