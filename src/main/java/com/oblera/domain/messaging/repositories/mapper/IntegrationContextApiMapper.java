/*
 * Filters API integration contexts and converts them into domain IntegrationContext objects. Only
 * entries that are not completed and carry an integration name are kept. Each kept entry's actions
 * become IntegrationActions stamped with that same name. It implements the project's own Function
 * type, not the RxJava one, and ConversationDTOMapper calls it for each conversation it maps.
 */
package com.oblera.domain.messaging.repositories.mapper;

import com.oblera.domain.messaging.base.Function;
import com.oblera.domain.messaging.model.IntegrationAction;
import com.oblera.domain.messaging.model.IntegrationContext;
import com.oblera.domain.messaging.repositories.model.api.IntegrationContextActionApiResult;
import com.oblera.domain.messaging.repositories.model.api.IntegrationContextApiResult;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.util.ArrayList;
import java.util.List;

public class IntegrationContextApiMapper implements Function<List<IntegrationContextApiResult>, List<IntegrationContext>> {

    @Override
    public List<IntegrationContext> apply(List<IntegrationContextApiResult> integrationContextApiResults) {

        // Input that fails the isNotEmpty check yields a new empty list rather than null.
        final List<IntegrationContext> integrationContexts = new ArrayList<>();
        if(ObjectsUtils.isNotEmpty(integrationContextApiResults)){
            for (final IntegrationContextApiResult integrationContextApiResult : integrationContextApiResults) {
                // Example: given three entries, one completed, one not completed but with a null
                // name, and one not completed with a name set, only the last becomes an
                // IntegrationContext.
                if(integrationContextApiResult.isNotCompleted() && ObjectsUtils.isNonNull(integrationContextApiResult.getIntegrationName())){
                    final List<IntegrationAction> integrationActions = new ArrayList<>();
                    // A kept context with no actions still appears in the result, with an empty
                    // action list.
                    if(ObjectsUtils.isNotEmpty(integrationContextApiResult.getActionApiResults())){
                        for(final IntegrationContextActionApiResult integrationContextActionApiResult : integrationContextApiResult.getActionApiResults()){
                            // Each action carries the name of the context it came from, alongside
                            // its label and href.
                            final IntegrationAction integrationAction = IntegrationAction.create(
                                    integrationContextActionApiResult.getLabel(),
                                    integrationContextActionApiResult.getHref(),
                                    integrationContextApiResult.getIntegrationName());
                            integrationActions.add(integrationAction);
                        }
                    }
                    final IntegrationContext integrationContext = new IntegrationContext(
                            integrationContextApiResult.getIntegrationName(),
                            integrationActions);
                    integrationContexts.add(integrationContext);
                }
            }
        }
        return integrationContexts;
    }

    public static IntegrationContextApiMapper create() {
        return new IntegrationContextApiMapper();
    }
}
