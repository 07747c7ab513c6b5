/*
 * Supplies the deep-link objects that the component wires together: a navigator built on the
 * stored Application, a list of the seven launchers, and a resolver made from that list. The
 * component feeds the launchers it builds into provideDeepLinkLaunchers and passes the resulting
 * list to provideDeepLinkResolver.
 */
package com.oblera.android.rocket.deeplink;

import android.app.Application;

import com.oblera.android.rocket.deeplink.launchers.AdInsertDeepLinkLauncher;
import com.oblera.android.rocket.deeplink.launchers.DeepLinkLauncher;
import com.oblera.android.rocket.deeplink.launchers.EditAdDeepLinkLauncher;
import com.oblera.android.rocket.deeplink.launchers.EditUserDeepLinkLauncher;
import com.oblera.android.rocket.deeplink.launchers.PreferencesDeepLinkLauncher;
import com.oblera.android.rocket.deeplink.launchers.ProfileDeepLinkLauncher;
import com.oblera.android.rocket.deeplink.launchers.RegistrationDeepLinkLauncher;
import com.oblera.android.rocket.deeplink.launchers.ShopDeepLinkLauncher;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public class DeepLinkModule {

    /**
     * Used only to construct each DeepLinkNavigator.
     */
    private final Application application;

    public DeepLinkModule(Application application) {
        this.application = application;
    }

    @Provides
    DeepLinkResolver provideDeepLinkResolver(List<DeepLinkLauncher> deepLinkLaunchers) {
        // Pairs a fixed string with the launcher list; every call makes a new resolver.
        return new DeepLinkResolver("sch.example", deepLinkLaunchers);
    }

    @Provides
    List<DeepLinkLauncher> provideDeepLinkLaunchers(
            AdInsertDeepLinkLauncher adInsertLauncher,
            RegistrationDeepLinkLauncher registrationLauncher,
            PreferencesDeepLinkLauncher preferencesLauncher,
            EditUserDeepLinkLauncher editUserLauncher,
            EditAdDeepLinkLauncher editAdLauncher,
            ShopDeepLinkLauncher shopLauncher,
            ProfileDeepLinkLauncher profileLauncher) {

        // Every call builds a new list in a fixed order: ad insert, registration, preferences,
        // edit user, edit ad, shop, profile.
        List<DeepLinkLauncher> deepLinkLaunchers = new ArrayList<>();
        deepLinkLaunchers.add(adInsertLauncher);
        deepLinkLaunchers.add(registrationLauncher);
        deepLinkLaunchers.add(preferencesLauncher);
        deepLinkLaunchers.add(editUserLauncher);
        deepLinkLaunchers.add(editAdLauncher);
        deepLinkLaunchers.add(shopLauncher);
        deepLinkLaunchers.add(profileLauncher);

        return deepLinkLaunchers;
    }

    @Provides
    DeepLinkNavigator provideDeepLinkNavigator() {
        // Every call gives a new navigator over the same Application.
        return new DeepLinkNavigator(application);
    }
}
