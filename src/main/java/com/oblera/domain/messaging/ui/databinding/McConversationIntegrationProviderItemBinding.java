/*
 * Shows a display name string in one TextView and reports clicks on it to an
 * IntegrationItemPresenter. Setters store the value, set a bit in mDirtyFlags and request a
 * rebind; executeBindings takes and clears the bits and then updates the text or attaches the
 * listener. Clicks read the presenter field at the time they happen, so replacing the presenter
 * needs no view update. The bind methods reach the constructor only after the root's layout tag is
 * checked.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.presenters.IntegrationItemPresenter;

public class McConversationIntegrationProviderItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null tables mean no included layouts and no views mapped by resource id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.TextView mcTextViewIntegrationAction;
    // variables
    @Nullable
    private IntegrationItemPresenter mPresenter;
    @Nullable
    private String mDisplayName;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    // dirty flags: 0x1 presenter, 0x2 displayName, 0x4 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public McConversationIntegrationProviderItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mcTextViewIntegrationAction = (android.widget.TextView) bindings[0];
        this.mcTextViewIntegrationAction.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting flags with 0x4, so the first pass sets the text and
        // attaches mCallback, whose source id 1 the click handler does not use.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites pending bits; this loses no update because both checks in
                // executeBindings include 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True right after construction and after any setter, until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 14 sets the presenter and id 1 the display name; any other id is refused with false
        // and nothing is stored.
        if (14 == variableId) {
            setPresenter((IntegrationItemPresenter) variable);
        }
        else if (1 == variableId) {
            setDisplayName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable IntegrationItemPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public IntegrationItemPresenter getPresenter() {
        return mPresenter;
    }
    public void setDisplayName(@Nullable String DisplayName) {
        this.mDisplayName = DisplayName;
        synchronized(this) {
            // Marked under the same lock executeBindings holds while it copies and zeroes the
            // flags.
            mDirtyFlags |= 0x2L;
        }
        // Property listeners on this binding hear id 1 before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public String getDisplayName() {
        return mDisplayName;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.oblera.domain.messaging.ui.presenters.IntegrationItemPresenter presenter = mPresenter;
        java.lang.String displayName = mDisplayName;

        // Example: setDisplayName("Chat") gives flags 0x2; 0x2 & 0x6 is nonzero so the text
        // becomes that string, and 0x2 & 0x4 is zero so the listener stays. A null name is passed
        // to setText as is.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mcTextViewIntegrationAction, displayName);
        }
        // Only a full rebind attaches the listener; the listener object itself never changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mcTextViewIntegrationAction.setOnClickListener(mCallback);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.oblera.domain.messaging.ui.presenters.IntegrationItemPresenter presenter = mPresenter;



        presenterJavaLangObjectNull = (presenter) != (null);
        // Without a presenter the click is ignored; the call carries no argument, so the clicked
        // view plays no part.
        if (presenterJavaLangObjectNull) {



            presenter.onIntegrationClicked();
        }
    }
    @NonNull
    public static McConversationIntegrationProviderItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static McConversationIntegrationProviderItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root if attachToRoot is true, and
        // returns its binding.
        return android.databinding.DataBindingUtil.<McConversationIntegrationProviderItemBinding>inflate(inflater, R.layout.mc_conversation_integration_provider_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static McConversationIntegrationProviderItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static McConversationIntegrationProviderItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent and not attached; bind then checks the root's tag.
        return bind(inflater.inflate(R.layout.mc_conversation_integration_provider_item, null, false), bindingComponent);
    }
    @NonNull
    public static McConversationIntegrationProviderItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static McConversationIntegrationProviderItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A missing or different tag throws RuntimeException that includes the tag found.
        if (!"layout/mc_conversation_integration_provider_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new McConversationIntegrationProviderItemBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing bound is observable, so field changes are never handled.
        return false;
    }
}
