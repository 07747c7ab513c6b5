/*
 * Fills an integration message row: header, text, sub text and link strings go into four
 * TextViews, and two booleans set the link and sub text to VISIBLE or GONE. Eight setters each
 * mark their own bit in mDirtyFlags and request a rebind; executeBindings takes and clears the
 * bits and updates only the views whose mask matches. Clicks on the link call onLinkClicked on the
 * IntegrationMessagePresenter with the IntegrationClickUi, both read from fields at click time.
 * The date TextView is exposed as a field but bound to no value, and the bind methods check the
 * root's layout tag before constructing.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.oblera.domain.messaging.ui.integration.IntegrationClickUi;
import com.oblera.domain.messaging.ui.presenters.IntegrationMessagePresenter;

import se.scmv.domrep.R;

public class McIntegrationMessageBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Places the view with id mc_message_date in slot 5 of the mapped bindings.
        sViewsWithIds.put(R.id.mc_message_date, 5);
    }
    // views
    @NonNull
    public final android.widget.TextView mcMessageDate;
    @NonNull
    public final android.widget.TextView mcMessageLink;
    @NonNull
    public final android.widget.TextView mcMessageViewHeader;
    @NonNull
    public final android.widget.TextView mcMessageViewSubtext;
    @NonNull
    public final android.widget.TextView mcMessageViewText;
    @NonNull
    public final android.widget.LinearLayout rowMessageContent;
    // variables
    @Nullable
    private IntegrationClickUi mIntegrationUi;
    @Nullable
    private String mMessageHeader;
    @Nullable
    private boolean mMessageLinkVisibility;
    @Nullable
    private String mMessageText;
    @Nullable
    private boolean mMessageSubTextVisibility;
    @Nullable
    private String mMessageSubText;
    @Nullable
    private IntegrationMessagePresenter mIntegrationMessagePresenter;
    @Nullable
    private String mMessageLink;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    // dirty flags: 0x1..0x80 one per variable, 0x100 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public McIntegrationMessageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 row, 1 header, 2 text, 3 sub text, 4 link, 5 date, as the casts below
        // assign them.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Unlike the other five views, the date view's tag is not cleared; it is the one reached
        // through sViewsWithIds.
        this.mcMessageDate = (android.widget.TextView) bindings[5];
        this.mcMessageLink = (android.widget.TextView) bindings[4];
        this.mcMessageLink.setTag(null);
        this.mcMessageViewHeader = (android.widget.TextView) bindings[1];
        this.mcMessageViewHeader.setTag(null);
        this.mcMessageViewSubtext = (android.widget.TextView) bindings[3];
        this.mcMessageViewSubtext.setTag(null);
        this.mcMessageViewText = (android.widget.TextView) bindings[2];
        this.mcMessageViewText.setTag(null);
        this.rowMessageContent = (android.widget.LinearLayout) bindings[0];
        this.rowMessageContent.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets the flags to 0x100 in place of the all-ones start, so the first pass writes every
        // text and visibility and attaches mCallback; its source id 1 is not used by the click
        // handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwriting drops pending variable bits, but each mask in executeBindings
                // includes 0x100, so the full pass covers them.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction until the first pass, and after every setter until the
            // next.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 6 to 13 each map to one setter. Ids 10 and 12 take a Boolean that is unboxed into
        // the boolean setter, so a null there throws NullPointerException; other ids return false
        // and change nothing.
        if (7 == variableId) {
            setIntegrationUi((IntegrationClickUi) variable);
        }
        else if (8 == variableId) {
            setMessageHeader((String) variable);
        }
        else if (10 == variableId) {
            setMessageLinkVisibility((Boolean) variable);
        }
        else if (13 == variableId) {
            setMessageText((String) variable);
        }
        else if (12 == variableId) {
            setMessageSubTextVisibility((Boolean) variable);
        }
        else if (11 == variableId) {
            setMessageSubText((String) variable);
        }
        else if (6 == variableId) {
            setIntegrationMessagePresenter((IntegrationMessagePresenter) variable);
        }
        else if (9 == variableId) {
            setMessageLink((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIntegrationUi(@Nullable IntegrationClickUi IntegrationUi) {
        this.mIntegrationUi = IntegrationUi;
        // Each setter assigns its field, then sets its bit under the lock that executeBindings
        // takes, so a bit set after the snapshot is kept for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners on the binding hear id 7 before the rebind request.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public IntegrationClickUi getIntegrationUi() {
        return mIntegrationUi;
    }
    public void setMessageHeader(@Nullable String messageHeader) {
        this.mMessageHeader = messageHeader;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public String getMessageHeader() {
        return mMessageHeader;
    }
    /**
     * Until this is called the field is false, so the first full pass hides the link with GONE.
     */
    public void setMessageLinkVisibility(boolean messageLinkVisibility) {
        this.mMessageLinkVisibility = messageLinkVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public boolean getMessageLinkVisibility() {
        return mMessageLinkVisibility;
    }
    public void setMessageText(@Nullable String MessageText) {
        this.mMessageText = MessageText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Nullable
    public String getMessageText() {
        return mMessageText;
    }
    /**
     * Same default: the sub text starts GONE until this is called with true.
     */
    public void setMessageSubTextVisibility(boolean messageSubTextVisibility) {
        this.mMessageSubTextVisibility = messageSubTextVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public boolean getMessageSubTextVisibility() {
        return mMessageSubTextVisibility;
    }
    public void setMessageSubText(@Nullable String messageSubText) {
        this.mMessageSubText = messageSubText;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Nullable
    public String getMessageSubText() {
        return mMessageSubText;
    }
    public void setIntegrationMessagePresenter(@Nullable IntegrationMessagePresenter IntegrationMessagePresenter) {
        this.mIntegrationMessagePresenter = IntegrationMessagePresenter;
        synchronized(this) {
            // Bit 0x40, like integrationUi's 0x1, is tested by no mask in executeBindings:
            // changing either updates no view and only affects the next click.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public IntegrationMessagePresenter getIntegrationMessagePresenter() {
        return mIntegrationMessagePresenter;
    }
    public void setMessageLink(@Nullable String messageLink) {
        this.mMessageLink = messageLink;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public String getMessageLink() {
        return mMessageLink;
    }

    /**
     * Bits follow the setters: 0x1 integrationUi, 0x2 header, 0x4 link visibility, 0x8 text, 0x10
     * sub text visibility, 0x20 sub text, 0x40 presenter, 0x80 link, 0x100 full rebind.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset happen together under the lock; all fields are then read into
            // locals once for this pass.
            mDirtyFlags = 0;
        }
        com.oblera.domain.messaging.ui.integration.IntegrationClickUi integrationUi = mIntegrationUi;
        java.lang.String messageHeader = mMessageHeader;
        boolean messageLinkVisibility = mMessageLinkVisibility;
        java.lang.String messageText = mMessageText;
        boolean messageSubTextVisibility = mMessageSubTextVisibility;
        java.lang.String messageSubText = mMessageSubText;
        com.oblera.domain.messaging.ui.presenters.IntegrationMessagePresenter integrationMessagePresenter = mIntegrationMessagePresenter;
        java.lang.String messageLink = mMessageLink;
        int messageLinkVisibilityAndroidViewViewGONEMessageLinkVisibilityViewVISIBLE = 0;
        int messageSubTextVisibilityInt = 0;

        // Mask 0x104 is link visibility plus full rebind. Example: setMessageLinkVisibility(false)
        // alone leaves flags 0x4, so here the value becomes View.GONE and the link is hidden at
        // the later 0x104 check, while the 0x180 text check and 0x100 listener check both fail and
        // leave those untouched.
        if ((dirtyFlags & 0x104L) != 0) {
                        if ((dirtyFlags & 0x104L) != 0) {
                            if (messageLinkVisibility) {
                                    dirtyFlags |= 0x1000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                            }
                        }
                    // read messageLinkVisibility ? View.VISIBLE : View.GONE
                    messageLinkVisibilityAndroidViewViewGONEMessageLinkVisibilityViewVISIBLE = ((messageLinkVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x110 works the same way for the sub text: true gives View.VISIBLE, false
        // View.GONE.
        if ((dirtyFlags & 0x110L) != 0) {
                        if ((dirtyFlags & 0x110L) != 0) {
                            if (messageSubTextVisibility) {
                                    dirtyFlags |= 0x400L;
                            }
                            else {
                                    dirtyFlags |= 0x200L;
                            }
                        }
                    // read messageSubTextVisibility?View.VISIBLE:View.GONE
                    messageSubTextVisibilityInt = ((messageSubTextVisibility)?(android.view.View.VISIBLE):(android.view.View.GONE));
        }
        // Text and visibility of the link are separate: 0x80 resets its text, 0x4 its visibility;
        // a null link is passed to setText as is.
        if ((dirtyFlags & 0x180L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mcMessageLink, messageLink);
        }
        if ((dirtyFlags & 0x104L) != 0) {

            this.mcMessageLink.setVisibility(messageLinkVisibilityAndroidViewViewGONEMessageLinkVisibilityViewVISIBLE);
        }
        // The listener goes on only during a full rebind; it reads the current fields on each
        // click, so it never needs replacing.
        if ((dirtyFlags & 0x100L) != 0) {

            this.mcMessageLink.setOnClickListener(mCallback);
        }
        // Header (0x2), sub text (0x20) and text (0x8) each rebind only on their own bit or a full
        // rebind.
        if ((dirtyFlags & 0x102L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mcMessageViewHeader, messageHeader);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mcMessageViewSubtext, messageSubText);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            this.mcMessageViewSubtext.setVisibility(messageSubTextVisibilityInt);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mcMessageViewText, messageText);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // integrationUi
        com.oblera.domain.messaging.ui.integration.IntegrationClickUi integrationUi = mIntegrationUi;
        // integrationMessagePresenter
        com.oblera.domain.messaging.ui.presenters.IntegrationMessagePresenter integrationMessagePresenter = mIntegrationMessagePresenter;
        // integrationMessagePresenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (integrationMessagePresenter) != (null);
        // Without a presenter the click is dropped; otherwise the IntegrationClickUi held at that
        // moment, possibly null, is passed on.
        if (presenterJavaLangObjectNull) {



            integrationMessagePresenter.onLinkClicked(integrationUi);
        }
    }
    @NonNull
    public static McIntegrationMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static McIntegrationMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates mc_integration_message, attaching it to root if attachToRoot is
        // true, and returns its binding.
        return android.databinding.DataBindingUtil.<McIntegrationMessageBinding>inflate(inflater, R.layout.mc_integration_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static McIntegrationMessageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static McIntegrationMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then bind checks the root's tag.
        return bind(inflater.inflate(R.layout.mc_integration_message, null, false), bindingComponent);
    }
    @NonNull
    public static McIntegrationMessageBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static McIntegrationMessageBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is missing or differs throws RuntimeException showing the tag found.
        if (!"layout/mc_integration_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new McIntegrationMessageBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No bound value is observable, so this never requests a rebind.
        return false;
    }
}
