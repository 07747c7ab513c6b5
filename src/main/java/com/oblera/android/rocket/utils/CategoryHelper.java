/*
 * Builds and shows the category picker dialog, and turns categories into icons, ids, names and
 * their top-level category. showCategoriesDialog reads the offline list from CategoriesAgent and
 * arranges it into an ordered map of master categories to subcategories. It passes that map and
 * the current selection in the dialog's arguments. The other methods tolerate null and return null
 * or a default icon instead of throwing.
 */
package com.oblera.android.rocket.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.R;
import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.categories.Category;
import com.oblera.android.rocket.features.navigation.discovery.filters.categories.CategoryFilterFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.parceler.Parcels;

public class CategoryHelper {

    private CategoryHelper() {
    }

    public static CategoryFilterFragment showCategoriesDialog(Fragment fragment, boolean showAllCategories, Category category, String rawQuery, CategoriesAgent categoriesAgent) {
        Bundle args = new Bundle();
        CategoryFilterFragment categoriesDialogFragment;
        FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
        // LinkedHashMap keeps insertion order, so the optional all-categories entry comes first
        // and the masters follow the order of getCategoriesOffline.
        final LinkedHashMap<Category, List<Category>> categoryMap = new LinkedHashMap<>();
        List<Category> master = categoriesAgent.getCategoriesOffline();


        // The all-categories entry maps to an empty list, so it carries no subcategories.
        if (showAllCategories) {
            List<Category> emptyList = new ArrayList<>();
            categoryMap.put(Constants.getAllCategoriesOption(fragment.getContext().getResources()), emptyList);
        }

        for (Category masterCategory : master) {
            List<Category> sub = masterCategory.getSubCategories();
            // A master whose getSubCategories returns null is left out of the map, while an empty
            // list keeps the master with no children.
            if (sub != null) {
                List<Category> categories = new ArrayList<>();
                // When all categories are shown, a master with subcategories gets a synthetic
                // first child labelled R.string.all that carries the master's id; for example, [A,
                // B] becomes [All, A, B].
                if (showAllCategories && masterCategory.getSubCategories().size() > 0) {
                    Category allSubCategory = new Category(masterCategory.getId(), fragment.getString(R.string.all), masterCategory);
                    categories.add(allSubCategory);
                }
                categories.addAll(sub);
                categoryMap.put(masterCategory, categories);
            }
        }

        categoriesDialogFragment = new CategoryFilterFragment();
        args.putString("title", fragment.getString(R.string.categories));
        // Parcels.wrap lets the map of Category objects go into the Bundle even though they are
        // not platform Parcelables.
        args.putParcelable("categories_values", Parcels.wrap(categoryMap));
        args.putString("categories_selected_id", category != null ? category.getId() : "");
        args.putBoolean("categories_buyer", showAllCategories);
        args.putString("current_search", rawQuery);
        categoriesDialogFragment.setArguments(args);
        // Setting the caller as target fragment, with request code 100, gives the dialog a
        // reference back to it.
        categoriesDialogFragment.setTargetFragment(fragment, 100);

        categoriesDialogFragment.show(fragmentManager, "categories_dialog_fragment");

        return categoriesDialogFragment;
    }

    /**
     * Matches the id as a string, and several ids share one icon; a null category, a null id or an
     * unlisted id falls back to the all-categories icon.
     */
    public static int getCategoryDrawable(Category category) {
        if (category != null && category.getId() != null) {
            switch (category.getId()) {
                case "15":
                    return R.drawable.icon_category_home_personal;
                case "43":
                    return R.drawable.icon_category_other;
                case "19":
                    return R.drawable.icon_category_gardening;
                case "56":
                    return R.drawable.icon_category_repair;
                case "68":
                    return R.drawable.icon_category_services;
                case "51":
                    return R.drawable.icon_category_animals;
                case "178":
                    return R.drawable.icon_category_leisure;
                case "30":
                    return R.drawable.icon_category_electronics;
                case "20":
                    return R.drawable.icon_category_clothing;
                case "175":
                    return R.drawable.icon_category_clothing;
                case "23":
                    return R.drawable.icon_category_leisure;
                case "191":
                    return R.drawable.icon_category_job_offers;
                case "37":
                    return R.drawable.icon_category_job_offers;
                case "192":
                    return R.drawable.icon_category_repair;
                case "18":
                    return R.drawable.icon_category_children;
                case "44":
                    return R.drawable.icon_category_wedding;
                case "157":
                    return R.drawable.icon_category_real_estate;
                case "1":
                    return R.drawable.icon_category_real_estate;
                case "8":
                    return R.drawable.icon_category_vehicle;
            }
        }
        return R.drawable.icon_category_all_categories;
    }

    /**
     * Returns null both for a null category and for a category with a null id.
     */
    public static String getIdFromCategory(Category category) {
        if (category != null && category.getId() != null) {
            return category.getId();
        }
        return null;
    }

    /**
     * Returns the parent when there is one, otherwise the category itself, so a master maps to
     * itself; a null category gives null.
     */
    public static Category getMasterCategoryFromSubCategory(Category category) {
        if (category == null) {
            return null;
        }
        Category masterCategory = category.getParentCategory();
        if (masterCategory == null) {
            masterCategory = category;
        }
        return masterCategory;
    }

    public static String getCategoryName(Category category) {
        if (category != null && category.getName() != null) {
            return category.getName();
        }
        return null;
    }
}
