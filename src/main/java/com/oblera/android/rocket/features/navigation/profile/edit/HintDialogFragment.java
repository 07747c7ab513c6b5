/*
 * Shows a floating hint dialog whose title, text, icon, arrow direction and screen position come
 * from its arguments bundle, read in onCreate. onCreateView picks the layout by arrow direction,
 * binds and fills the views, and then posts a runnable that places the window once the view has a
 * measured height. onResume sizes the window to 95% of the display width. Arguments must be set
 * before the fragment is created.
 */
package com.oblera.android.rocket.features.navigation.profile.edit;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.AppCompatImageView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.utils.Utils;

public class HintDialogFragment extends AppCompatDialogFragment {

  public static final String KEY_X_POSITION = "x_position";
  public static final String KEY_Y_POSITION = "y_position";
  public static final String KEY_TITLE = "title";
  public static final String KEY_TEXT = "text";
  public static final String KEY_ARROW_BELOW = "arrow_below";
  public static final String KEY_ICON_RES = "icon_res";

  /**
   * Fraction of the display width: on a 1080-pixel-wide display the dialog is 1026 pixels wide.
   */
  private static final double DIALOG_WIDTH = .95;

  @BindView(R.id.title) TextView mTitle;
  @BindView(R.id.text) TextView mText;
  @BindView(R.id.arrow) AppCompatImageView mArrow;
  @BindView(R.id.icon) AppCompatImageView mIcon;

  private Unbinder mUnbinder;
  /**
   * -1 marks an unset position or icon, and the getInt defaults in onCreate keep that marker.
   */
  private int mXPosition = -1;
  private int mYPosition = -1;
  /**
   * These defaults are overwritten in onCreate. getString yields null for a missing key, which
   * hides the title and leaves the text unset.
   */
  private String mTitleString = "";
  private String mTextString = "";
  private boolean mArrowBelow = false;
  private int mIconRes = -1;

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    // The transparent window background lets the inflated layout define what is visible.
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    // The arrow-down layout is used when the arrow sits below the content.
    View view = inflater.inflate(mArrowBelow ? R.layout.dialog_fragment_hint_arrow_down :
                                 R.layout.dialog_fragment_hint, container);
    mUnbinder = ButterKnife.bind(this, view);
    // Called after binding because the posted runnable uses mArrow.
    setWindowPosition(view);

    if (mTitleString != null) {
      mTitle.setText(mTitleString);
    } else {
      mTitle.setVisibility(View.GONE);
    }
    if (mTextString != null) {
      // The text goes through Utils.fromHtml, so markup in the string is shown formatted.
      mText.setText(Utils.fromHtml(mTextString));
    }
    // The icon keeps its layout visibility unless a resource id was given.
    if (mIconRes != -1) {
      mIcon.setImageResource(mIconRes);
      mIcon.setVisibility(View.VISIBLE);
    }
    return view;
  }

  private void setWindowPosition(final View view) {
    // Posted so it runs after layout, when view.getHeight() is known.
    view.post(new Runnable() {
      @Override
      public void run() {
            if (view != null) {
              Window window = getDialog().getWindow();
              window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
              WindowManager.LayoutParams layoutParams = window.getAttributes();
              if (mYPosition > -1) {
                // With the arrow below the content, the dialog is lifted by its own height so the arrow ends at the position
                if (mArrowBelow) {
                  // For example, mYPosition 800 with a 200-pixel-high view gives a window y of
                  // 600.
                  layoutParams.y = mYPosition - view.getHeight();
                } else {
                  layoutParams.y = mYPosition;
                }
              }
              window.setAttributes(layoutParams);

              RelativeLayout.LayoutParams arrowParams = (RelativeLayout.LayoutParams) mArrow.getLayoutParams();
              // A given x moves only the arrow, not the window; without one, the arrow is centred
              // horizontally.
              if (mXPosition > -1) {
                mArrow.setX(mXPosition);
              } else {
                arrowParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
              }
            }
          }
        }
      );
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    if (mUnbinder != null) {
      mUnbinder.unbind();
    }
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, 0);
    // getArguments() must be non-null here, or these reads fail.
    mXPosition = getArguments().getInt(KEY_X_POSITION, -1);
    mYPosition = getArguments().getInt(KEY_Y_POSITION, -1);
    mTitleString = getArguments().getString(KEY_TITLE);
    mTextString = getArguments().getString(KEY_TEXT);
    mArrowBelow = getArguments().getBoolean(KEY_ARROW_BELOW);
    mIconRes = getArguments().getInt(KEY_ICON_RES, -1);
  }

  @Override
  public void onResume() {
    Window window = getDialog().getWindow();
    Point size = new Point();
    WindowManager wm = window.getWindowManager();
    wm.getDefaultDisplay().getSize(size);
    // Width is 95% of the display width; height wraps the content.
    window.setLayout((int)(size.x * DIALOG_WIDTH), WindowManager.LayoutParams.WRAP_CONTENT);
    window.setGravity(Gravity.TOP);
    super.onResume();
  }
}
