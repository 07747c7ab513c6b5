/*
 * A sheet entry for one image action, holding the label and icon the sheet shows and an action
 * type that ImageField reads back when the entry is picked.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.ui;

import android.graphics.drawable.Drawable;

import com.oblera.android.rocket.northstarui.components.sheet.SheetItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Item representing an action for user to perform on an image, for example delete or add
 */
class ImageActionsItem extends SheetItem {

    static final int TYPE_DELETE = 100;
    static final int TYPE_ADD = 101;

    /**
     * Package-visible so the sheet callback can compare it with TYPE_ADD or TYPE_DELETE.
     */
    int type;
    private String title;
    private Drawable icon;

    ImageActionsItem(String title, int type,  Drawable icon) {
        this.title = title;
        this.type = type;
        this.icon = icon;
    }

    @NotNull
    @Override
    public String getSheetTitle() {
        return title;
    }

    @Nullable
    @Override
    public Drawable getIconDrawable() {
        return icon;
    }
}
