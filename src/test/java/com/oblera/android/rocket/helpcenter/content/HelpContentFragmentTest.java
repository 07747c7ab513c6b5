package com.oblera.android.rocket.helpcenter.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.apollographql.apollo.ApolloClient;
import com.oblera.android.rocket.helpcenter.HelpCenterLibrary;
import com.oblera.android.rocket.helpcenter.R;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The help centre's main screen downloads help.json and lists its categories.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HelpContentFragmentTest {

  private static final String HELP = "{\"categories\":["
      + "{\"id\":\"c1\",\"title\":\"Buying\",\"sections\":[]},"
      + "{\"id\":\"c2\",\"title\":\"Selling\",\"sections\":[]}]}";

  private HttpServer server;

  @After
  public void tearDown() {
    server.stop(0);
  }

  @Test
  public void listsTheCategoriesOfTheHelpContent() throws Exception {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/marketplace/help.json", exchange -> {
      byte[] reply = HELP.getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(200, reply.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(reply);
      }
    });
    server.start();
    String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/marketplace/";
    ApolloClient client = ApolloClient.builder().serverUrl(url).okHttpClient(new OkHttpClient()).build();
    HelpCenterLibrary library = new HelpCenterLibrary(client, url, "1.2.3", (screen, metadata) -> { });

    ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
    controller.get().setTheme(com.oblera.android.rocket.R.style.RocketTheme_NoActionBar);
    AppCompatActivity activity = controller.setup().get();
    activity.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, library.getHelpCenterMainScreen()).commitNow();

    long end = System.currentTimeMillis() + 5000;
    while (activity.findViewById(R.id.recyclerViewContent) == null) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    RecyclerView list = activity.findViewById(R.id.recyclerViewContent);
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    assertEquals(2, list.getAdapter().getItemCount());
    TextView first = list.findViewHolderForAdapterPosition(0).itemView
        .findViewById(R.id.option_cell_title);
    assertEquals("Buying", first.getText().toString());
    assertEquals("App version 1.2.3",
        ((TextView) activity.findViewById(R.id.application_version_text)).getText().toString());
  }
}
