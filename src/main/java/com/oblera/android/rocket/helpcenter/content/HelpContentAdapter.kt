/*
 * Turns a fixed list of help-content view models into RecyclerView rows. getItemViewType reports
 * each item's type. onCreateViewHolder inflates the layout and holder for that type, and
 * onBindViewHolder gives the item to the holder and renders it. Row clicks are passed on, with the
 * item and its id, to an optional listener. If no listener is set, the click is ignored.
 */
package com.oblera.android.rocket.helpcenter.content

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.oblera.android.rocket.helpcenter.R
import com.oblera.android.rocket.helpcenter.content.viewholder.BaseViewHolder
import com.oblera.android.rocket.helpcenter.content.viewholder.CellViewHolder
import com.oblera.android.rocket.helpcenter.content.viewholder.HelpContentViewModel
import com.oblera.android.rocket.helpcenter.content.viewholder.QuestionViewHolder
import com.oblera.android.rocket.helpcenter.content.viewholder.RequestViewHolder
import com.oblera.android.rocket.helpcenter.content.viewholder.TextViewHolder
import com.oblera.android.rocket.helpcenter.content.viewholder.TitleViewHolder

/**
 * Positions index straight into items, so the list must not change size unless the adapter is
 * notified.
 */
class HelpContentAdapter(private val items: List<HelpContentViewModel>) : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Nullable so the host can detach it; the fragment clears it in onDestroyView.
     */
    var listener: AdapterListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // viewType comes from getItemViewType, which is the item's type. An unrecognised type
        // falls back to the section-title layout instead of throwing.
        return when (viewType) {
            HelpContentViewModel.TYPE_SECTION_TITLE -> createSectionTitleViewHolder(parent)
            HelpContentViewModel.TYPE_SUB_CATEGORY -> createCellViewHolder(parent)
            HelpContentViewModel.TYPE_PLAIN_TEXT -> createTextViewHolder(parent)
            HelpContentViewModel.TYPE_QUESTION -> createQuestionViewHolder(parent)
            HelpContentViewModel.TYPE_REQUEST -> createRequestViewHolder(parent)
            else -> createSectionTitleViewHolder(parent)
        }
    }

    private fun createSectionTitleViewHolder(parent: ViewGroup): TitleViewHolder {
        return LayoutInflater.from(parent.context)
                .inflate(R.layout.view_section_title, parent, false).let {
            TitleViewHolder(it)
        }
    }

    private fun createCellViewHolder(parent: ViewGroup): CellViewHolder {
        return LayoutInflater.from(parent.context)
                .inflate(R.layout.view_section_body, parent, false).let {
            CellViewHolder(it)
        }
    }

    private fun createTextViewHolder(parent: ViewGroup): TextViewHolder {
        return LayoutInflater.from(parent.context)
                .inflate(R.layout.view_article_text, parent, false).let {
            TextViewHolder(it)
        }
    }

    private fun createQuestionViewHolder(parent: ViewGroup): QuestionViewHolder {
        return LayoutInflater.from(parent.context)
                .inflate(R.layout.view_question, parent, false).let {
            QuestionViewHolder(it)
        }
    }

    private fun createRequestViewHolder(parent: ViewGroup): RequestViewHolder {
        return LayoutInflater.from(parent.context)
                .inflate(R.layout.view_request, parent, false).let {
            RequestViewHolder(it)
        }
    }

    override fun onBindViewHolder(holderItem: BaseViewHolder, position: Int) {
        // The holder's item is assigned before render() on every bind, because holders are
        // recycled across positions.
        val item = items[position].apply {
            holderItem.item = this
            holderItem.render()
        }

        // The listener is replaced on every bind so a recycled view reports the item it currently
        // shows, not an earlier one.
        holderItem.itemView.setOnClickListener { onItemClicked(item, item.id) }
    }

    private fun onItemClicked(viewModel: HelpContentViewModel, id: String) {
        listener?.onItemClicked(viewModel, id)
    }

    /**
     * Every value returned here must be handled in onCreateViewHolder, or the row gets the title
     * layout.
     */
    override fun getItemViewType(position: Int) = items[position].type

    override fun getItemCount() = items.size

    interface AdapterListener {
        fun onItemClicked(viewModel: HelpContentViewModel, id: String)
    }

}
