/*
 * Feeds an ExpandableListView with regions. Each top-level region from DataManager.getRegions is a
 * group, and its sub-regions are that group's children. The selection is kept only as two ids, the
 * selected region and its parent. Row renderers compare those ids to choose radio buttons, colours
 * and fonts, and setSelectedRegion updates both ids and then redraws. A group with sub-regions
 * shows an expand arrow instead of a radio button and is highlighted when it holds the selected
 * child. Rows use the injected FontUtils, so injection in the constructor must finish before any
 * row is drawn.
 */
package com.oblera.android.rocket.chat.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import static butterknife.ButterKnife.findById;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.features.data.DataManager;
import com.oblera.android.rocket.rest.model.ads.Region;
import com.oblera.android.rocket.utils.FontUtils;

import java.util.List;

import javax.inject.Inject;

public class RegionExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Assigned through the application component at the end of the constructor; null until then.
     */
    @Inject
    FontUtils mFontUtils;

    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    /**
     * Id of the selected region; null means nothing is selected.
     */
    private String mSelectedID;
    /**
     * Id of the selected region's parent, used to highlight the group that contains the selection.
     */
    private String mSelectedIDParent;
    private List<Region> mRegions;

    /**
     * The region list is fetched once here. The selection is set before the inflater and context
     * are assigned, since updateSelectedRegion uses neither.
     */
    public RegionExpandableListAdapter(Context context, Region selectedRegion) {
        mRegions = DataManager.getRegions();
        updateSelectedRegion(selectedRegion);
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;

        ((RocketApplication) context.getApplicationContext())
                .getComponent().inject(this);
    }


    /**
     * Ids are positions, so they stay stable only while the order of the region list stays the
     * same.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public Region getChild(int groupPosition, int childPosition) {
        // Returns null for a group with no sub-regions instead of indexing an absent list.
        return getChildrenCount(groupPosition) > 0
                ? getGroup(groupPosition).getSubRegions().get(childPosition) : null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.multi_list_item, null);
        }

        Region region = getChild(groupPosition, childPosition);
        String regionName = region.getName();

        TextView textView = findById(convertView, R.id.multi_list_item_title);
        ImageView imageButtonSelected = findById(convertView, R.id.image_view_radio_button);
        ImageView imageViewDivider = findById(convertView, R.id.multi_list_item_bottom_divider);

        // Children are matched by region id, so a different Region object with the same id still
        // counts as selected.
        boolean isSelected = mSelectedID != null && mSelectedID.equals(region.getId());
        imageButtonSelected.setImageResource(isSelected
                ? R.drawable.radio_btn_selected : R.drawable.radio_btn);
        textView.setTextColor(ContextCompat.getColor(parent.getContext(), isSelected
                ? R.color.RocketBlack : R.color.RocketBattleshipGrey));

        // Remove padding and use margin instead
        String fontFamily = isSelected ? "sans-serif" : "sans-serif-thin";
        // Selected rows use the regular sans-serif face; the others use the thin face.
        textView.setTypeface(mFontUtils.get(fontFamily));
        textView.setText(regionName);
        textView.setPadding(0, 0, 0, 0);
        RelativeLayout.LayoutParams textViewParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        // Reset on every bind because convertView may be a recycled row.
        textViewParams.leftMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.margin_default);

        // True only for the last child of a group that is not the last group. With 3 groups of 2
        // children, child 1 of groups 0 and 1 shows the divider, and group 2 shows none.
        boolean isVisible = !(groupPosition == getGroupCount() - 1)
                && childPosition == getChildrenCount(groupPosition) - 1;
        imageViewDivider.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        // Stores the Region itself under tag_region on the row view.
        convertView.setTag(R.id.tag_region, region);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group entry or a null sub-region list both count as zero children.
        return mRegions.get(groupPosition) == null || mRegions.get(groupPosition).getSubRegions() == null
                ? 0 : mRegions.get(groupPosition).getSubRegions().size();
    }

    @Override
    public Region getGroup(int groupPosition) {
        return mRegions.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null list yields no groups.
        return mRegions == null ? 0 : mRegions.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.multi_list_group_item, null);
        }

        Region region = getGroup(groupPosition);

        AppCompatImageView expandCollapseIcon = findById(convertView, R.id.arrow_expand);
        ImageView imageButtonSelected = findById(convertView, R.id.image_view_radio_button);
        ImageView divider = findById(convertView, R.id.multi_list_group_top_divider);
        ImageView iconEndOfList = findById(convertView, R.id.multi_list_group_icon);
        iconEndOfList.setVisibility(View.GONE);
        TextView textView = convertView.findViewById(R.id.multi_list_group_title);
        RelativeLayout.LayoutParams textViewParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        textViewParams.leftMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.margin_default);

        // Only the first group draws its top divider; the others keep its space as INVISIBLE.
        divider.setVisibility(groupPosition == 0 ? View.VISIBLE : View.INVISIBLE);

        // Groups with children expand. Leaf groups are chosen directly, so they get the radio
        // button.
        boolean showExpandedListIcon = getChildrenCount(groupPosition) > 0;
        boolean showRadioButton = !showExpandedListIcon;

        expandCollapseIcon.setVisibility(showExpandedListIcon ? View.VISIBLE : View.GONE);
        imageButtonSelected.setVisibility(showRadioButton ? View.VISIBLE : View.GONE);

        boolean isRegionSelected = false;
        if (showExpandedListIcon) {
            // A parent group is highlighted when the selected child belongs to it.
            isRegionSelected = mSelectedIDParent != null && mSelectedIDParent.equals(region.getId());
            convertView.setTag(R.id.tag_region, null);
            expandCollapseIcon.setImageResource(isExpanded ? R.drawable.ic_arrow_collapse : R.drawable.ic_arrow_expand);
        } else {
            convertView.setTag(R.id.tag_region, region.getId());
            isRegionSelected = mSelectedID != null && mSelectedID.equals(region.getId());
            imageButtonSelected.setImageResource(isRegionSelected ? R.drawable.radio_btn_selected : R.drawable.radio_btn);
        }

        // Expanded groups get the highlight background and others are transparent; this is set on
        // every bind because rows are recycled.
        int bgColor = ContextCompat.getColor(parent.getContext(),
                isExpanded ? R.color.expanded_list_item_background : android.R.color.transparent);
        convertView.setBackgroundColor(bgColor);

        Resources resources = mContext.getResources();
        convertView.setMinimumHeight(resources.getDimensionPixelSize(R.dimen.category_list_item_height));

        // Set text color
        int textColor = ContextCompat.getColor(parent.getContext(), isRegionSelected || isExpanded
                ? R.color.RocketBlack : R.color.RocketBattleshipGrey);
        // Black text and the regular font mark a group that is selected or expanded. The end icon
        // gets the same tint even though it stays hidden.
        iconEndOfList.setColorFilter(textColor);
        textView.setTextColor(textColor);

        textView.setTypeface(mFontUtils.get(isRegionSelected || isExpanded ? "sans-serif" : "sans-serif-thin"));

        // This last tag overrides the ones set above: leaf groups carry their Region and parent
        // groups carry null.
        convertView.setTag(R.id.tag_region, showRadioButton ? region : null);

        textView.setText(region.getName());

        return convertView;
    }

    /**
     * Changes the selection; notifyDataSetChanged makes the list redraw its rows against the new
     * ids.
     */
    public void setSelectedRegion(Region selectedRegion) {
        updateSelectedRegion(selectedRegion);
        notifyDataSetChanged();
    }

    /**
     * Selecting child C under parent P stores C's id and P's id, so group P is highlighted and
     * child C gets the filled radio. A top-level region stores a null parent id, and null clears
     * both ids.
     */
    private void updateSelectedRegion(Region selectedRegion) {
        if (selectedRegion != null) {
            mSelectedID = selectedRegion.getId();
            mSelectedIDParent = selectedRegion.getParentRegion() != null
                    ? selectedRegion.getParentRegion().getId() : null;
        } else {
            mSelectedID = null;
            mSelectedIDParent = null;
        }
    }
}
