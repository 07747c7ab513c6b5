/*
 * Declares an injection graph that takes app-wide objects from RocketComponent, the tracker and
 * draft from TrackingModule, and the draft data source from DraftDataSourceModule. It can inject
 * the three listed target types.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.tracking;

import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.features.stepbysteppostlisting.DiscardableActivity;
import com.oblera.android.rocket.features.stepbysteppostlisting.DraftDataSourceModule;
import com.oblera.android.rocket.features.stepbysteppostlisting.ui.Field;
import com.oblera.android.rocket.features.stepbysteppostlisting.ui.FieldBuilder;
import com.oblera.android.rocket.mvp.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = RocketComponent.class,
        modules = {TrackingModule.class, DraftDataSourceModule.class})
public interface TrackingComponent {
    void inject(Field field);
    void inject(FieldBuilder fieldBuilder);
    void inject(DiscardableActivity activity);
}
