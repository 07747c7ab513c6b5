/*
 * Binds the views of the fragment_user_preference_category layout to typed public fields, so
 * callers can reach the title bar, skip text, bottom button parts and recycler view directly.
 * Every static inflate and bind method ends in the constructor. The constructor maps the view
 * hierarchy once into a nine-slot array and copies each slot into a field. The binding holds no
 * variables or observables, so the dirty-flag cycle of invalidateAll, hasPendingBindings and
 * executeBindings only sets and clears a flag and never changes a view.
 */
package com.oblera.android.rocket.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.oblera.android.rocket.R;

public class FragmentUserPreferenceCategoryBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts are declared, so mapBindings gets null here and looks for none.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
     * root, so the ids use slots 1 to 8; for example, user_preferences_skip goes to slot 2 and
     * ends up in userPreferencesSkip.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.user_preferences_skip, 2);
        sViewsWithIds.put(R.id.user_preferences_bottom_button, 3);
        sViewsWithIds.put(R.id.user_preferences_bottom_button_text, 4);
        sViewsWithIds.put(R.id.user_preferences_bottom_button_tick, 5);
        sViewsWithIds.put(R.id.user_preferences_bottom_button_progress, 6);
        sViewsWithIds.put(R.id.user_preference_category_recycler_view, 7);
        sViewsWithIds.put(R.id.user_preference_category_recycler_view_blocker, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentUserPreferenceCategoryBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observable local fields, which matches onFieldChange reacting to
        // none.
        super(bindingComponent, root, 0);
        // Asks for 9 slots, one for the root plus the eight ids above; a slot index above 8 in
        // sViewsWithIds would fall outside this array.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that bind checks, before setRootTag records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        this.titleBar = (android.widget.RelativeLayout) bindings[1];
        this.userPreferenceCategoryRecyclerView = (android.support.v7.widget.RecyclerView) bindings[7];
        this.userPreferenceCategoryRecyclerViewBlocker = (android.view.View) bindings[8];
        this.userPreferencesBottomButton = (android.widget.RelativeLayout) bindings[3];
        this.userPreferencesBottomButtonProgress = (android.widget.ProgressBar) bindings[6];
        this.userPreferencesBottomButtonText = (android.widget.TextView) bindings[4];
        this.userPreferencesBottomButtonTick = (android.widget.ImageView) bindings[5];
        this.userPreferencesSkip = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind straight away, so hasPendingBindings
        // reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no observed field changed, so no rebind is
        // requested from here.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with a single bit; any nonzero value
                // counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the 64-bit flags under the same lock that invalidateAll and executeBindings
            // use, so a check cannot see a half-written value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and every variableId is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public final android.widget.RelativeLayout titleBar;
    @NonNull
    public final android.support.v7.widget.RecyclerView userPreferenceCategoryRecyclerView;
    @NonNull
    public final android.view.View userPreferenceCategoryRecyclerViewBlocker;
    @NonNull
    public final android.widget.RelativeLayout userPreferencesBottomButton;
    @NonNull
    public final android.widget.ProgressBar userPreferencesBottomButtonProgress;
    @NonNull
    public final android.widget.TextView userPreferencesBottomButtonText;
    @NonNull
    public final android.widget.ImageView userPreferencesBottomButtonTick;
    @NonNull
    public final android.widget.TextView userPreferencesSkip;
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock; nothing is bound afterwards, so a call only
        // ends the pending state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentUserPreferenceCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserPreferenceCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentUserPreferenceCategoryBinding>inflate(inflater, R.layout.fragment_user_preference_category, root, attachToRoot,  bindingComponent);
    }
    @NonNull
    public static FragmentUserPreferenceCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserPreferenceCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the view to bind, which
        // checks its tag.
        return bind(inflater.inflate(R.layout.fragment_user_preference_category, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentUserPreferenceCategoryBinding bind(@NonNull android.view.View view) {
        return bind(view,  android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserPreferenceCategoryBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException with the tag it found when the view's tag differs from this
        // layout's, for example a view inflated from another layout.
        if (!"layout/fragment_user_preference_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserPreferenceCategoryBinding(bindingComponent, view);
    }
}
