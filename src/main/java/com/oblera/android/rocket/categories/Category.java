/*
 * Models one category node that links to its parent and its subcategories, forming a tree that
 * Gson can fill from JSON and Parceler can carry in a Parcel. Equality compares the node's own
 * fields, its subcategory subtrees and its ancestor chain, while hashCode leaves the parent out.
 * Parent links are compared outside the recursive subtree comparison and are kept out of hashCode.
 * This stops the parent-to-child and child-to-parent references from recursing into each other.
 */
package com.oblera.android.rocket.categories;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * Class that holds all the information regarding a specific category (or subcategory).
 */
@Parcel
public class Category {
    @SerializedName("id")
    String id;
    @SerializedName("name")
    String name;
    @SerializedName("subCategories")
    List<Category> subCategories;
    Category parentCategory;
    @SerializedName("slug")
    String slug;
    @SerializedName("engName")
    String engName;
    int index;
    @SerializedName("currency")
    String currency;

    /**
     * Starts with an empty, non-null subcategory list, so hasSubCategories is false and callers
     * can add children through getSubCategories() straight away.
     */
    public Category(String id, String name, Category parentCategory) {
        this.id = id;
        this.name = name;
        this.subCategories = new ArrayList<Category>();
        this.parentCategory = parentCategory;
    }

    public Category(String id, String name, String slug, Category parentCategory) {
        this(id, name, parentCategory);
        this.slug = slug;
    }

    /**
     * Leaves every field null or 0. The Parcelable reader uses this constructor and then fills the
     * fields directly.
     */
    public Category() { }

    /**
     * Does not set parentCategory, so a node built here has no parent until setParentCategory is
     * called.
     */
    public Category(String id, String name, String engName, String slug, int index, String currency, List<Category> subCategories) {
        this.id = id;
        this.name = name;
        this.engName = engName;
        this.slug = slug;
        this.index = index;
        this.currency = currency;
        this.subCategories = subCategories;
    }

    public List<Category> getSubCategories() {
        return subCategories;
    }

    /**
     * False for both a null list and an empty one.
     */
    public boolean hasSubCategories() {
        return subCategories != null && subCategories.size() != 0;
    }

    public void setSubCategories(List<Category> subCategories) {
        this.subCategories = subCategories;
    }

    public String getName() {
        return name;
    }

    public String getEngName() {
        return engName;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setParentCategory(Category parentCategory) {
        this.parentCategory = parentCategory;
    }

    public Category getParentCategory() {
        return parentCategory;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Compares subcategories recursively and the parent chain by each ancestor's own fields, so two
     * categories are equal only if their whole trees and ancestors match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Category category = (Category) o;

        if (index != category.index) return false;
        if (id != null ? !id.equals(category.id) : category.id != null) return false;
        if (name != null ? !name.equals(category.name) : category.name != null) return false;
        if (engName != null ? !engName.equals(category.engName) : category.engName != null)
            return false;
        if (slug != null ? !slug.equals(category.slug) : category.slug != null) return false;
        // Each child's equals in turn compares that child's ancestors, which include this node.
        // That chain is walked by sameAncestors rather than by equals, so the comparison never
        // recurses back down into subcategories.
        if (subCategories != null ? !subCategories.equals(category.subCategories) : category.subCategories != null)
            return false;
        if (!sameAncestors(parentCategory, category.parentCategory))
            return false;
        return currency != null ? currency.equals(category.currency) : category.currency == null;

    }

    /**
     * Walks both parent chains in step, comparing each pair's own fields but never their
     * subcategories. It stops early when the two references meet, since a shared ancestor means
     * the rest of the chain is identical. Returns true only if both chains end together or meet.
     * For example, a one-level chain against a two-level chain leaves one null and one non-null
     * reference, so a == b is false.
     */
    private static boolean sameAncestors(Category a, Category b) {
        while (a != null && b != null && a != b) {
            if (a.index != b.index || !same(a.id, b.id) || !same(a.name, b.name) || !same(a.engName, b.engName)
                    || !same(a.slug, b.slug) || !same(a.currency, b.currency)) return false;
            a = a.parentCategory;
            b = b.parentCategory;
        }
        return a == b;
    }

    /**
     * Null-safe string equality: two nulls match, while null and non-null do not.
     */
    private static boolean same(String x, String y) {
        return x != null ? x.equals(y) : y == null;
    }

    @Override
    public int hashCode() {
        // Leaves out parentCategory, which stays consistent with equals because equal objects
        // agree on every field hashed here. The subcategory hash recurses down the tree only.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (engName != null ? engName.hashCode() : 0);
        result = 31 * result + (slug != null ? slug.hashCode() : 0);
        result = 31 * result + (subCategories != null ? subCategories.hashCode() : 0);
        result = 31 * result + index;
        result = 31 * result + (currency != null ? currency.hashCode() : 0);
        return result;
    }
}
