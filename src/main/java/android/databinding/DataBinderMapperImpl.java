package android.databinding;

/**
 * The app's data-binding mapper, which DataBindingUtil instantiates by this name. Each layout
 * processed by data binding maps its id to the bind method of its binding class, and its root tag
 * back to the layout id.
 */
class DataBinderMapperImpl extends android.databinding.DataBinderMapper {
    /** The messaging SDK's mapper: asked for every layout this one does not map. */
    private final android.databinding.DataBinderMapper messagingUiMapper = new com.oblera.domain.messaging.ui.DataBinderMapperImpl();
    public DataBinderMapperImpl() {
    }
    @Override
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        switch(layoutId) {
                case com.oblera.android.rocket.R.layout.fragment_user_preference_category:
                    return com.oblera.android.rocket.databinding.FragmentUserPreferenceCategoryBinding.bind(view, bindingComponent);
        }
        return messagingUiMapper.getDataBinder(bindingComponent, view, layoutId);
    }
    @Override
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        switch(layoutId) {
        }
        return messagingUiMapper.getDataBinder(bindingComponent, views, layoutId);
    }
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        final int code = tag.hashCode();
        switch(code) {
            case -925732727: {
                if(tag.equals("layout/fragment_user_preference_category_0")) {
                    return com.oblera.android.rocket.R.layout.fragment_user_preference_category;
                }
                break;
            }
        }
        return messagingUiMapper.getLayoutId(tag);
    }
    @Override
    public String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return messagingUiMapper.convertBrIdToString(id);
        }
        return InnerBrLookup.sKeys[id];
    }
    private static class InnerBrLookup {
        static String[] sKeys = new String[]{
            "_all"};
    }
}
