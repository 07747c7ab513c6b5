/*
 * Field for picking listing photos, shown as a title above an image carousel. The carousel's slot
 * count comes from the validation's maximum length, or ten when the definition has no validation.
 * Tapping the add slot, or choosing Add from the sheet opened by tapping an image, asks the step
 * fragment to open the camera roll with the current image list; choosing Delete removes the tapped
 * image. The value is the carousel's image list, and the field counts as valid only when that list
 * is non-empty.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.features.stepbysteppostlisting.FieldDefinition;
import com.oblera.android.rocket.northstarui.components.imagecarousel.ImageCarouselListener;
import com.oblera.android.rocket.northstarui.components.imagecarousel.ImageItem;
import com.oblera.android.rocket.northstarui.components.imagecarousel.NorthstarImageCarousel;
import com.oblera.android.rocket.northstarui.components.sheet.SheetItem;
import com.oblera.android.rocket.northstarui.components.sheet.dialog.NorthstarSheetDialog;
import com.oblera.android.rocket.utils.glide.NorthstarGlideClient;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class ImageField extends Field implements ImageCarouselListener {

    /**
     * Slot count used when the field definition has no validation.
     */
    private static final int MAX_NUMBER_OF_SLOTS_DEFAULT = 10;
    private Fragment stepFragment;
    private NorthstarImageCarousel imageCarousel;
    private LinearLayout layout;

    public ImageField(Context context, FieldDefinition fieldDefinition, Fragment stepFragment) {
        super(context, fieldDefinition);
        this.stepFragment = stepFragment;
        buildView();
    }

    private void buildView() {
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(getTitleView());
        layout.addView(getCarouselView());
    }

    private View getTitleView() {
        TextView title = new TextView(context);

        // Default padding on both sides, no top padding, and the small padding below to separate
        // the title from the carousel.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.northstar_padding_default);
        title.setPadding(
                padding,
                0,
                padding,
                context.getResources().getDimensionPixelSize(R.dimen.northstar_padding_small));
        title.setText(fieldDefinition.getTitle());
        return title;
    }

    private View getCarouselView() {
        imageCarousel = new NorthstarImageCarousel(context);
        imageCarousel.setImageLoader(new NorthstarGlideClient());
        imageCarousel.setContent(
                new ArrayList<ImageItem>(),
                fieldDefinition.getValidation() == null ? MAX_NUMBER_OF_SLOTS_DEFAULT: fieldDefinition.getValidation().getMaxLength(),
                this);
        // A null hint shows an empty comment rather than passing null on.
        imageCarousel.showComment(fieldDefinition.getHint() == null ? "" : fieldDefinition.getHint());
        return imageCarousel;
    }


    @Override
    public List<String> getValue() {
        return imageCarousel.getImages();
    }

    @Override
    public void setValue(Object value) {
        // Anything other than a List is ignored; a list replaces every current image rather than
        // adding to them.
        if (value instanceof List) {
            imageCarousel.removeAll();
            imageCarousel.addAll((List<String>) value);
        }
    }

    @Override
    public View getView() {
        return layout;
    }

    @Override
    public void showError() {
        // Without a validation there is no error message, and no error is shown.
        if (imageCarousel != null && fieldDefinition.getValidation() != null) {
            imageCarousel.showError(fieldDefinition.getValidation().getErrorMessage());
        }
    }

    @Override
    public void hideError() {
        if (imageCarousel != null) {
            imageCarousel.hideError();
        }
    }

    @Override
    public boolean isEmpty() {
        // Never reports empty; whether any images exist is checked only in isValid.
        return false;
    }

    @Override
    public boolean isValid() {
        return imageCarousel != null && !imageCarousel.isEmpty();
    }

    @Override
    public void onAddClick() {
        startCameraRollFragment();
    }

    @Override
    public void onImageClick(int index) {
        NorthstarSheetDialog sheetDialog = new NorthstarSheetDialog(context);
        List<SheetItem> items = new ArrayList<>();
        // Add is offered only while a slot is free, and Delete only while there is at least one
        // image; with neither, no sheet is shown.
        if (!imageCarousel.isFull()) {
            items.add(new ImageActionsItem(context.getString(R.string.add), ImageActionsItem.TYPE_ADD, ContextCompat.getDrawable(context, R.drawable.ic_gallery)));
        }
        if (!imageCarousel.isEmpty()) {
            items.add(new ImageActionsItem(context.getString(R.string.delete), ImageActionsItem.TYPE_DELETE, ContextCompat.getDrawable(context, R.drawable.ic_delete_mode)));
        }
        if (!items.isEmpty()) {
            sheetDialog.setData(items, item -> {
                ImageActionsItem imageItem = ((ImageActionsItem) item);
                if (imageItem.type == ImageActionsItem.TYPE_ADD) {
                    onAddClick();
                } else if (imageItem.type == ImageActionsItem.TYPE_DELETE) {
                    // Removes the image at the index that was tapped to open this sheet.
                    imageCarousel.remove(index);
                }
                return Unit.INSTANCE;
            });
            sheetDialog.show();
        }

    }

    private void startCameraRollFragment() {
        // Only a step fragment implementing ImageFieldListener can start the camera roll;
        // otherwise the tap does nothing.
        if (stepFragment instanceof ImageFieldListener) {
            ImageFieldListener stepFragment = (ImageFieldListener) this.stepFragment;
            stepFragment.startCameraRoll(imageCarousel.getImages());
        }
    }

    @Override
    public void clear() {
        // nothing to clear
    }
}
