/*
 * Feeds a RecyclerView with integration providers, one IntegrationImageButton per row.
 * syncIntegrations diffs the current list against a new one and dispatches granular change events.
 * Each created holder's presenter is registered with a shared lifecycle binder, and onDestroy
 * terminates all of them together.
 */
package com.oblera.domain.messaging.ui.integration;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.oblera.domain.messaging.model.IntegrationProvider;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.base.PresenterLifeCycleBinder;
import com.oblera.domain.messaging.ui.conversation.AdapterDiffCallback;
import com.oblera.domain.messaging.ui.presenters.IntegrationItemPresenter;

import java.util.ArrayList;
import java.util.List;

public class IntegrationAdapter extends RecyclerView.Adapter<IntegrationViewHolder> {

    @NonNull
    private final List<IntegrationProvider> integrationProviderList = new ArrayList<>();
    /**
     * Collects the presenter of every holder created, so onDestroy can terminate them in one call.
     */
    @NonNull
    private PresenterLifeCycleBinder presenterLifeCycleBinder = PresenterLifeCycleBinder.create();
    @NonNull
    private final IntegrationItemPresenter.IntegrationHighlight integrationHighlight;
    @NonNull
    private IntegrationClickUi clickUi;

    public IntegrationAdapter(@NonNull IntegrationItemPresenter.IntegrationHighlight integrationHighlight,
                              @NonNull IntegrationClickUi clickUi) {
        this.integrationHighlight = integrationHighlight;
        this.clickUi = clickUi;
    }

    public void syncIntegrations(List<IntegrationProvider> updatedIntegrationList) {
        // The diff is computed before the list is cleared, while it still holds the old items; the
        // new items are then copied into the adapter's own list, so later changes to the caller's
        // list do not reach it.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(
                AdapterDiffCallback.create(integrationProviderList, updatedIntegrationList));
        result.dispatchUpdatesTo(this);
        integrationProviderList.clear();
        integrationProviderList.addAll(updatedIntegrationList);
    }

    @NonNull
    @Override
    public IntegrationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast requires the item layout's root to be an IntegrationImageButton; any other root
        // throws ClassCastException.
        IntegrationImageButton integrationView = (IntegrationImageButton) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mc_conversation_integration_item, parent, false);
        IntegrationViewHolder holder = new IntegrationViewHolder(integrationView, integrationHighlight, clickUi);
        presenterLifeCycleBinder.add(holder.presenter());
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull IntegrationViewHolder holder, int position) {
        // Position indexes the adapter's own copy, whose size getItemCount reports.
        holder.initialise(integrationProviderList.get(position));
    }

    public void onDestroy() {
        presenterLifeCycleBinder.terminate();
    }

    @Override
    public int getItemCount() {
        return integrationProviderList.size();
    }
}
