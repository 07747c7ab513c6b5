/*
 * Shows the label of an IntegrationAction in one TextView and forwards clicks on it to an
 * IntegrationActionItemPresenter. Each setter stores its value, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits and updates only what they
 * cover. The click listener is attached on a full rebind and reads the presenter and action fields
 * only when a click arrives, and the bind methods check the root's layout tag before constructing.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.oblera.domain.messaging.model.IntegrationAction;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.presenters.IntegrationActionItemPresenter;

public class McConversationIntegrationActionItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * Both tables are null: no layout is included and no view is looked up by resource id.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.TextView mcTextViewIntegrationAction;
    // variables
    @Nullable
    private IntegrationActionItemPresenter mPresenter;
    @Nullable
    private IntegrationAction mIntegrationAction;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    // dirty flags: 0x1 presenter, 0x2 integrationAction, 0x4 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public McConversationIntegrationActionItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mcTextViewIntegrationAction = (android.widget.TextView) bindings[0];
        this.mcTextViewIntegrationAction.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting flags with 0x4, so the first pass sets the text (null
        // until an action is set) and attaches mCallback; the source id 1 given to mCallback comes
        // back as sourceId on clicks and is not used.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigning instead of OR-ing drops pending bits 0x1 and 0x2, which loses nothing
                // since every check in executeBindings also tests 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 14 maps to the presenter and id 5 to the action; a value of the wrong type throws
        // ClassCastException at the cast, and other ids return false with nothing stored.
        if (14 == variableId) {
            setPresenter((IntegrationActionItemPresenter) variable);
        }
        else if (5 == variableId) {
            setIntegrationAction((IntegrationAction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable IntegrationActionItemPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Set under the lock that executeBindings holds while it copies and zeroes the flags,
            // so a bit set after that snapshot waits for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public IntegrationActionItemPresenter getPresenter() {
        return mPresenter;
    }
    public void setIntegrationAction(@Nullable IntegrationAction IntegrationAction) {
        this.mIntegrationAction = IntegrationAction;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public IntegrationAction getIntegrationAction() {
        return mIntegrationAction;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String integrationActionLabel = null;
        com.oblera.domain.messaging.ui.presenters.IntegrationActionItemPresenter presenter = mPresenter;
        com.oblera.domain.messaging.model.IntegrationAction integrationAction = mIntegrationAction;

        // Mask 0x6 is the action bit 0x2 plus the full-rebind bit 0x4. Example: after only
        // setIntegrationAction the flags are 0x2, so 0x2 & 0x6 is nonzero and the label is set,
        // while 0x2 & 0x4 is zero and the listener is untouched; a presenter-only change, 0x1,
        // updates nothing.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null action leaves the label null, and that null still goes to setText.
                if (integrationAction != null) {
                    // read integrationAction.label()
                    integrationActionLabel = integrationAction.label();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mcTextViewIntegrationAction, integrationActionLabel);
        }
        // Set only on a full rebind, as the listener reads the current fields on each click.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mcTextViewIntegrationAction.setOnClickListener(mCallback);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // integrationAction
        com.oblera.domain.messaging.model.IntegrationAction integrationAction = mIntegrationAction;
        // presenter
        com.oblera.domain.messaging.ui.presenters.IntegrationActionItemPresenter presenter = mPresenter;



        presenterJavaLangObjectNull = (presenter) != (null);
        // A click before any presenter is set does nothing; otherwise the action held at that
        // moment, possibly null, is passed on.
        if (presenterJavaLangObjectNull) {



            presenter.onIntegrationActionClicked(integrationAction);
        }
    }
    @NonNull
    public static McConversationIntegrationActionItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static McConversationIntegrationActionItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<McConversationIntegrationActionItemBinding>inflate(inflater, R.layout.mc_conversation_integration_action_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static McConversationIntegrationActionItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static McConversationIntegrationActionItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then runs through bind so the tag check
        // applies here too.
        return bind(inflater.inflate(R.layout.mc_conversation_integration_action_item, null, false), bindingComponent);
    }
    @NonNull
    public static McConversationIntegrationActionItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static McConversationIntegrationActionItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws RuntimeException naming the tag that was found.
        if (!"layout/mc_conversation_integration_action_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new McConversationIntegrationActionItemBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No bound value is observable, so this never asks for a rebind.
        return false;
    }
}
