/*
 * Supplies a list of InputActionItem entries and picks one of two renderers for each: entries that
 * hold an integration action get the action layout, and all others get the provider layout. Each
 * renderer's presenter is added to one shared PresenterLifeCycleBinder when the holder is created.
 * onDestroy terminates that binder, so the owner must call it when the list goes away. Binding
 * passes the entry at that position to the holder's initialise.
 */
package com.oblera.domain.messaging.ui.integration

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import com.oblera.domain.messaging.ui.base.PresenterLifeCycleBinder
import com.oblera.domain.messaging.ui.base.adapters.UpdatableAdapter
import com.oblera.domain.messaging.ui.base.renderers.RendererViewHolder
import com.oblera.domain.messaging.ui.databinding.McConversationIntegrationActionItemBinding
import com.oblera.domain.messaging.ui.databinding.McConversationIntegrationProviderItemBinding

@SuppressLint("RestrictedApi")
class InputActionAdapter(
        private val integrationUi: IntegrationClickUi
) : UpdatableAdapter<RendererViewHolder<InputActionItem>, InputActionItem>() {

    /**
     * Collects the presenter of every holder this adapter creates, so one terminate call in
     * onDestroy ends all of them.
     */
    private val presenterLifeCycleBinder = PresenterLifeCycleBinder.create()

    /**
     * An entry with an action gives 1. An entry with only a provider, or with neither, gives 2.
     */
    override fun getItemViewType(position: Int) =
            if (get(position).hasIntegrationAction()) ACTION_ITEM_TYPE else PROVIDER_ITEM_TYPE

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RendererViewHolder<InputActionItem> =
            if (viewType == ACTION_ITEM_TYPE) createActionRenderer(parent) else createProviderRenderer(parent)

    private fun createProviderRenderer(parent: ViewGroup): RendererViewHolder<InputActionItem> {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = McConversationIntegrationProviderItemBinding.inflate(layoutInflater, parent, false)
        val renderer = IntegrationProviderRenderer(binding, integrationUi)
        // The presenter is registered here, at creation, because a holder is created once but may
        // be bound to many positions.
        presenterLifeCycleBinder.add(renderer.presenter())
        return renderer
    }

    private fun createActionRenderer(parent: ViewGroup): RendererViewHolder<InputActionItem> {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = McConversationIntegrationActionItemBinding.inflate(layoutInflater, parent, false)
        val renderer = IntegrationActionRenderer(binding, integrationUi)
        presenterLifeCycleBinder.add(renderer.presenter())
        return renderer
    }

    override fun onBindViewHolder(holder: RendererViewHolder<InputActionItem>, position: Int) {
        holder.initialise(get(position))
    }

    fun onDestroy() {
        presenterLifeCycleBinder.terminate()
    }

    companion object {
        val ACTION_ITEM_TYPE = 1
        val PROVIDER_ITEM_TYPE = 2
    }
}
