/*
 * Shows one profile row: a title holding the user's display name, an optional subtitle and an
 * avatar. Every constructor funnels into the three-argument one. That constructor inflates
 * view_profile_cell into this layout, binds the child views and gives the avatar a Glide-based
 * image loader, so setProfile and setSubtitle work only after construction has finished.
 */
package com.oblera.android.rocket.features.profile.settings;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.northstarui.components.avatar.NorthstarAvatar;
import com.oblera.android.rocket.northstarui.components.avatar.NorthstarAvatarData;
import com.oblera.android.rocket.profile.model.Avatar;
import com.oblera.android.rocket.profile.model.Profile;
import com.oblera.android.rocket.utils.glide.NorthstarGlideClient;

public class ProfileCellView extends RelativeLayout {

  @BindView(R.id.option_cell_title) TextView titleLabel;
  @BindView(R.id.option_cell_subtitle) TextView subtitleLabel;
  @BindView(R.id.na_profile_cell) NorthstarAvatar avatar;

  public ProfileCellView(Context context) {
    this(context, null);
  }

  public ProfileCellView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ProfileCellView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    inflate(getContext(), R.layout.view_profile_cell, this);
    ButterKnife.bind(this);
    avatar.setImageLoader(new NorthstarGlideClient());
  }

  /**
   * Uses GONE rather than INVISIBLE, so the row collapses when there is no subtitle. For example,
   * text resolving to "" hides the label, while any non-empty string shows it.
   */
  private void updateSubtitleVisibility() {
    subtitleLabel.setVisibility(subtitleLabel.getText().length() > 0 ? VISIBLE : GONE);
  }

  public void setSubtitle(@StringRes int stringResId) {
    subtitleLabel.setText(stringResId);
    updateSubtitleVisibility();
  }

  public void setProfile(Profile profile) {
    titleLabel.setText(profile.getDisplayName());
    avatar.setContent(getAvatarData(profile));
  }

  /**
   * A missing Avatar yields an empty URL, and a null display name yields empty text. This lets a
   * profile built with no fields, as the activity passes after a load error, still produce valid
   * avatar data. The full display name is passed as the initials argument, and the first argument
   * is always empty.
   */
  @NonNull
  private NorthstarAvatarData getAvatarData(Profile profile) {
    Avatar avatar = profile.getAvatar();
    String url = avatar != null ? avatar.getUrl() : "";
    String initials = profile.getDisplayName() != null ? profile.getDisplayName() : "";

    return new NorthstarAvatarData("", initials, url, NorthstarAvatar.SIZE.DEFAULT.getValue());
  }
}
