/*
 * Lazily builds and holds one Room database for a context and name. getDatabaseFlowable and
 * getDatabaseSingle build it on first subscription and then return the same instance; createDbNow
 * triggers the build on the given schedulers. The AtomicBoolean decides between the cached
 * database and the deferred build.
 */
package com.oblera.domain.messaging.database;

import android.annotation.SuppressLint;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.action.SchedulersTransformer;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.concurrent.atomic.AtomicBoolean;

@AutoValue
public abstract class MessagingDatabaseOwner {

    /**
     * Null unless set by the package-private create overload; otherwise the first build fills in
     * the default builder with migrations.
     */
    @Nullable
    private RoomDatabase.Builder<MessagingDatabase> databaseBuilder;

    private MessagingDatabase database;

    private Flowable<MessagingDatabase> flowable;

    @NonNull
    abstract Context applicationContext();

    @NonNull
    abstract String databaseName();

    @NonNull
    abstract AtomicBoolean isCreated();

    /**
     * The injected builder replaces the default one in the build step.
     */
    static MessagingDatabaseOwner create(Context context, String dbName, RoomDatabase.Builder<MessagingDatabase> databaseBuilder) {
        MessagingDatabaseOwner owner = create(context, dbName);
        owner.databaseBuilder = databaseBuilder;
        return owner;
    }

    public static MessagingDatabaseOwner create(Context context, String dbName) {
        return new AutoValue_MessagingDatabaseOwner(new AtomicBoolean(false), context, dbName);
    }

    public boolean isDatabaseCreatedNow() {
        return isCreated().get();
    }

    @NonNull
    public Single<MessagingDatabase> getDatabaseSingle() {
        return getDatabaseFlowable().singleOrError();
    }

    // Builds the database lazily once; concurrent subscribers share the same build
    @NonNull
    public Flowable<MessagingDatabase> getDatabaseFlowable() {
        // Once built, the stored instance is returned directly, bypassing the cached flowable.
        if (isCreated().get()) {
            return Flowable.just(ObjectsUtils.requireNonNull(getDatabase()));
        } else if (ObjectsUtils.isNull(flowable)) {
            // The inner flag check stops a later subscription to this cached flowable from
            // building a second database after the first build finished.
            flowable = Flowable.fromCallable(() -> {
                if (!isCreated().get()) {
                    if (ObjectsUtils.isNull(databaseBuilder)) {
                        databaseBuilder = Room.databaseBuilder(applicationContext(), MessagingDatabase.class, databaseName())
                            .addMigrations(MessagingDatabaseMigrationsKt.MIGRATION_1_2)
                            .addMigrations(MessagingDatabaseMigrationsKt.MIGRATION_2_3)
                            .addMigrations(MessagingDatabaseMigrationsKt.MIGRATION_3_4);
                    }
                    database = databaseBuilder.build();
                    // Set only after build() returns, so a failing build leaves the flag false and
                    // the next subscription tries again.
                    isCreated().set(true);
                }
                return getDatabase();
            }).share();
        }
        return flowable;
    }

    @Nullable
    public MessagingDatabase getDatabase() {
        return database;
    }

    @SuppressLint("CheckResult")
    public void createDbNow(@NonNull SchedulersTransformer schedulersTransformer) {
        ObjectsUtils.requireNonNull(schedulersTransformer);
        // Errors are discarded, so a failed eager build shows up only when a later call builds
        // again.
        schedulersTransformer.execute(getDatabaseFlowable())
                .subscribe(result -> ObjectsUtils.noOp(result), error -> ObjectsUtils.noOp(error));
    }
}
