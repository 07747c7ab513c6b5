/*
 * A sheet entry that wraps one FieldAttribute and uses the attribute's name as its sheet title.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.ui;

import com.oblera.android.rocket.features.stepbysteppostlisting.FieldAttribute;
import com.oblera.android.rocket.northstarui.components.sheet.SheetItem;

import org.jetbrains.annotations.NotNull;

class AttributeItem extends SheetItem {

    private FieldAttribute attribute;

    public void setAttribute(FieldAttribute attribute) {
        this.attribute = attribute;
    }

    public FieldAttribute getAttribute() {
        return attribute;
    }


    @NotNull
    @Override
    public String getSheetTitle() {
        // attribute starts null, so calling this before setAttribute throws a
        // NullPointerException.
        return attribute.getName();
    }


}
