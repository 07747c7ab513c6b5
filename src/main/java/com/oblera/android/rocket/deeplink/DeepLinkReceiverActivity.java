/*
 * Entry activity for incoming deep links. It reports the launch to AppsFlyer, then finishes at
 * once if the intent is not a deep link. Otherwise it builds its Dagger component and passes the
 * link's scheme, host and query parameters to the injected resolver. onCreate finishes the
 * activity on every path.
 */
package com.oblera.android.rocket.deeplink;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.appsflyer.AppsFlyerLib;
import com.oblera.android.rocket.RocketApplication;

import java.util.Map;

import javax.inject.Inject;

public class DeepLinkReceiverActivity extends AppCompatActivity {

  @Inject
  DeepLinkResolver deepLinkResolver;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppsFlyerLib.getInstance().sendDeepLinkData(this);
    if (!DeepLinkHelper.isLaunchedFromDeepLink(getIntent())) {
      finish();
      return;
    }
    // Must come before resolveDeepLink: deepLinkResolver stays null until inject fills it.
    initComponent();
    resolveDeepLink(getIntent().getData());
    finish();
  }

  private void resolveDeepLink(Uri uri) {
    Map<String, String> queryParametersMap = DeepLinkHelper.getQueryParametersMap(uri);
    String scheme = uri.getScheme();
    // The host alone is passed as the authority, so any port or user info in the uri is dropped.
    String authority = uri.getHost();
    deepLinkResolver.resolve(scheme, authority, queryParametersMap);
  }

  private void initComponent() {
    DeepLinkComponent deepLinkComponent = DaggerDeepLinkComponent.builder()
        .rocketComponent(((RocketApplication)  getApplication()).getComponent())
        .deepLinkModule(new DeepLinkModule(getApplication()))
        .build();
    deepLinkComponent.inject(this);
  }
}
