/*
 * Shared base for full-screen list dialogs. A subclass calls setupSelectionButton on its inflated
 * view. That call wires the selection and back buttons, the expandable list and the title, and
 * reads the buyer flag and item count from the fragment arguments. After that,
 * updateSelectionButton and updateCategorySearchResults redraw the bottom button from
 * currentCategory, currentSearch and the stored count, which subclasses keep up to date. The
 * group-expand listener collapses the previously expanded group, so groups open one at a time.
 * Both buttons dismiss the dialog unless a subclass overrides their click hooks.
 */
package com.oblera.android.rocket.chat.ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import static butterknife.ButterKnife.findById;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.categories.Category;

/**
 * Simple class to skip boilerplate code for multiple dialogs with lists
 */
public class BaseDialogFragmentWithExpandableListView extends AppCompatDialogFragment
{
    private View mSelectionButton;

    protected TextView mFragmentTitle;

    private TextView mSelectionTextViewTitle;

    private TextView mSelectionTextViewDescription;

    private ProgressBar mSelectionProgress;

    /**
     * Category named in the button description; null means all categories.
     */
    protected Category currentCategory;

    /**
     * Result count shown in the button title; zero selects the zero-results texts and the grey
     * background.
     */
    protected int mItemsInCurrentCategoryCount;

    protected boolean mIsBuyer;

    /**
     * Search term; null or empty selects the title texts that have no search term.
     */
    protected String currentSearch;

    @BindView(R.id.filter_expandable_list_view)
    protected ExpandableListView expandableListView;

    /**
     * Index of the last expanded group. It starts at the int default of 0, so the first expansion
     * of another group also collapses group 0.
     */
    private int mPreviousViewExpanded;

    /**
     * Must run before any update method, because it assigns every view field those methods use.
     * Without arguments, mIsBuyer stays false and the count stays 0.
     */
    protected final void setupSelectionButton(View parentView)
    {
        mSelectionButton = findById(parentView, R.id.filter_selection_button);
        mSelectionButton.setOnClickListener(view -> onSelectionButtonClick());
        findById(parentView, R.id.back_btn).setOnClickListener(view -> backButtonClicked());

        expandableListView = findById(parentView, R.id.filter_expandable_list_view);
        // Collapses the group opened before, unless the same group is being expanded again.
        expandableListView.setOnGroupExpandListener(groupPosition -> {
            if (mPreviousViewExpanded >= 0 && mPreviousViewExpanded != groupPosition)
            {
                expandableListView.collapseGroup(mPreviousViewExpanded);
            }
            mPreviousViewExpanded = groupPosition;
        });

        if (getArguments() != null)
        {
            mIsBuyer = getArguments().getBoolean("categories_buyer", false);
            mItemsInCurrentCategoryCount = getArguments().getInt("current_search_count", 0);
        }

        mSelectionTextViewTitle = findById(parentView, R.id.filter_selection_button_title);
        mSelectionTextViewDescription = findById(parentView, R.id.filter_selection_button_description);
        mSelectionProgress = findById(parentView, R.id.filter_selection_button_progress);
        // Tints the indeterminate spinner with the white colour resource using SRC_IN.
        mSelectionProgress.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(parentView.getContext
                (), R.color.RocketWhite), PorterDuff.Mode.SRC_IN);

        mFragmentTitle = findById(parentView, R.id.filter_title);
    }

    /**
     * Hook for the back button; the base version only closes the dialog.
     */
    protected void backButtonClicked()
    {
        dismiss();
    }

    /**
     * Hides the button when visible is false. For buyers, a search in progress shows the spinner
     * and the searching description, and otherwise the title is rebuilt from the search term and
     * count. Non-buyers only get the done title, with the spinner and description hidden.
     */
    protected final void updateSelectionButton(boolean visible, boolean isTypingSearch)
    {
        if (visible)
        {
            mSelectionButton.setVisibility(View.VISIBLE);

            if (mIsBuyer)
            {
                mSelectionProgress.setVisibility(isTypingSearch ? View.VISIBLE : View.GONE);
                mSelectionTextViewTitle.setVisibility(isTypingSearch ? View.GONE : View.VISIBLE);

                int colorResId = R.color.colorPrimary;
                if (isTypingSearch)
                {
                    mSelectionTextViewDescription.setText(R.string.category_select_button_description_searching);
                    mSelectionButton.setBackgroundColor(ContextCompat.getColor(getContext(), colorResId));
                } else
                {
                    // Refresh current category name
                    String msg;
                    // There are four title cases. With term "shoes" and count 3, the plural text
                    // receives 3 and "shoes". With count 0, the zero-results text receives only
                    // the term. Without a term, the plain plural or plain zero text is used.
                    if (!TextUtils.isEmpty(currentSearch))
                    {
                        if (mItemsInCurrentCategoryCount > 0)
                        {
                            msg = getResources().getQuantityString(R.plurals
                                            .category_select_button_title_with_search_term,
                                    mItemsInCurrentCategoryCount, mItemsInCurrentCategoryCount, currentSearch);
                        } else
                        {
                            msg = getString(R.string
                                    .category_select_button_title_with_search_term_zero_results, currentSearch);
                        }
                    } else
                    {
                        if (mItemsInCurrentCategoryCount > 0)
                        {
                            msg = getResources().getQuantityString(R.plurals.category_select_button_title,
                                    mItemsInCurrentCategoryCount, mItemsInCurrentCategoryCount);
                        } else
                        {
                            msg = getString(R.string.category_select_button_title_zero_results);
                        }
                    }
                    mSelectionTextViewTitle.setText(msg);
                    updateSelectionTextDescription();
                    // Grey background when the count is zero; any positive count keeps the primary
                    // colour.
                    mSelectionButton.setBackgroundColor(ContextCompat.getColor(getContext(),
                            mItemsInCurrentCategoryCount == 0 ? R.color.RocketGreyish : colorResId));
                }
            } else
            {
                mSelectionProgress.setVisibility(View.GONE);
                mSelectionTextViewDescription.setVisibility(View.GONE);
                mSelectionTextViewTitle.setText(R.string.done);
            }
        } else
        {
            mSelectionButton.setVisibility(View.GONE);
        }
    }

    /**
     * With no category, the description names all categories. A category with zero results that
     * has a parent names both the category and its parent; otherwise only the category is named.
     */
    protected void updateSelectionTextDescription()
    {
        if (currentCategory == null)
        {
            mSelectionTextViewDescription.setText(getString(R.string.category_select_button_description,
                    getString(R.string.all_categories)));
        } else
        {
            if (0 >= mItemsInCurrentCategoryCount && null != currentCategory.getParentCategory())
            {
                mSelectionTextViewDescription.setText(getString(R.string
                                .category_select_button_description_no_results, currentCategory.getName(),
                        currentCategory.getParentCategory().getName()));
            }
            else
            {
                mSelectionTextViewDescription.setText(getString(R.string.category_select_button_description,
                        currentCategory.getName()));
            }
        }
    }

    @Override
    public int getTheme()
    {
        return R.style.RocketTheme;
    }

    @Override
    public void onResume()
    {
        // Stretches the dialog window to the full screen and clears its background before the
        // fragment resumes.
        Window window = getDialog().getWindow();
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        // Set the width and height to fill the screen
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // Make the window background transparent
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onResume();
    }

    /**
     * Called by subclasses when a new search count arrives. It stores the count and redraws the
     * button as visible and not searching.
     */
    protected final void updateCategorySearchResults(int count)
    {
        mItemsInCurrentCategoryCount = count;
        updateSelectionButton(true, false);
    }

    /**
     * Hook for the selection button; the base version only dismisses.
     */
    public void onSelectionButtonClick()
    {
        dismiss();
    }
}
