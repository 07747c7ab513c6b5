/*
 * Holds the views of the conversation screen layout and one nullable Boolean variable, and offers
 * static entry points that inflate or bind that layout. Subclasses find the views, store the
 * variable and push it into the views. The four-argument inflate and two-argument bind hand the
 * layout id to DataBindingUtil, which returns the concrete binding for whichever layout variant
 * was inflated. The shorter overloads only add the default DataBindingComponent. The two @Nullable
 * item containers are null in one layout variant each, so callers must null-check them.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import com.oblera.domain.messaging.ui.base.view.KeyboardAwareRelativeLayout;

import se.scmv.domrep.R;

public abstract class McConversationFragmentBinding extends android.databinding.ViewDataBinding {

    /**
     * Stays null until a subclass setter writes it; the subclasses' executeBindings treat null the
     * same as false.
     */
    protected Boolean mExistIntegrationAction;
    @NonNull
    public final AppBarLayout mcAppBarTop;
    @NonNull
    public final RelativeLayout mcContainer;
    @NonNull
    public final KeyboardAwareRelativeLayout mcConversationFragmentKeyboardAwareRelativeLayout;
    /**
     * The default variant fills this; the sw720dp landscape variant passes null.
     */
    @Nullable
    public final AppBarLayout mcConversationItemBarContainer;
    /**
     * Only the sw720dp landscape variant fills this; the default variant passes null.
     */
    @Nullable
    public final AppBarLayout mcConversationItemContainer;
    @Nullable
    public final View mcConversationItemHeader;
    @Nullable
    public final View mcConversationLoginRequiredView;
    @NonNull
    public final CoordinatorLayout mcCoordinator;
    @NonNull
    public final Toolbar mcInboxToolbar;
    @NonNull
    public final RecyclerView mcRecyclerViewIntegrationAction;
    @NonNull
    public final RecyclerView mcRecyclerViewMessages;
    /**
     * Each view is assigned once here and is final afterwards; both subclasses pass 0 for
     * localFieldCount because they observe no fields.
     */
    protected McConversationFragmentBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @Nullable android.view.View root_, int localFieldCount, AppBarLayout mcAppBarTop, RelativeLayout mcContainer, KeyboardAwareRelativeLayout mcConversationFragmentKeyboardAwareRelativeLayout, AppBarLayout mcConversationItemBarContainer, AppBarLayout mcConversationItemContainer, View mcConversationItemHeader, View mcConversationLoginRequiredView, CoordinatorLayout mcCoordinator, Toolbar mcInboxToolbar, RecyclerView mcRecyclerViewIntegrationAction, RecyclerView mcRecyclerViewMessages) {
        super(bindingComponent, root_, localFieldCount);
        this.mcAppBarTop = mcAppBarTop;
        this.mcContainer = mcContainer;
        this.mcConversationFragmentKeyboardAwareRelativeLayout = mcConversationFragmentKeyboardAwareRelativeLayout;
        this.mcConversationItemBarContainer = mcConversationItemBarContainer;
        this.mcConversationItemContainer = mcConversationItemContainer;
        this.mcConversationItemHeader = mcConversationItemHeader;
        this.mcConversationLoginRequiredView = mcConversationLoginRequiredView;
        this.mcCoordinator = mcCoordinator;
        this.mcInboxToolbar = mcInboxToolbar;
        this.mcRecyclerViewIntegrationAction = mcRecyclerViewIntegrationAction;
        this.mcRecyclerViewMessages = mcRecyclerViewMessages;
    }
    /**
     * Implementations store the value, mark it dirty and schedule a rebind rather than touching
     * views at once.
     */
    public abstract void setExistIntegrationAction(@Nullable Boolean existIntegrationAction);
    @Nullable
    public Boolean getExistIntegrationAction() {
        return mExistIntegrationAction;
    }
    @NonNull
    public static McConversationFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static McConversationFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static McConversationFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static McConversationFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // root supplies layout params, and with attachToRoot the inflated view is also added to
        // it.
        return android.databinding.DataBindingUtil.<McConversationFragmentBinding>inflate(inflater, R.layout.mc_conversation_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static McConversationFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root view is not attached to anything.
        return android.databinding.DataBindingUtil.<McConversationFragmentBinding>inflate(inflater, R.layout.mc_conversation_fragment, null, false, bindingComponent);
    }
    @NonNull
    public static McConversationFragmentBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from mc_conversation_fragment.
        return (McConversationFragmentBinding)bind(bindingComponent, view, R.layout.mc_conversation_fragment);
    }
}
