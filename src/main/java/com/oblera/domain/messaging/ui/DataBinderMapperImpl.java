/*
 * Resolves binding objects for the messaging layouts and translates between layout resource ids,
 * root-view tags and binding variable names. getDataBinder picks a binding from the layout id and
 * reads the view's tag only for mc_conversation_fragment, which has a default and a sw720dp-land
 * variant. getLayoutId maps a tag string back to its layout id. convertBrIdToString turns a BR id
 * into a variable name using a string table that must stay in step with BR.
 */
package com.oblera.domain.messaging.ui;

/**
 * Data-binding mapper of the messaging SDK layouts: maps each layout id to its binding class (by
 * the root tag for the layout with variants) and each root tag back to the layout id.
 */
public class DataBinderMapperImpl extends android.databinding.DataBinderMapper {
    public DataBinderMapperImpl() {
    }
    /**
     * Returns null for any layout id not listed below, so a layout from elsewhere gets no binding
     * rather than an exception.
     */
    @Override
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        switch(layoutId) {
                case com.oblera.domain.messaging.ui.R.layout.mc_conversation_fragment: {
                    // The root tag records which resource variant was inflated, and it decides
                    // between the two binding implementations.
                    final Object tag = view.getTag();
                    // Without a tag the variant cannot be known, so this layout fails with an
                    // exception instead of returning null.
                    if(tag == null) throw new java.lang.RuntimeException("view must have a tag");
                    if ("layout/mc_conversation_fragment_0".equals(tag)) {
                            return new com.oblera.domain.messaging.ui.databinding.McConversationFragmentBindingImpl(bindingComponent, view);
                    }
                    if ("layout-sw720dp-land/mc_conversation_fragment_0".equals(tag)) {
                            return new com.oblera.domain.messaging.ui.databinding.McConversationFragmentBindingSw720dpLandImpl(bindingComponent, view);
                    }
                    // A tag naming any other layout or variant is rejected, and the received value
                    // goes into the message.
                    throw new java.lang.IllegalArgumentException("The tag for mc_conversation_fragment is invalid. Received: " + tag);
                }
                // Single-variant layouts go straight to their binding class's static bind, with no
                // tag check.
                case com.oblera.domain.messaging.ui.R.layout.mc_conversation_header: {
                    return com.oblera.domain.messaging.ui.databinding.McConversationHeaderBinding.bind(view, bindingComponent);
                }
                case com.oblera.domain.messaging.ui.R.layout.mc_conversation_integration_action_item: {
                    return com.oblera.domain.messaging.ui.databinding.McConversationIntegrationActionItemBinding.bind(view, bindingComponent);
                }
                case com.oblera.domain.messaging.ui.R.layout.mc_conversation_integration_provider_item: {
                    return com.oblera.domain.messaging.ui.databinding.McConversationIntegrationProviderItemBinding.bind(view, bindingComponent);
                }
                case com.oblera.domain.messaging.ui.R.layout.mc_integration_message: {
                    return com.oblera.domain.messaging.ui.databinding.McIntegrationMessageBinding.bind(view, bindingComponent);
                }
        }
        return null;
    }
    /**
     * Multi-root variant: the switch has no cases, so every layout id yields null.
     */
    @Override
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        switch(layoutId) {
        }
        return null;
    }
    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same answer as an unknown tag.
        if (tag == null) {
            return 0;
        }
        // The hashCode switch narrows the tag to one candidate, and equals then confirms it. A
        // different string that shares the hash breaks out and falls through to 0. Both
        // mc_conversation_fragment tags resolve to the same layout id.
        final int code = tag.hashCode();
        switch(code) {
            case 2083639705: {
                if(tag.equals("layout/mc_conversation_fragment_0")) {
                    return com.oblera.domain.messaging.ui.R.layout.mc_conversation_fragment;
                }
                break;
            }
            case -367474459: {
                if(tag.equals("layout-sw720dp-land/mc_conversation_fragment_0")) {
                    return com.oblera.domain.messaging.ui.R.layout.mc_conversation_fragment;
                }
                break;
            }
            case 1109245078: {
                if(tag.equals("layout/mc_conversation_header_0")) {
                    return com.oblera.domain.messaging.ui.R.layout.mc_conversation_header;
                }
                break;
            }
            case -621056406: {
                if(tag.equals("layout/mc_conversation_integration_action_item_0")) {
                    return com.oblera.domain.messaging.ui.R.layout.mc_conversation_integration_action_item;
                }
                break;
            }
            case 231420687: {
                if(tag.equals("layout/mc_conversation_integration_provider_item_0")) {
                    return com.oblera.domain.messaging.ui.R.layout.mc_conversation_integration_provider_item;
                }
                break;
            }
            case 1850860201: {
                if(tag.equals("layout/mc_integration_message_0")) {
                    return com.oblera.domain.messaging.ui.R.layout.mc_integration_message;
                }
                break;
            }
        }
        return 0;
    }
    @Override
    public String convertBrIdToString(int id) {
        // Ids outside 0 to sKeys.length - 1 give null. With 15 names, id 14 returns "presenter",
        // and 15 or -1 return null.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }
    /**
     * Nested holder, so the name table is built only when convertBrIdToString first touches it.
     */
    private static class InnerBrLookup {
        /**
         * Order must match the BR values exactly, since the array index is the id.
         */
        static String[] sKeys = new String[]{
            "_all"
            ,"displayName"
            ,"existIntegrationAction"
            ,"headerModel"
            ,"headerRenderer"
            ,"integrationAction"
            ,"integrationMessagePresenter"
            ,"integrationUi"
            ,"messageHeader"
            ,"messageLink"
            ,"messageLinkVisibility"
            ,"messageSubText"
            ,"messageSubTextVisibility"
            ,"messageText"
            ,"presenter"};
    }
}
