/*
 * A FrameLayout that wraps an inflated Button and a progress layout with optional text, and
 * setLoading swaps between the two. The button text and the loading text come from XML attributes
 * or from the setters. The enabled state and the click listener are forwarded to the inner button.
 */
package com.oblera.android.rocket.northstarui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblera.android.rocket.northstarui.R;

/**
 * Small component for buttons that show a progress bar while loading
 */
public class LoadingButton extends FrameLayout {

  private Button button;
  private LinearLayout progressLayout;
  private TextView progressTextView;

  /**
   * The code-only constructor reads no attributes, so both texts stay as the inflated layout
   * defines them until a setter runs.
   */
  public LoadingButton(Context context) {
    super(context);
    init(context);
  }

  public LoadingButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
    loadAttributes(context, attrs, 0);
  }

  public LoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
    loadAttributes(context, attrs, defStyleAttr);
  }

  private void init(Context context) {
    // Inflates with this frame as the root, so the layout's views are children of the component
    // before the lookups below run.
    inflate(context, R.layout.view_loading_button, this);
    button = findViewById(R.id.button);
    progressLayout = findViewById(R.id.ly_progress);
    progressTextView = findViewById(R.id.loading_title_textview);
  }

  private void updateLoadingText(CharSequence loadingText) {
    progressTextView.setText(loadingText);

    // The text view is shown only for non-empty text; null or empty text hides it with GONE so it
    // takes no space.
    if (progressTextView.length() != 0) {
      progressTextView.setVisibility(VISIBLE);
    } else {
      progressTextView.setVisibility(GONE);
    }
  }

  private void loadAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
    TypedArray attributeArray =
        context.obtainStyledAttributes(attrs, R.styleable.LoadingButton, defStyleAttr, 0);

    CharSequence loadingText = attributeArray.getText(R.styleable.LoadingButton_loadingText);
    // getText returns null for an unset attribute, and setText then shows an empty button label.
    CharSequence text = attributeArray.getText(R.styleable.LoadingButton_text);

    attributeArray.recycle();

    button.setText(text);

    updateLoadingText(loadingText);
  }

  public void setText(@StringRes int textResourceId) {
    button.setText(textResourceId);
  }

  public void setText(CharSequence text) {
    button.setText(text);
  }

  public void setLoadingText(@StringRes int loadingTextResourceId) {
    setLoadingText(getResources().getString(loadingTextResourceId));
  }

  public void setLoadingText(CharSequence loadingText) {
    updateLoadingText(loadingText);
  }

  /**
   * Keeps the frame and the inner button enabled together, since clicks go to the inner button.
   */
  @Override public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    button.setEnabled(enabled);
  }

  /**
   * The listener is set on the inner button, not on the frame, so the view passed to onClick is
   * the button.
   */
  @Override public void setOnClickListener(@Nullable OnClickListener listener) {
    button.setOnClickListener(listener);
  }

  public void setLoading(boolean loading) {
    // INVISIBLE keeps the button's space, so the component does not shrink while loading; the
    // progress layout uses GONE when it is hidden.
    button.setVisibility(loading ? INVISIBLE : VISIBLE);
    progressLayout.setVisibility(loading ? VISIBLE : GONE);
  }
}
