/*
 * Feeds an ExpandableListView with top-level categories as groups and their child lists as rows,
 * drawing each row as a radio-style choice marked against the selected category ID. Group order is
 * fixed from the map's key set when the adapter is built, while children are looked up in the map
 * by group on each call. Groups without children act as pickable entries themselves, and groups
 * with children show an expand arrow instead. Each pickable row view carries its Category as a
 * tag, and setSelectedCategory moves the mark and redraws.
 */
package com.oblera.android.rocket.chat.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.categories.Category;
import com.oblera.android.rocket.utils.CategoryHelper;
import com.oblera.android.rocket.utils.FontUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class CategoriesExpandableListAdapter extends BaseExpandableListAdapter {

    private final LayoutInflater layoutInflater;
    /**
     * Keyed by the group Category, so lookups depend on Category.equals and hashCode. A group
     * mapped to null counts as having no children.
     */
    private Map<Category, List<Category>> categoriesCollections;
    /**
     * A snapshot of the map's keys taken once, so keys added to the map later do not appear as
     * groups.
     */
    private List<Category> categoryHeaders;
    @Inject
    FontUtils fontUtils;
    private String selectedID;

    /**
     * The context's application must be a RocketApplication, or the cast in the constructor
     * throws. The fontUtils field is requested from the application's component before the
     * constructor returns.
     */
    public CategoriesExpandableListAdapter(Context context, Map<Category, List<Category>> categoriesCollections, String selectedCategoryID) {
        this.categoriesCollections = categoriesCollections;
        this.categoryHeaders = new ArrayList<>();
        // Group positions follow the map's key iteration order at this moment.
        this.categoryHeaders.addAll(categoriesCollections.keySet());
        this.selectedID = selectedCategoryID;
        layoutInflater = LayoutInflater.from(context);

        ((RocketApplication) context.getApplicationContext()).getComponent().inject(this);
    }

    @Override
    public Category getChild(int groupPosition, int childPosition) {
        // Returns null for a group with no children instead of indexing into a missing list.
        return (getChildrenCount(groupPosition) > 0) ? categoriesCollections.get(categoryHeaders.get(groupPosition)).get(childPosition) : null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Views are recycled, so every attribute below is set on each call rather than only when
        // the view is inflated.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.multi_list_item, parent, false);
        }

        final Category category = getChild(groupPosition, childPosition);
        String categoryName = category.getName();
        TextView textView = ButterKnife.findById(convertView, R.id.multi_list_item_title);
        ImageView imageView = ButterKnife.findById(convertView, R.id.image_view_radio_button);
        ImageView imageDivider = ButterKnife.findById(convertView, R.id.multi_list_item_bottom_divider);
        // A null selectedID marks no row as selected.
        boolean isCategorySelected = selectedID != null && selectedID.equals(category.getId());
        imageView.setImageResource(isCategorySelected ? R.drawable.radio_btn_selected : R.drawable.radio_btn);

        textView.setTextColor(ContextCompat.getColor(parent.getContext(), isCategorySelected ? R.color.RocketBlack : R.color.RocketBattleshipGrey));
        textView.setTypeface(fontUtils.get(isCategorySelected ? "sans-serif" : "sans-serif-thin"));

        textView.setText(categoryName);

        // The divider only separates the last child of a group from the next group
        boolean withGap = groupPosition != getGroupCount() - 1 && childPosition == getChildrenCount(groupPosition) - 1;
        // For example, with 3 groups and 2 children in group 0, child 1 of group 0 shows the
        // divider, while the last child of group 2 does not because it is in the last group.
        imageDivider.setVisibility(withGap ? View.VISIBLE : View.GONE);

        // Lets code holding the row view read back the category it shows.
        convertView.setTag(R.id.tag_category, category);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Guards against both a null header and a header mapped to null, returning 0 for each.
        if (categoryHeaders.get(groupPosition) != null && categoriesCollections.get(categoryHeaders.get(groupPosition)) != null)
            return categoriesCollections.get(categoryHeaders.get(groupPosition)).size();
        return 0;
    }

    @Override
    public Category getGroup(int groupPosition) {
        return categoryHeaders.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return categoryHeaders != null ? categoryHeaders.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.multi_list_group_item, parent, false);
        }

        Category category = getGroup(groupPosition);
        AppCompatImageView imageViewArrowExpand = ButterKnife.findById(convertView, R.id.arrow_expand);
        ImageView imageView = ButterKnife.findById(convertView, R.id.image_view_radio_button);
        ImageView imageViewTopDivider = ButterKnife.findById(convertView, R.id.multi_list_group_top_divider);
        ImageView imageViewGroupIcon = ButterKnife.findById(convertView, R.id.multi_list_group_icon);
        TextView categoryText = convertView.findViewById(R.id.multi_list_group_title);

        // INVISIBLE rather than GONE keeps the divider's space in the layout.
        imageViewTopDivider.setVisibility(groupPosition > 0 && isExpanded ? View.VISIBLE : View.INVISIBLE);

        boolean hasChildren = getChildrenCount(groupPosition) > 0;
        imageViewArrowExpand.setVisibility(hasChildren ? View.VISIBLE : View.GONE);
        imageView.setVisibility(hasChildren ? View.GONE : View.VISIBLE);

        boolean isCategorySelected = false;
        // A group with children is not itself pickable. Its tag is set to null, which also clears
        // a category left by a recycled view, and it never shows as selected.
        if (hasChildren) {
            convertView.setTag(R.id.tag_category, null);
            imageViewArrowExpand.setImageResource(isExpanded ? R.drawable.ic_arrow_collapse : R.drawable.ic_arrow_expand);
        } else {
            convertView.setTag(R.id.tag_category, category);
            isCategorySelected = selectedID != null && selectedID.equals(category.getId());
            imageView.setImageResource(isCategorySelected ? R.drawable.radio_btn_selected : R.drawable.radio_btn);
        }

        // Expanded groups get a highlighted background, and others are transparent.
        convertView.setBackgroundColor(ContextCompat.getColor(parent.getContext(), isExpanded ? R.color.expanded_list_item_background : android.R.color.transparent));

        imageViewGroupIcon.setImageResource(CategoryHelper.getCategoryDrawable(category));
        // Icon and title share one colour: black when this childless group is selected or the
        // group is expanded, grey otherwise.
        int iconColor = isCategorySelected || isExpanded ? R.color.RocketBlack : R.color.RocketBattleshipGrey;
        int color = ContextCompat.getColor(parent.getContext(), iconColor);
        imageViewGroupIcon.setColorFilter(color);

        categoryText.setTextColor(color);
        categoryText.setTypeface(fontUtils.get(isCategorySelected || isExpanded ? "sans-serif" : "sans-serif-thin"));

        categoryText.setText(category.getName());

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Redraws the list so the old selection's mark clears and the new one appears.
     */
    public void setSelectedCategory(String selectedCategoryID) {
        this.selectedID = selectedCategoryID;
        this.notifyDataSetChanged();
    }
}
