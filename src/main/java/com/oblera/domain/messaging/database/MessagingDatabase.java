/*
 * Declares the Room database holding conversations, messages, partners and users at schema version
 * 4, with type converters for dates, maps and several integration lists. Room supplies the
 * implementation of the class and of each DAO accessor.
 */
package com.oblera.domain.messaging.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;

import com.oblera.domain.messaging.database.dao.conversation.MessagingConversationDAO;
import com.oblera.domain.messaging.database.dao.message.MessagingMessageDAO;
import com.oblera.domain.messaging.database.dao.partner.MessagingPartnerDAO;
import com.oblera.domain.messaging.database.dao.user.MessagingUserDAO;
import com.oblera.domain.messaging.database.model.ConversationModel;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.database.model.PartnerModel;
import com.oblera.domain.messaging.database.model.UserModel;
import com.oblera.domain.messaging.database.typeconverter.DateTypeConverter;
import com.oblera.domain.messaging.database.typeconverter.IntegrationContextListConverter;
import com.oblera.domain.messaging.database.typeconverter.ItemIntegrationListTypeConverter;
import com.oblera.domain.messaging.database.typeconverter.ListIntegrationActionTypeConverter;
import com.oblera.domain.messaging.database.typeconverter.MapTypeConverter;

/**
 * Raising the version needs a matching migration in MessagingDatabaseOwner, which registers steps
 * from 1 through 4; without one Room fails when opening an older database file.
 */
@Database(
    entities = {
        ConversationModel.class,
        MessageModel.class,
        PartnerModel.class,
        UserModel.class
    },
    version = 4
)
@TypeConverters(
    {
        // Room applies these converters to every entity and DAO field it cannot store directly.
        DateTypeConverter.class,
        MapTypeConverter.class,
        ListIntegrationActionTypeConverter.class,
        ItemIntegrationListTypeConverter.class,
        IntegrationContextListConverter.class,
    }
)
public abstract class MessagingDatabase extends RoomDatabase {

    public abstract MessagingConversationDAO getConversationDAO();

    public abstract MessagingMessageDAO getMessageDAO();

    public abstract MessagingPartnerDAO getPartnerDAO();

    public abstract MessagingUserDAO getUserDAO();
}
