/*
 * A list field whose options depend on the value chosen in a parent field. It starts hidden, with
 * no options. Each non-null parent value received through subscribeParentField filters the
 * definition's attributes down to those whose parent value matches. It then rebuilds the sheet
 * dialog with them, drops the current choice if it is no longer among them, and shows the cell. A
 * null parent hides the cell again. The subscription is held until clear disposes it, and a value
 * set directly also makes the cell visible.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.oblera.android.rocket.features.stepbysteppostlisting.FieldAttribute;
import com.oblera.android.rocket.features.stepbysteppostlisting.FieldDefinition;
import com.oblera.android.rocket.northstarui.components.sheet.SheetItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class HierarchicalListField extends ListField {

    /**
     * Children of the current parent; null until the first non-null parent arrives.
     */
    private List<SheetItem> optionsListToShow;
    private Disposable disposable;
    /**
     * Last parent handled, compared against each new emission so that options are not rebuilt when
     * the parent value is unchanged.
     */
    private FieldAttribute parentAttribute;

    public HierarchicalListField(Context context, FieldDefinition fieldDefinition) {
        super(context, fieldDefinition);
        // Replaces the dialog the superclass built from every attribute, so no options are offered
        // before a parent is chosen.
        optionsListDialog = createOptionsListDialog(new ArrayList<>());
        cellView.setVisibility(View.GONE);
    }

    public void subscribeParentField(Observable<FieldAttribute> parentObservable) {
        // Work is subscribed on the IO scheduler but observed on the main thread, because the
        // callback changes views.
        disposable = parentObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(selectedParent -> {
                    if (selectedParent == null) {
                        // The current value is kept here; only the visibility and the stored
                        // parent change.
                        parentAttribute = null;
                        cellView.setVisibility(View.GONE);
                    } else {
                        // Example: parents with values A, then A again, then B rebuild the options
                        // for the first and third emissions only.
                        if (parentUpdatedWithNewValue(parentAttribute, selectedParent)) {
                            parentAttribute = selectedParent;
                            optionsListToShow = getChildrenOptionsForParent(parentAttribute);
                            // The superclass click listener reads this field when tapped, so
                            // swapping the dialog here changes what the next tap shows.
                            optionsListDialog = createOptionsListDialog(optionsListToShow);
                            if (currentValueNeedsToBeReset()) {
                                clearValue();
                            }
                        }
                        cellView.setVisibility(View.VISIBLE);
                    }
                }, e -> Timber.e(e, "HierarchicalListField parent selection failed"));
    }

    public void subscribeParentField(ListField parentListField) {
        subscribeParentField(parentListField.getValueChangedObservable());
    }

    private boolean parentUpdatedWithNewValue(FieldAttribute sotredParent,
                                              @NonNull FieldAttribute newSelectedParent) {
        // True when no parent has been stored yet, or when the stored and new parent values differ
        // by equals.
        return parentAttribute == null ||
                !sotredParent.getValue().equals(newSelectedParent.getValue());
    }

    private boolean currentValueNeedsToBeReset() {
        // Also true when nothing is selected; in that case clearValue just resets the subtitle to
        // the hint.
        return value == null || !optionsListContainsValue(value);
    }

    private boolean optionsListContainsValue(FieldAttribute value) {
        if (optionsListToShow == null) {
            return  false;
        }
        for (SheetItem item : optionsListToShow) {
            AttributeItem attributeItem = (AttributeItem) item;
            if (attributeItem.getAttribute() != null && attributeItem.getAttribute().getValue() != null
                    && attributeItem.getAttribute().getValue().equals(value.getValue())) {
                return true;
            }
        }
        return false;
    }

    private void clearValue() {
        // An empty hint becomes a single space, the same subtitle ListField gives a newly created
        // cell.
        cellView.setSubtitle(TextUtils.isEmpty(fieldDefinition.getHint()) ? " " : fieldDefinition.getHint());
        value = null;
    }

    private List<SheetItem> getChildrenOptionsForParent(FieldAttribute selectedParent) {
        List<SheetItem> children = new ArrayList<>();
        for (FieldAttribute attribute : fieldDefinition.getAttributesList()) {
            // Each attribute's parent value must be non-null, since equals is called on it; it is
            // compared with the selected parent's value.
            if (attribute.getParentValue().equals(selectedParent.getValue())){
                AttributeItem item = new AttributeItem();
                item.setAttribute(attribute);
                children.add(item);
            }
        }
        return children;
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        if (value != null) {
            cellView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clear() {
        // Disposing first stops parent emissions from rebuilding the options after the field is
        // cleared.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.clear();
    }
}
