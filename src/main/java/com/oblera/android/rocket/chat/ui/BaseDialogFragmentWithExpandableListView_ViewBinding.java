/*
 * Binds the expandableListView field of the dialog fragment through ButterKnife and releases it on
 * unbind.
 */
package com.oblera.android.rocket.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;

public class BaseDialogFragmentWithExpandableListView_ViewBinding implements Unbinder
{
    private BaseDialogFragmentWithExpandableListView target;

    @UiThread
    public BaseDialogFragmentWithExpandableListView_ViewBinding(BaseDialogFragmentWithExpandableListView target,
            View source)
    {
        this.target = target;

        // Throws if the source layout has no view with this id, or if that view is not an
        // ExpandableListView.
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.filter_expandable_list_view,
                "field 'expandableListView'", ExpandableListView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        BaseDialogFragmentWithExpandableListView target = this.target;
        // Clearing target first makes unbind one-shot; a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.expandableListView = null;
    }
}
