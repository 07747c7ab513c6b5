/*
 * Logs the user out in two stages and reports it only when both succeed. First the authentication
 * agent's logout runs, retried on error. Then the profile agent and the Rocket and messaging data
 * sources log out together, using the user id captured before the first stage. Only after every
 * step completes are the logout event tracked and the analytics user reset.
 */
package com.oblera.android.rocket.features.navigation.profile;

import com.oblera.android.rocket.features.navigation.profile.edit.datasource.LogoutDataSource;
import com.oblera.android.rocket.features.navigation.profile.edit.datasource.MessagingLogoutDataSource;
import com.oblera.android.rocket.features.navigation.profile.edit.datasource.RocketLogoutDatasource;
import com.oblera.android.rocket.features.signup.AuthenticationAgent;
import com.oblera.android.rocket.profile.ProfileAgent;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;
import com.oblera.android.rocket.utils.analytics.EventTracker;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

import javax.inject.Inject;

public class LogoutUseCase
{

    /**
     * retry(3) resubscribes up to three more times after an error, so the authentication logout is
     * attempted at most four times.
     */
    private static final int RETRY_TIMES = 3;

    private final AuthenticationAgent authenticationAgent;
    private final EventTracker eventTracker;
    private final AnalyticUtils analyticUtils;
    private final ProfileAgent profileAgent;
    private final LogoutDataSource rocketLogoutDs;
    private final LogoutDataSource messagingLogoutDs;

    @Inject
    public LogoutUseCase(
            AuthenticationAgent authenticationAgent,
            EventTracker eventTracker,
            AnalyticUtils analyticUtils,
            ProfileAgent profileAgent,
            RocketLogoutDatasource rocketLogoutDs,
            MessagingLogoutDataSource messagingLogoutDs)
    {
        this.authenticationAgent = authenticationAgent;
        this.eventTracker = eventTracker;
        this.analyticUtils = analyticUtils;
        this.profileAgent = profileAgent;
        this.rocketLogoutDs = rocketLogoutDs;
        this.messagingLogoutDs = messagingLogoutDs;
    }

    public Completable logout()
    {
        // Read once, before any logout work runs, so the data sources receive the id as it was
        // before the authentication stage started.
        String userId = authenticationAgent.getUserId();
        return authenticationAgent.logout()
                .retry(RETRY_TIMES)
                .andThen(getAppLogoutCompletable(userId))
                .doOnComplete(() -> {
                    // Runs only when the whole chain completes; an error in any stage skips
                    // tracking and the analytics reset.
                    eventTracker.trackLogout();
                    analyticUtils.resetUser();
                });
    }

    /**
     * defer delays creating the three completables until this stage is subscribed, which happens
     * only after the authentication logout completes. mergeArray subscribes to all three at once,
     * and any one failing fails the stage.
     */
    private CompletableSource getAppLogoutCompletable(String userId)
    {
        return Completable.defer(
                () -> Completable.mergeArray(
                        profileAgent.logout(),
                        rocketLogoutDs.logout(userId),
                        messagingLogoutDs.logout(userId)));
    }
}
