/*
 * A vertical, centred LinearLayout that inflates a progress bar and a title. XML attributes or the
 * setters set the title, which is hidden when empty, and the side length of the square progress
 * bar in pixels. Any size below 1 is replaced by a default dimension resource.
 */
package com.oblera.android.rocket.northstarui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oblera.android.rocket.northstarui.R;

public class LoadingScreen extends LinearLayout {

  private TextView progressTextView;
  private ProgressBar progressBar;

  /**
   * Without attributes, resizeProgressBar is never called, so the bar keeps the size from the
   * inflated layout.
   */
  public LoadingScreen(Context context) {
    super(context);
    init(context);
  }

  public LoadingScreen(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
    loadAttributes(context, attrs, 0);
  }

  public LoadingScreen(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
    loadAttributes(context, attrs, defStyleAttr);
  }

  private void init(Context context) {
    inflate(context, R.layout.layout_loading_screen, this);
    progressTextView = findViewById(R.id.loading_screen_title_textview);
    progressBar = findViewById(R.id.loading_screen_progressbar);

    setOrientation(VERTICAL);
    setLayoutParams(new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    setGravity(Gravity.CENTER);
  }

  private void loadAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
    TypedArray attributeArray =
        context.obtainStyledAttributes(attrs, R.styleable.LoadingScreen, defStyleAttr, 0);

    String loadingText = attributeArray.getString(R.styleable.LoadingScreen_loadingTitleText);
    int progressBarSize =
        (int) attributeArray.getDimension(R.styleable.LoadingScreen_progressBarSize, 0);

    attributeArray.recycle();

    updateLoadingText(loadingText);
    resizeProgressBar(progressBarSize);
  }

  private void resizeProgressBar(int size) {
    // A zero or negative size, for example 0 from an unset attribute or from
    // setProgressBarSize(0), falls back to the default; a value of 48 is used as 48 px for both
    // width and height.
    if (size < 1) {
      size = getResources().getDimensionPixelSize(R.dimen.northstar_loading_screen_progressbar_size);
    }

    // Reassigns the bar's existing params so the new width and height take effect on the next
    // layout.
    ViewGroup.LayoutParams params = progressBar.getLayoutParams();
    params.width = size;
    params.height = size;
    progressBar.setLayoutParams(params);
  }

  private void updateLoadingText(String loadingText) {
    progressTextView.setText(loadingText);

    // As in the loading button, a null or empty title is hidden with GONE.
    if (progressTextView.length() != 0) {
      progressTextView.setVisibility(VISIBLE);
    } else {
      progressTextView.setVisibility(GONE);
    }
  }

  public void setLoadingText(String loadingText) {
    updateLoadingText(loadingText);
  }

  public void setProgressBarSize(int progressBarSize) {
    resizeProgressBar(progressBarSize);
  }
}
