/*
 * Binds the conversation header layout, showing the title, content and show-more text of a
 * ConversationHeaderModel in three TextViews. Clicks on the root LinearLayout go through a
 * callback with source id 1 into _internalCallbackOnClick. That method hands the clicked view and
 * the current model to HeaderRenderer.onHeaderClicked. Each setter stores its value, sets its own
 * dirty bit (renderer 0x1, model 0x2), notifies and requests a rebind. executeBindings rewrites
 * the texts when the model bit or the invalidate bit 0x4 is set, and it attaches the click
 * listener only on a full invalidate. Unlike the fragment bindings, this class is concrete and
 * handles its own inflation and tag check.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblera.domain.messaging.ui.conversation.renderers.HeaderRenderer;

public class McConversationHeaderBinding extends android.databinding.ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Created once in the constructor and reused; it calls _internalCallbackOnClick with source id
     * 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // variables
    @Nullable
    private HeaderRenderer mHeaderRenderer;
    @Nullable
    private com.oblera.domain.messaging.ui.model.ConversationHeaderModel mHeaderModel;

    /**
     * All bits start set, so bindings count as pending until the constructor's invalidateAll sets
     * them to 0x4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView mcConversationHeaderContent;
    @NonNull
    public final TextView mcConversationHeaderShowMore;
    @NonNull
    public final TextView mcConversationHeaderTitle;

    static {
        sIncludes = null;
        // With no id table, all four views are found through their layout tags in slots 0 to 3.
        sViewsWithIds = null;
    }

    public McConversationHeaderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 is the slot count, indices 0 to 3, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mcConversationHeaderContent = (TextView) bindings[2];
        this.mcConversationHeaderContent.setTag(null);
        this.mcConversationHeaderShowMore = (TextView) bindings[3];
        this.mcConversationHeaderShowMore.setTag(null);
        this.mcConversationHeaderTitle = (TextView) bindings[1];
        this.mcConversationHeaderTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        // Runs after mCallback4 is assigned, so the first binding pass attaches a non-null
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both the 0x6 text mask and the 0x4 listener mask, so a full invalidate
                // redoes both.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 4 and 3 match the ids the setters pass to notifyPropertyChanged; unknown ids return
        // false.
        if (4 == variableId) {
            setHeaderRenderer((HeaderRenderer) variable);
        }
        else if (3 == variableId) {
            setHeaderModel((com.oblera.domain.messaging.ui.model.ConversationHeaderModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHeaderRenderer(@Nullable HeaderRenderer HeaderRenderer) {
        this.mHeaderRenderer = HeaderRenderer;
        synchronized(this) {
            // Marks only the renderer bit, which no mask in executeBindings tests.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public HeaderRenderer getHeaderRenderer() {
        return mHeaderRenderer;
    }
    public void setHeaderModel(@Nullable com.oblera.domain.messaging.ui.model.ConversationHeaderModel HeaderModel) {
        this.mHeaderModel = HeaderModel;
        synchronized(this) {
            // The model bit falls inside the 0x6 mask, so the next pass rewrites all three texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.oblera.domain.messaging.ui.model.ConversationHeaderModel getHeaderModel() {
        return mHeaderModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.oblera.domain.messaging.ui.conversation.renderers.HeaderRenderer headerRenderer = mHeaderRenderer;
        java.lang.String headerModelTitle = null;
        com.oblera.domain.messaging.ui.model.ConversationHeaderModel headerModel = mHeaderModel;
        java.lang.String headerModelContent = null;
        java.lang.String headerModelShowMoreText = null;

        // A null model leaves all three strings null, so the text views are cleared rather than
        // left stale.
        if ((dirtyFlags & 0x6L) != 0) {
                    if (headerModel != null) {
                        // read headerModel.title
                        headerModelTitle = headerModel.getTitle();
                        // read headerModel.content
                        headerModelContent = headerModel.getContent();
                        // read headerModel.showMoreText
                        headerModelShowMoreText = headerModel.getShowMoreText();
                    }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener never changes, so it is reattached only on a full invalidate and not on
            // every model change.
            this.mboundView0.setOnClickListener(mCallback4);
        }
        // For example, setHeaderModel sets 0x2, so 0x2 & 0x6 is nonzero and the texts update,
        // while 0x2 & 0x4 is zero and the listener is left alone.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mcConversationHeaderContent, headerModelContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mcConversationHeaderShowMore, headerModelShowMoreText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mcConversationHeaderTitle, headerModelTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // headerModel
        com.oblera.domain.messaging.ui.model.ConversationHeaderModel headerModel = mHeaderModel;
        // headerRenderer
        HeaderRenderer headerRenderer = mHeaderRenderer;


        // headerRenderer != null
        boolean headerModelConversationJavaLangObjectNull = false;

        // The fields are copied to locals first; a null renderer drops the click, and sourceId is
        // not checked because only one callback exists.
        headerModelConversationJavaLangObjectNull = (headerRenderer != null);
        if (headerModelConversationJavaLangObjectNull) {



            // The model is passed as it is, so the renderer may receive null.
            headerRenderer.onHeaderClicked(callbackArg_0, headerModel);
        }
    }
    @NonNull
    public static McConversationHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static McConversationHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<McConversationHeaderBinding>inflate(inflater, com.oblera.domain.messaging.ui.R.layout.mc_conversation_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static McConversationHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static McConversationHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, so the tag check below still applies.
        return bind(inflater.inflate(com.oblera.domain.messaging.ui.R.layout.mc_conversation_header, null, false), bindingComponent);
    }
    @NonNull
    public static McConversationHeaderBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static McConversationHeaderBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry the layout tag set at inflation; any other view raises a
        // RuntimeException that names the tag it found.
        if (!"layout/mc_conversation_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Each call creates a new binding, which then replaces the root tag with itself.
        return new McConversationHeaderBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never cause a rebind.
        return false;
    }
}
