/*
 * Drives the default variant of the conversation screen: it finds the views, exposes them through
 * the base fields, and applies one Boolean to them. setExistIntegrationAction or invalidateAll
 * sets a dirty bit and requests a rebind. executeBindings then clears the bits under the object
 * lock and applies the value. That value controls whether the integration-action list is shown and
 * how much bottom padding the message list gets. In this variant mcConversationItemContainer is
 * always null.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class McConversationFragmentBindingImpl extends McConversationFragmentBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.support.v7.widget.Toolbar mboundView2;

    /**
     * All bits are set, so hasPendingBindings reports true until the constructor's invalidateAll
     * narrows this to 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.oblera.domain.messaging.ui.R.id.mc_conversation_login_required_view, 5);
        sViewsWithIds.put(se.scmv.domrep.R.id.mc_conversation_item_header, 6);
        sViewsWithIds.put(se.scmv.domrep.R.id.mc_app_bar_top, 7);
        sViewsWithIds.put(com.oblera.domain.messaging.ui.R.id.mc_container, 8);
        sViewsWithIds.put(com.oblera.domain.messaging.ui.R.id.mc_coordinator, 9);
        sViewsWithIds.put(com.oblera.domain.messaging.ui.R.id.mc_conversation_item_bar_container, 10);
    }

    public McConversationFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the number of binding slots, indices 0 to 10, matching the largest index used
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private McConversationFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order; slot 0 is the root layout, and the item
        // container is null because this layout has no such view.
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.oblera.domain.messaging.ui.base.view.KeyboardAwareRelativeLayout) bindings[0]
            , (android.support.design.widget.AppBarLayout) bindings[10]
            , (android.support.design.widget.AppBarLayout) null
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[5]
            , (android.support.design.widget.CoordinatorLayout) bindings[9]
            , (android.support.v7.widget.Toolbar) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            );
        this.mboundView2 = (android.support.v7.widget.Toolbar) bindings[2];
        // Clears the binding tags on the views found by tag.
        this.mboundView2.setTag(null);
        this.mcConversationFragmentKeyboardAwareRelativeLayout.setTag(null);
        this.mcInboxToolbar.setTag(null);
        this.mcRecyclerViewIntegrationAction.setTag(null);
        this.mcRecyclerViewMessages.setTag(null);
        // Stores this binding on the root so it can later be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside executeBindings' 0x3 mask, so a full invalidate reapplies the
                // value even when no setter ran.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, either the variable bit 0x1 or the invalidate bit 0x2, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the same id the setter passes to notifyPropertyChanged; a non-null non-Boolean
        // argument throws ClassCastException at the cast.
        if (2 == variableId) {
            setExistIntegrationAction((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExistIntegrationAction(@Nullable Boolean ExistIntegrationAction) {
        this.mExistIntegrationAction = ExistIntegrationAction;
        synchronized(this) {
            // Uses the same lock as executeBindings, so a bit set while a pass runs is kept for
            // the next pass instead of lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // Only schedules executeBindings, so several setter calls before it runs fold into one
        // pass.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them atomically; work below uses only the
        // snapshot.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float recyclerViewMessagesPaddingBottom = 0f;
        boolean androidDatabindingViewStubImplViewVISIBLEViewGONE = false;
        java.lang.Boolean existIntegrationAction = mExistIntegrationAction;
        int existIntegrationActionViewVISIBLEViewGONE = 0;

        // 0x3 matches either the setter bit 0x1 or the invalidate bit 0x2; safeUnbox turns null
        // into false.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read safeUnbox(existIntegrationAction)
                    androidDatabindingViewStubImplViewVISIBLEViewGONE = android.databinding.ViewDataBinding.safeUnbox(existIntegrationAction);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidDatabindingViewStubImplViewVISIBLEViewGONE) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                    // read safeUnbox(existIntegrationAction) ? @dimen/mc_conversation_integration_action_padding_top : @dimen/mc_small_gap
                    recyclerViewMessagesPaddingBottom = androidDatabindingViewStubImplViewVISIBLEViewGONE ? mcRecyclerViewMessages.getResources().getDimension(com.oblera.domain.messaging.ui.R.dimen.mc_conversation_integration_action_padding_top) : mcRecyclerViewMessages.getResources().getDimension(com.oblera.domain.messaging.ui.R.dimen.mc_small_gap);
                    // read safeUnbox(existIntegrationAction) ? View.VISIBLE : View.GONE
                    existIntegrationActionViewVISIBLEViewGONE = ((androidDatabindingViewStubImplViewVISIBLEViewGONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, TRUE gives VISIBLE plus the integration_action_padding_top dimension,
            // while null or FALSE gives GONE plus mc_small_gap, both read as pixels from the
            // message list's resources.
            this.mcRecyclerViewIntegrationAction.setVisibility(existIntegrationActionViewVISIBLEViewGONE);
            // Changes only the bottom padding of the message list.
            android.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mcRecyclerViewMessages, recyclerViewMessagesPaddingBottom);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since localFieldCount is 0, so no field change ever
        // triggers a rebind.
        return false;
    }
}
