/*
 * A single-choice field: a cell showing the title and a subtitle that, when tapped, opens a bottom
 * sheet listing the definition's attributes. Picking an entry stores its attribute, clears the
 * cell error, shows the attribute's name, and pushes the attribute to any listener that requested
 * the value-change stream. setValue does the same but shows the attribute's value instead of its
 * name. The field is valid when something is selected or the definition is optional.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.oblera.android.rocket.features.stepbysteppostlisting.FieldAttribute;
import com.oblera.android.rocket.features.stepbysteppostlisting.FieldDefinition;
import com.oblera.android.rocket.northstarui.components.cell.OptionsCellView;
import com.oblera.android.rocket.northstarui.components.sheet.SheetItem;
import com.oblera.android.rocket.northstarui.components.sheet.dialog.NorthstarSheetDialog;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class ListField extends Field {

    /**
     * Package-visible, like the dialog and the value, so subclasses can change visibility, swap
     * options and reset the choice.
     */
    OptionsCellView cellView;
    NorthstarSheetDialog optionsListDialog;
    /**
     * Created lazily by getValueChangedObservable; until then, changes are not published.
     */
    private PublishSubject<FieldAttribute> observable;

    FieldAttribute value;

    public ListField(Context context, FieldDefinition fieldDefinition) {
        super(context, fieldDefinition);
        buildView();
    }

    private void buildView() {
        cellView = createCellView();
        // cellView must exist first, because the dialog's selection callback writes to it.
        optionsListDialog = createOptionsListDialog(initBottomSheetItemsList());
        cellView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at tap time, so a subclass that replaces the dialog gets its new
                // options shown.
                optionsListDialog.show();
            }
        });
    }

    private OptionsCellView createCellView() {
        OptionsCellView cellView = new OptionsCellView(context);
        cellView.setTitle(fieldDefinition.getTitle());
        cellView.setSubtitle(TextUtils.isEmpty(fieldDefinition.getHint()) ? " " : fieldDefinition.getHint());
        return cellView;
    }

    final NorthstarSheetDialog createOptionsListDialog(List<SheetItem> options) {
        NorthstarSheetDialog listDialog = new NorthstarSheetDialog(context);
        listDialog.setData(options, item -> {
            // Entries must be AttributeItem instances, as built by initBottomSheetItemsList.
            value = ((AttributeItem) item).getAttribute();
            cellView.setError(null);
            cellView.setSubtitle(value.getName());
            updateDependants(value);
            return Unit.INSTANCE;
        });
        return listDialog;
    }

    public void updateDependants(FieldAttribute parentFieldAttribute) {
        // A PublishSubject delivers only to current subscribers, so a dependant that subscribes
        // later misses earlier choices.
        if (observable != null && parentFieldAttribute != null) {
            observable.onNext(parentFieldAttribute);
        }
    }

    // converts the field attributes (FieldAttribute) in to sheet items (SheetItem)
    private List<SheetItem> initBottomSheetItemsList() {
        List<SheetItem> items = new ArrayList<>();
        // A null or empty attribute list yields an empty sheet.
        if (fieldDefinition.getAttributesList() != null && fieldDefinition.getAttributesList().size() > 0) {
            for (FieldAttribute attribute : fieldDefinition.getAttributesList()) {
                AttributeItem item = new AttributeItem();
                item.setAttribute(attribute);
                items.add(item);
            }
        }
        return items;
    }


    public Observable getValueChangedObservable() {
        if (observable == null) {
            observable = PublishSubject.create();
        }
        return observable;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        // Values that are not a FieldAttribute, including null, are ignored and leave the current
        // choice in place.
        if (cellView != null && value instanceof FieldAttribute) {
            this.value = (FieldAttribute) value;
            cellView.setError(null);
            cellView.setSubtitle(this.value.getValue());
            updateDependants(this.value);
        }
    }

    @Override
    public View getView() {
        return cellView;
    }

    @Override
    public boolean isEmpty() {
        return value == null;
    }

    @Override
    public void clear() {
        // Only the stored choice is dropped; the subtitle keeps the last text shown.
        value = null;
    }

    @Override
    public void showError() {
        if (fieldDefinition.getValidation() != null) {
            cellView.setError(fieldDefinition.getValidation().getErrorMessage());
        }
    }

    @Override
    public void hideError() {
        if (cellView != null) {
            cellView.setError(NO_ERROR);
        }
    }

    @Override
    public boolean isValid() {
        return value != null || fieldDefinition.isOptional();
    }
}
