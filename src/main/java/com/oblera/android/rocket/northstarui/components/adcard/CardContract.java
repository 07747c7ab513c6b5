/*
 * Defines the view and presenter contract for the ad card, built from four small interfaces in
 * Internal. View and Presenter both carry Properties and Events, so each data setter and listener
 * setter exists on both sides and the view forwards them. The View adds Visibility, whose methods
 * change what is drawn. The Presenter adds Logic, whose methods store and report visibility flags.
 * The two sides are linked through attachPresenter on the view and setView on the presenter.
 */
package com.oblera.android.rocket.northstarui.components.adcard;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

public interface CardContract {

    /**
     * getContext is already supplied by any android.view.View subclass, such as CardBaseView
     * through LinearLayout.
     */
    interface View extends Internal.Properties, Internal.Visibility, Internal.Events {
        void load();

        android.view.View getPriceView();

        android.view.View getShortTitleView();

        android.view.View getLabelView();

        android.view.View getBadgeView();

        ImageView getAdImageView();

        void attachPresenter(Presenter presenter);

        void showLoadingState();

        void showErrorState();

        void showNormalState();

        void setAvatarView(android.view.View avatarView);

        void switchToDefaultAppearance();

        void switchToLoadingAppearance();

        void switchToErrorAppearance();

        Context getContext();
    }

    /**
     * Besides the shared interfaces, it adds only setView, which gives the presenter the view it
     * updates, and the hasImage query.
     */
    interface Presenter extends Internal.Properties, Internal.Logic, Internal.Events {

        void setView(View view);

        boolean hasImage();
    }

    interface Internal {
        /**
         * Several boolean setters here share names with Logic, but on the view they redraw, while
         * the show and hide methods exist only on this side.
         */
        interface Visibility {
            void setAdImageVisible(boolean visible);

            void hideAdImage();

            void showAdImage();

            void setLabelVisible(boolean visible);

            void hideLabel();

            void showLabel();

            void setBadgeVisible(boolean visible);

            void showBadge();

            void hideBadge();

            void setPriceVisible(boolean visible);

            void hidePrice();

            void showPrice();

            void setShortTitleVisible(boolean visible);

            void hideShortTitle();

            void showShortTitle();

            void show();

            void hide();

            void setAvatarVisible(boolean visible);

            void showAvatar();

            void hideAvatar();

            void showHighlight();

            void setHighlighted(boolean highlighted);

            void hideHighlight();
        }

        /**
         * Flag side of the presenter: only boolean setters and queries, no show or hide methods.
         * CardBaseView checks isHighlightVisible before tinting the highlight.
         */
        interface Logic {
            boolean isAdImageVisible();

            boolean isPriceVisible();

            boolean isLabelVisible();

            boolean isBadgeVisible();

            boolean isShortTitleVisible();

            boolean isAvatarVisible();

            boolean isHighlightVisible();

            void setAdImageVisible(boolean visible);

            void setAvatarVisible(boolean visible);

            void setBadgeVisible(boolean visible);

            void setHighlightVisible(boolean visible);

            void setLabelVisible(boolean visible);

            void setPriceVisibile(boolean visible);

            void setShortTitleVisibile(boolean visible);
        }

        /**
         * Shared by View and Presenter. Colour setters take resource ids, and state values are
         * limited by AdCardState. hideLabel appears here as well as in Visibility, so the
         * presenter must implement it too.
         */
        interface Properties {
            void from(CardCompat.AdViewModel model);

            @AdCardState int getState();

            void setState(@AdCardState int state);

            boolean isHighlightTitleFullWidth();

            void setHighlightTitleFullWidth(boolean isFullWidth);

            int getHighlightColor();

            void setHighlightColor(@ColorRes int color);

            String getPrice();

            void setPrice(String price);

            String getShortTitle();

            void setShortTitle(String shortTitle);

            void setAdImage(Uri uri);

            void setAdPlaceholderImage(@DrawableRes int drawableRes);

            String getBadgeText();

            String getHighlightText();

            String getLabelText();

            void hideLabel();

            void setBadgeText(String badgeText);

            void setHighlightText(String highlightedText);

            void setBadgeTextColor(@ColorRes int colorRes);

            void setBadgeBackgroundColor(@ColorRes int colorRes);

            void setLabelText(String labelText);

            void setLabelTextColor(@ColorRes int colorRes);

            void setWarningLabel();

            void setErrorLabel();

            void setOwnAd(boolean isOwnAd);

            boolean isOwnAd();

            void setActionButtonText(String buttonText);

            String getActionButtonText();
        }

        /**
         * Every listener setter accepts null.
         */
        interface Events {
            void setOnClickListener(@Nullable CardListener.OnAdCardClickListener onAdCardClickListener);

            void setOnStateChangeListener(@Nullable CardListener.OnStateChangeListener onStateChangeListener);

            void setOnActionButtonClickListener(@Nullable CardListener.OnActionButtonClickListener onActionButtonClickListener);

            void setOnImageLoadListener(@Nullable CardListener.OnImageLoadListener onImageLoadListener);
        }
    }
}
