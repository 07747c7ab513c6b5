/*
 * Declares the Room queries on the user table: a replace-on-conflict insert, delete-all, a
 * first-row fetch and fetch-all.
 */
package com.oblera.domain.messaging.database.dao.user;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.oblera.domain.messaging.database.model.UserModel;

import java.util.List;

@Dao
public interface MessagingUserDAO {
    String SELECT_USER = "select * from user limit 1";

    /**
     * A conflicting existing row is replaced instead of causing a failure; the returned long is
     * the inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long updateUser(UserModel user);

    @Query("delete from user")
    int deleteUser();

    @Query(SELECT_USER)
    UserModel getUser();

    @Query("select * from user")
    List<UserModel> getAllUsers();
}
