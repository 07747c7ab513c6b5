/*
 * Drives the sw720dp landscape variant of the conversation screen. It has the same variable,
 * dirty-bit scheme and bindings as the default variant, but finds its views at different slots.
 * mcConversationItemBarContainer is always null here, and mcConversationItemContainer comes from
 * the layout. Setting existIntegrationAction or calling invalidateAll requests a rebind.
 * executeBindings then shows or hides the integration-action list and picks the bottom padding of
 * the message list.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import se.scmv.domrep.R;

public class McConversationFragmentBindingSw720dpLandImpl extends McConversationFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final RelativeLayout mboundView1;

    /**
     * Every bit starts set, so hasPendingBindings returns true until invalidateAll in the
     * constructor sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 10 are found by id, including the toolbar at 7, so the toolbar keeps its own
        // tag; slots 0 to 3 come from tags.
        sViewsWithIds.put(R.id.mc_conversation_item_header, 4);
        sViewsWithIds.put(com.oblera.domain.messaging.ui.R.id.mc_conversation_login_required_view, 5);
        sViewsWithIds.put(se.scmv.domrep.R.id.mc_app_bar_top, 6);
        sViewsWithIds.put(R.id.mc_inbox_toolbar, 7);
        sViewsWithIds.put(com.oblera.domain.messaging.ui.R.id.mc_container, 8);
        sViewsWithIds.put(com.oblera.domain.messaging.ui.R.id.mc_coordinator, 9);
        sViewsWithIds.put(com.oblera.domain.messaging.ui.R.id.mc_conversation_item_container, 10);
    }

    public McConversationFragmentBindingSw720dpLandImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot array has 11 entries, indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private McConversationFragmentBindingSw720dpLandImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In this variant the bar container is null and the item container comes from slot 10; the
        // message list sits in slot 2 and the integration list in slot 3.
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.oblera.domain.messaging.ui.base.view.KeyboardAwareRelativeLayout) bindings[0]
            , (android.support.design.widget.AppBarLayout) null
            , (android.support.design.widget.AppBarLayout) bindings[10]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.support.design.widget.CoordinatorLayout) bindings[9]
            , (android.support.v7.widget.Toolbar) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            );
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        // Only views located by tag get their tag cleared, which is why mcInboxToolbar is absent
        // here.
        this.mboundView1.setTag(null);
        this.mcConversationFragmentKeyboardAwareRelativeLayout.setTag(null);
        this.mcRecyclerViewIntegrationAction.setTag(null);
        this.mcRecyclerViewMessages.setTag(null);
        // Lets the binding be looked up again from its root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate bit 0x2 is covered by the 0x3 mask, forcing a full reapply.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any dirty bit remains set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is accepted, returning true; every other id returns false and changes nothing.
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
        // The lock keeps this bit from being lost if executeBindings is clearing the flags at the
        // same moment.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // Defers the view update to the next binding pass.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and resets them in one locked step, so setters that run later mark a
        // fresh pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float recyclerViewMessagesPaddingBottom = 0f;
        boolean androidDatabindingViewStubImplViewVISIBLEViewGONE = false;
        java.lang.Boolean existIntegrationAction = mExistIntegrationAction;
        int existIntegrationActionViewVISIBLEViewGONE = 0;

        // Runs for either the variable bit or the invalidate bit; safeUnbox maps null to false.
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

            // A null or FALSE variable hides the integration list with GONE and pads the messages
            // with mc_small_gap; TRUE shows it and pads them with the
            // integration_action_padding_top dimension.
            this.mcRecyclerViewIntegrationAction.setVisibility(existIntegrationActionViewVISIBLEViewGONE);
            android.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mcRecyclerViewMessages, recyclerViewMessagesPaddingBottom);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so there are no observed fields to report.
        return false;
    }
}
