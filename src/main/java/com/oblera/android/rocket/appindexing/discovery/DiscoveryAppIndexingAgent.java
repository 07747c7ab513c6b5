/*
 * Reports a view action for the current discovery listing to Firebase user actions, starting it
 * when the screen begins and ending it when the screen leaves. Filters passed to setFilters feed
 * two objects: the helper that builds the action title and URL, and the rules object that decides
 * asynchronously whether the action is worth indexing. Each check runs on the io scheduler and
 * delivers on the main thread. All subscriptions go into one CompositeDisposable that reset()
 * disposes, so startRegisteringUserAction must run before the other methods add to that container.
 */
package com.oblera.android.rocket.appindexing.discovery;

import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.builders.Actions;
import com.oblera.android.rocket.appindexing.AppIndexingAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.Filters;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class DiscoveryAppIndexingAgent implements AppIndexingAgent {

    private final DiscoveryAppIndexingHelper discoveryAppIndexingHelper;
    private final DiscoveryAppIndexingRules discoveryAppIndexingRules;
    /**
     * Created fresh in each startRegisteringUserAction; endRegisteringUserAction and
     * executeRunnable add to it, so they rely on a prior start.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Last filters passed to setFilters; makeAction reads them, so they must be set before start
     * or end reach the action builder.
     */
    private Filters filters;

    @Inject DiscoveryAppIndexingAgent(DiscoveryAppIndexingHelper discoveryAppIndexingHelper,
                                      DiscoveryAppIndexingRules discoveryAppIndexingRules) {
        this.discoveryAppIndexingHelper = discoveryAppIndexingHelper;
        this.discoveryAppIndexingRules = discoveryAppIndexingRules;
    }

    @Override public void startRegisteringUserAction() {
        if (discoveryAppIndexingRules.isAppIndexingEnabled()) {
            // A new container for each start, because a CompositeDisposable disposed by an earlier
            // reset disposes anything added to it afterwards.
            compositeDisposable = new CompositeDisposable();
            Disposable disposable = discoveryAppIndexingRules.isUserActionIndexable()
                    .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aBoolean -> {
                                // Only an indexable listing starts an action; a false result does
                                // nothing here.
                                if (aBoolean) {
                                    executeRunnable(() -> FirebaseUserActions.getInstance().start(makeAction()));
                                }
                            }, throwable -> Timber.e(throwable, "Error while starting registration of user action in discovery"));
            compositeDisposable.add(disposable);
        }
    }

    @Override public void endRegisteringUserAction() {
        if (discoveryAppIndexingRules.isAppIndexingEnabled()) {
            Disposable disposable = discoveryAppIndexingRules.isUserActionIndexable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            executeRunnable(() -> {
                                FirebaseUserActions.getInstance().end(makeAction());
                                // Clearing the rules' cached listing type after ending lets the
                                // next screen recompute it; the rules are reset on both branches.
                                discoveryAppIndexingRules.reset();
                            });
                        } else {
                            discoveryAppIndexingRules.reset();
                        }

                    }, throwable -> Timber.e(throwable, "Error while ending registration of user action in discovery"));
            compositeDisposable.add(disposable);
        }
    }

    /**
     * Runs the Firebase call on the io scheduler through a Completable and registers its
     * disposable so reset() can cancel it; errors are only logged.
     */
    private void executeRunnable(Runnable runnable) {
        Completable.fromRunnable(runnable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override public void onSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override public void onComplete() {
                        Timber.tag(DiscoveryAppIndexingAgent.class.getSimpleName()).i("Completed registration of user action");
                    }

                    @Override public void onError(Throwable throwable) {
                        Timber.e(throwable, "Error ending registration of user action");
                    }
                });
    }

    @Override public Action makeAction() {
        // A view action whose title and URL both come from the same filters and listing type.
        return Actions.newView(getActionTitle(), getActionUrl());
    }

    private String getActionTitle() {
        return discoveryAppIndexingHelper.getTitleFromFilters(this.filters, discoveryAppIndexingRules.getListingType());
    }

    private String getActionUrl() {
        return discoveryAppIndexingHelper.urlFromFilters(this.filters, discoveryAppIndexingRules.getListingType());
    }

    public void setFilters(Filters filters){
        this.filters = filters;
        discoveryAppIndexingRules.setFilters(filters);
    }

    @Override public void reset() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }
}
