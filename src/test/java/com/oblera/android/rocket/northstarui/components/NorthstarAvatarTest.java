/*
 * Checks that the avatar's initial goes back to the layout's text size when a small avatar is
 * resized to default.
 */
package com.oblera.android.rocket.northstarui.components;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v7.view.ContextThemeWrapper;
import android.util.TypedValue;
import android.widget.TextView;

import com.oblera.android.rocket.northstarui.R;
import com.oblera.android.rocket.northstarui.components.avatar.NorthstarAvatar;
import com.oblera.android.rocket.northstarui.components.avatar.NorthstarAvatarData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NorthstarAvatarTest {

    @Test
    public void initialGoesBackToTheLayoutTextSizeWhenSmallBecomesDefault() {
        NorthstarAvatar avatar = new NorthstarAvatar(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), com.oblera.android.rocket.R.style.RocketTheme));
        // The data carries the SMALL size value, so the initial starts out at the small size
        // before setSize switches to DEFAULT.
        avatar.setContent(new NorthstarAvatarData("1", "Ana", "", NorthstarAvatar.SIZE.SMALL.getValue()));
        avatar.setSize(NorthstarAvatar.SIZE.DEFAULT);

        // 24sp, the avatar_text size in layout_avatar_view.
        float layoutTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24,
                avatar.getResources().getDisplayMetrics());
        // applyDimension turns 24sp into pixels with the avatar's own display metrics (24 × scaled
        // density), and the 0.01 tolerance absorbs float rounding.
        assertEquals(layoutTextSize, ((TextView) avatar.findViewById(R.id.avatar_text)).getTextSize(), 0.01f);
    }
}
