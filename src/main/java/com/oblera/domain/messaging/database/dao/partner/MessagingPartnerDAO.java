/*
 * Room DAO for the partners table; some of its queries go through the conversations table to find
 * a conversation's partner. Several methods share one SQL constant, so the blocking, Single and
 * Flowable variants run identical filters. Room turns the Flowable forms into streams that emit
 * again when the queried tables change. A Single form signals an error when no row matches, while
 * the blocking forms return null.
 */
package com.oblera.domain.messaging.database.dao.partner;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;
import android.support.annotation.Nullable;

import com.oblera.domain.messaging.database.model.PartnerModel;

import io.reactivex.Flowable;
import io.reactivex.Single;

@Dao
public abstract class MessagingPartnerDAO {
    public static final String GET_PARTNER_FROM_SERVER_ID = "select * from partners where userServerId == :partnerId limit 1";
    public static final String DELETE_FROM_PARTNERS = "delete from partners";
    /**
     * Finds the partner through the local conversations.id. limit 1 keeps the result to a single
     * row.
     */
    public static final String GET_PARTNER_FROM_LOCAL_CONVERSATION_ID = "select * from partners where id in (select partnerId from conversations where id = :conversationId) limit 1";
    public static final String GET_PARTNER_FROM_CONVERSATION_SERVER_ID = "select * from partners where id in (select partnerId from conversations where conversationId == :serverConversationId) limit 1";
    /**
     * Uses the same filter as GET_PARTNER_FROM_SERVER_ID but binds :id. Room binds named
     * parameters to method parameter names, and the methods using this constant call their
     * parameter id.
     */
    private static final String GET_PARTNER_FROM_USER_ID = "select * from partners where userServerId == :id limit 1";
    /**
     * The bind names :blocked and :partnerId must match markAsBlocked's parameter names. The int
     * result is the number of rows changed.
     */
    public static final String UPDATE_PARTNERS_SET_IS_BLOCK_BLOCKED_WHERE_USER_SERVER_ID_PARTNER_ID = "update partners set isBlock = :blocked where userServerId = :partnerId";

    @Query("select * from partners where id == :id limit 1")
    @Nullable
    public abstract PartnerModel getPartner(long id);

    @Query(GET_PARTNER_FROM_SERVER_ID)
    @Nullable
    public abstract PartnerModel getPartnerAtomic(String partnerId);

    @Query("select * from partners where userServerId == :serverId or id == :id limit 1")
    @Nullable
    public abstract PartnerModel getPartnerAtomic(String serverId, long id);

    @Query(GET_PARTNER_FROM_USER_ID)
    public abstract Flowable<PartnerModel> getPartnerFlowable(String id);

    @Query(GET_PARTNER_FROM_LOCAL_CONVERSATION_ID)
    public abstract Flowable<PartnerModel> getPartnerFromConversationId(long conversationId);

    @Query(GET_PARTNER_FROM_CONVERSATION_SERVER_ID)
    public abstract Flowable<PartnerModel> getPartnerFlowableFromConversationId(String serverConversationId);

    @Query(GET_PARTNER_FROM_USER_ID)
    public abstract Single<PartnerModel> getPartnerSingle(String id);

    @Query(GET_PARTNER_FROM_CONVERSATION_SERVER_ID)
    public abstract Single<PartnerModel> getPartnerSingleFromConversationId(String serverConversationId);

    @Query(GET_PARTNER_FROM_CONVERSATION_SERVER_ID)
    public abstract PartnerModel getPartnerFromConversationId(String serverConversationId);

    @Query(GET_PARTNER_FROM_SERVER_ID)
    public abstract Single<PartnerModel> getPartnerSingleFromPartnerId(String partnerId);

    @Query(GET_PARTNER_FROM_SERVER_ID)
    public abstract PartnerModel getPartnerFromPartnerId(String partnerId);

    /**
     * REPLACE deletes any row with a conflicting key and inserts the new one. The long returned is
     * the new row id, which InsertPartnerDAO passes to getPartner.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long insertPartner(PartnerModel partnerModel);

    /**
     * Matches the row by primary key and returns how many rows were updated, which is 0 when none
     * matched.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract int updatePartner(PartnerModel partnerModel);

    @Query("delete from partners")
    public abstract int deleteAllPartners();

    @Query(UPDATE_PARTNERS_SET_IS_BLOCK_BLOCKED_WHERE_USER_SERVER_ID_PARTNER_ID)
    public abstract int markAsBlocked(String partnerId, boolean blocked);
}
