/*
 * Finds the conversation described by a ConversationRequest, or creates it when it is missing. The
 * conversation is looked up first and returned unchanged if it is found. Otherwise, unless the
 * request lacks item type, item id and partner id, the local user is updated from the optional
 * data, then the partner is fetched and updated or newly inserted, and finally a conversation row
 * linked to that partner is inserted. These steps are chained in order on one Single. Any
 * exception thrown inside that chain, including the null checks on the request, reaches the
 * subscriber as an error.
 */
package com.oblera.domain.messaging.action;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.Function;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.conversation.GetConversationDAO;
import com.oblera.domain.messaging.database.dao.conversation.InsertConversationDAO;
import com.oblera.domain.messaging.database.dao.partner.GetPartnerDAO;
import com.oblera.domain.messaging.database.dao.partner.InsertPartnerDAO;
import com.oblera.domain.messaging.database.dao.partner.UpdatePartnerDAO;
import com.oblera.domain.messaging.database.dao.user.GetUserDAO;
import com.oblera.domain.messaging.database.dao.user.UpdateUserDAO;
import com.oblera.domain.messaging.database.model.ConversationModel;
import com.oblera.domain.messaging.database.model.PartnerModel;
import com.oblera.domain.messaging.database.model.UserModel;
import com.oblera.domain.messaging.model.CreateConversationData;
import com.oblera.domain.messaging.model.CreateConversationUserData;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Single;

@AutoValue
public abstract class ConversationExtractor {

    /**
     * The seven DAOs are passed to the constructor in its exact parameter order, and the
     * constructor throws NullPointerException for any null among them.
     */
    public static ConversationExtractor create(
            final GetConversationDAO getConversationDAO, final InsertPartnerDAO insertPartnerDAO,
            final InsertConversationDAO insertConversationDAO,
            final GetPartnerDAO getPartnerDAO, final UpdatePartnerDAO updatePartnerDAO,
            final UpdateUserDAO updateUserDAO, final GetUserDAO getUserDAO) {

        return new AutoValue_ConversationExtractor(
                getConversationDAO,
                insertPartnerDAO,
                insertConversationDAO,
                getPartnerDAO,
                updatePartnerDAO,
                updateUserDAO,
                getUserDAO);
    }

    /**
     * The result is an Optional that is empty when the conversation is absent and the request has
     * no item type, item id or partner id, or when no partner can be obtained. The user update
     * result is not used. It only has to finish before partner handling starts. The partner's
     * Optional then decides whether generateConversation is called at all.
     */
    public Single<Optional<ConversationModel>> execute(@NonNull final ConversationRequest request,
                                                       @Nullable final CreateConversationData data) {
        return getConversationDAO().executeSingle(request)
                .flatMap(optional -> optional.doIf(model -> Single.just(optional),
                        () -> request.hasNoItemTypeItemIdAndPartnerId() ? Optional.emptySingle()
                                : updateUserInfo(data)
                                .flatMap(userOptional -> generatePartner(request, data)
                                        .flatMap(partnerOptional -> partnerOptional
                                                .flatMapOptionalSingleIfPresent(
                                                        model -> generateConversation(model,
                                                                request))))));
    }

    @NonNull
    abstract GetConversationDAO getConversationDAO();

    @NonNull
    abstract InsertPartnerDAO insertPartnerDAO();

    @NonNull
    abstract InsertConversationDAO insertConversationDAO();

    @NonNull
    abstract GetPartnerDAO getPartnerDAO();

    @NonNull
    abstract UpdatePartnerDAO updatePartnerDAO();

    @NonNull
    abstract UpdateUserDAO updateUserDAO();

    @NonNull
    abstract GetUserDAO getUserDAO();

    /**
     * Requires itemType and itemId on the request, but not conversationId, which is copied as
     * given. The new row refers to the partner through the partner's local id, so the partner has
     * to be stored before this method is called. The insert DAO's Single provides the result.
     */
    Single<Optional<ConversationModel>> generateConversation(@NonNull final PartnerModel model,
                                                             @NonNull final ConversationRequest request) {
        ObjectsUtils.requireNonNull(request.itemType(),
                "Attempt to create a new conversation with null itemType");
        ObjectsUtils.requireNonNull(request.itemId(),
                "Attempt to create a new conversation with null itemId");
        ConversationModel conversationModel = new ConversationModel();
        conversationModel.setConversationServerId(request.conversationId());
        conversationModel.setItemId(request.itemId());
        conversationModel.setItemType(request.itemType());
        conversationModel.setPartnerId(model.getId());
        return insertConversationDAO().executeSingle(conversationModel);
    }

    /**
     * An existing partner is overwritten only for the fields whose has* check succeeds, so fields
     * missing from the data keep their stored values. If no partner is stored, one is built from
     * data.partner() together with the request's partnerId when data is present, and from the
     * partnerId alone when it is not.
     */
    Single<Optional<PartnerModel>> generatePartner(ConversationRequest request,
                                                   CreateConversationData data) {
        ObjectsUtils
                .requireNonNull(request.partnerId(),
                        "Attempt to create a new conversation with null partnerId");
        // Here executeAtomic returns an Optional directly rather than a Single, so this lookup
        // runs when the method is called, inside execute's flatMap.
        return getPartnerDAO().executeAtomic(request)
                .doIf(model -> {
                    if (ObjectsUtils.isNonNull(data) && ObjectsUtils.isNonNull(data.partner())) {
                        CreateConversationUserData partnerData = data.partner();
                        if (partnerData.hasName()) {
                            model.setName(partnerData.getName());
                        }
                        if (partnerData.hasEmail()) {
                            model.setEmail(partnerData.getEmail());
                        }
                        if (partnerData.hasProfileUrl()) {
                            model.setProfilePictureUrl(partnerData.getProfileUrl());
                        }
                        if (partnerData.hasLocale()) {
                            model.setLocale(partnerData.getLocale());
                        }
                        if (partnerData.hasTimezone()) {
                            model.setTimezone(partnerData.getTimezone());
                        }
                    }
                    return updatePartnerDAO().executeSingle(model);
                }, () -> insertPartnerDAO().executeSingle(
                        ObjectsUtils
                                .isNonNull(data) ? new PartnerModel(data.partner(),
                                request.partnerId()) : new PartnerModel(request.partnerId())));
    }

    /**
     * The stored user is read first, even when no data is supplied. Without user data it is
     * returned as it is, and an empty Single is returned when the DAO gives null. With user data,
     * an existing user is patched field by field and saved, and otherwise a new UserModel is built
     * from data.user() and written through the update DAO.
     */
    Single<Optional<UserModel>> updateUserInfo(
            @Nullable final CreateConversationData data) {
        Optional<UserModel> optional = getUserDAO().executeAtomic();

        if (ObjectsUtils.isNull(data) || ObjectsUtils.isNull(data.user())) {
            return ObjectsUtils.isNonNull(optional) ? Single.just(optional)
                    : Optional.emptySingle();
        }

        CreateConversationUserData userData = data.user();
        // The cast fixes the lambda's target type, which decides which doIf applies and that its
        // result is Single<Optional<UserModel>>.
        return optional.doIf((Function<UserModel, Single<Optional<UserModel>>>) model -> {

            // Only values reported as present are copied, so an absent field never clears one that
            // is already stored.
            if (userData.hasName()) {
                model.setName(userData.getName());
            }
            if (userData.hasEmail()) {
                model.setEmail(userData.getEmail());
            }
            if (userData.hasReceiveEmail()) {
                model.setReceiveEmail(userData.getReceiveEmail());
            }
            if (userData.hasProfileUrl()) {
                model.setProfilePictureUrl(userData.getProfileUrl());
            }
            if (userData.hasLocale()) {
                model.setLocale(userData.getLocale());
            }
            if (userData.hasTimezone()) {
                model.setTimezone(userData.getTimezone());
            }
            return updateUserDAO().executeSingle(model);
        }, () -> updateUserDAO().executeSingle(new UserModel(data.user())));
    }
}
