package com.oblera.android.rocket.features.userpreferences;

/**
 * Implemented by the fragment, which registers itself with the adapter to keep the done button in
 * sync.
 */
interface UserPreferenceCategoryListener {

    /**
     * Subcategory has been clicked
     *
     * @param isDoneButtonEnabled whether done button should be enabled
     */
    void subCategoryClicked(boolean isDoneButtonEnabled);
}
