/*
 * Produces the choice list for one parent category's sub-categories. setCategoryId() records which
 * parent to look up. getItems() defers that lookup into a Single, so the work runs on whatever
 * scheduler the subscriber chooses. The parent is read from the offline category store, each child
 * becomes a SingleCategory, and an "any" entry for the parent itself is placed first.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.categories;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.categories.Category;
import com.oblera.android.rocket.features.navigation.discovery.filters.single.SingleItem;
import com.oblera.android.rocket.features.navigation.discovery.filters.single.SingleUseCase;
import com.oblera.android.rocket.utils.ListUtils;
import com.oblera.android.rocket.utils.StringsAgent;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GetSingleSubCategoriesUseCase extends SingleUseCase {

    /**
     * Mutable and read only when the Single is subscribed, so setCategoryId() must be called
     * before subscribing; a later change also affects every later subscription.
     */
    private String categoryId;

    private final CategoriesAgent categoriesAgent;
    private final StringsAgent stringsAgent;

    @Inject
    GetSingleSubCategoriesUseCase(CategoriesAgent categoriesAgent,
                                  StringsAgent stringsAgent) {
        this.categoriesAgent = categoriesAgent;
        this.stringsAgent = stringsAgent;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public Single<List<SingleItem>> getItems() {
        // fromCallable delays createSingleSubCategoryList until subscription, and any exception it
        // throws reaches the subscriber's error callback instead of the caller.
        return Single.fromCallable(this::createSingleSubCategoryList);
    }

    private List<SingleItem> createSingleSubCategoryList() {
        Category parentCategory = categoriesAgent.getCategoryByIdOffline(categoryId);

        List<SingleItem> singleCategoryList = new ArrayList<>();
        // An unknown id, or a parent whose sub-category list is null or empty, yields an empty
        // list with no "any" entry.
        if (parentCategory != null) {
            List<Category> subCategories = parentCategory.getSubCategories();
            if (!ListUtils.isListNullOrEmpty(subCategories)) {
                for (Category subCategory : subCategories) {
                    singleCategoryList.add(new SingleCategory(subCategory));
                }
                // Inserted at index 0 after the loop, so a parent with three children gives [any,
                // child1, child2, child3].
                singleCategoryList.add(0, addAllCategoriesOption(parentCategory));
            }
        }
        return singleCategoryList;
    }

    private SingleItem addAllCategoriesOption(Category parentCategory) {
        String value = stringsAgent.findById(R.string.filters_list_any);
        // The "any" option reuses the parent's id under the localized label, so picking it reports
        // the parent's id as the selection.
        final Category category = new Category(parentCategory.getId(), value, parentCategory);
        return new SingleCategory(category);
    }
}
