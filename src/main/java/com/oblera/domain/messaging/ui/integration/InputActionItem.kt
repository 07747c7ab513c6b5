/*
 * A list entry that wraps either an integration action or a provider, with the diff checks used to
 * compare old and new lists.
 */
package com.oblera.domain.messaging.ui.integration

import com.oblera.domain.messaging.model.IntegrationAction
import com.oblera.domain.messaging.model.IntegrationProvider
import com.oblera.domain.messaging.ui.utils.Diff
import com.oblera.domain.messaging.utils.isNotNull

data class InputActionItem(
    val integrationAction: IntegrationAction? = null,
    val integrationProvider: IntegrationProvider? = null
) : Diff<InputActionItem> {

    /**
     * If the new entry has an action, the action's own check decides, even when this entry holds a
     * provider. Otherwise the provider decides. A null new entry, or one with neither, gives
     * false.
     */
    override fun areItemsTheSame(newItem: InputActionItem?) =
            newItem?.integrationAction?.areItemsTheSame(integrationAction) ?:
            newItem?.integrationProvider?.areItemsTheSame(integrationProvider) ?:
            false

    override fun areContentsTheSame(newItem: InputActionItem?) =
            newItem?.integrationAction?.areContentsTheSame(integrationAction) ?:
            newItem?.integrationProvider?.areContentsTheSame(integrationProvider) ?:
            false

    /**
     * The adapter uses this to choose the view type.
     */
    fun hasIntegrationAction() = integrationAction.isNotNull()
}
