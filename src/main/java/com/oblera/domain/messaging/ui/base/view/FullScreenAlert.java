/*
 * Shows an error layout with title and subtitle text. The text comes either from XML attributes or
 * from the Builder. Both routes store title and subtitle before calling setUpViews, which reads
 * those fields.
 */
package com.oblera.domain.messaging.ui.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.utils.ObjectsUtils;

public class FullScreenAlert extends LinearLayout {

  String title;
  String subtitle;

  /**
   * Passes null attributes, so both texts come back null.
   */
  private FullScreenAlert(Context context) {
    this(context, null);
  }

  public FullScreenAlert(Context context, AttributeSet attrs) {
    super(context, attrs);
    // getString returns null for an attribute that is not set. recycle must follow once the values
    // have been read.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.mcAlertView, 0, 0);
    title = a.getString(R.styleable.mcAlertView_mcTitleText);
    subtitle = a.getString(R.styleable.mcAlertView_mcSubtitleText);
    a.recycle();
    setUpViews();
  }

  private FullScreenAlert(Builder builder) {
    super(builder.context);
    this.title = builder.title;
    this.subtitle = builder.subtitle;
    setUpViews();
  }

  private void setUpViews() {
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // If the inflater service is unavailable, nothing is inflated and neither text is set.
    if (ObjectsUtils.isNonNull(inflater)) {
      inflater.inflate(R.layout.mc_inbox_error_layout, this, true);
      TextView mcTitleText = findViewById(R.id.mcTitleText);
      TextView mcSubtitleText = findViewById(R.id.mcSubtitleText);
      mcTitleText.setText(title);
      mcSubtitleText.setText(subtitle);
    }
  }

  public static class Builder {

    private Context context;
    private String title;
    private String subtitle;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder withTitle(String title){
      this.title = title;
      return this;
    }

    public Builder withSubtitle(String subtitle){
      this.subtitle = subtitle;
      return this;
    }

    /**
     * Titles or subtitles left unset stay null, and the TextView then shows empty text.
     */
    public FullScreenAlert build(){
      return new FullScreenAlert(this);
    }
  }
}
