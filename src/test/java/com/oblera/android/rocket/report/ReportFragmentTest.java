package com.oblera.android.rocket.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.apollographql.apollo.ApolloClient;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The report screen for an ad, against a small abuse GraphQL endpoint on 127.0.0.1 that answers
 * getReasons with two reasons and reportAd with the created report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReportFragmentTest {

  private static final String REASONS = "{\"data\":{\"reportReasons\":["
      + "{\"__typename\":\"ReportReason\",\"id\":\"11\",\"name\":\"spam\",\"localisedName\":\"Spam\"},"
      + "{\"__typename\":\"ReportReason\",\"id\":\"12\",\"name\":\"fraud\",\"localisedName\":\"Fraud\"}]}}";
  private static final String REPORTED = "{\"data\":{\"createAdReport\":{\"__typename\":\"AdReport\","
      + "\"id\":7,\"reporter_id\":\"reporter-1\",\"ad_id\":\"ad-42\",\"reason_id\":\"12\","
      + "\"message\":\"Fake\",\"reported_at\":\"2019-03-04\"}}}";

  private final List<String> requests = new CopyOnWriteArrayList<>();
  private HttpServer server;
  private ActivityController<ReportActivity> controller;

  @Before
  public void setUp() throws Exception {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      String body = read(exchange.getRequestBody());
      requests.add(body);
      byte[] reply = (body.contains("getReasons") ? REASONS : REPORTED).getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().add("Content-Type", "application/json");
      exchange.sendResponseHeaders(200, reply.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(reply);
      }
    });
    server.start();
    ApolloClient client = ApolloClient.builder()
        .serverUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
        .okHttpClient(new OkHttpClient())
        .build();
    new ReportLibrary(client, ReportLibraryConfig.REPORT_AD);

    Intent intent = ReportActivity.newInstance(RuntimeEnvironment.getApplication(), "reporter-1", "ad-42");
    controller = Robolectric.buildActivity(ReportActivity.class, intent).setup();
  }

  @After
  public void tearDown() {
    server.stop(0);
  }

  @Test
  public void listsTheReasonsAndRefusesToSendWithoutOne() {
    ReportActivity activity = controller.get();
    activity.findViewById(R.id.report_reason_container).performClick();
    AlertDialog dialog = awaitReasonsDialog();
    ListView list = dialog.getListView();
    assertEquals(2, list.getAdapter().getCount());
    assertEquals("Spam", list.getAdapter().getItem(0).toString());
    assertEquals("Fraud", list.getAdapter().getItem(1).toString());
    dialog.dismiss();

    ((EditText) activity.findViewById(R.id.report_describe_edittext)).setText("Fake");
    android.view.View submit = activity.findViewById(R.id.report_submit)
        .findViewById(com.oblera.android.rocket.northstarui.R.id.button);
    assertFalse(submit.isEnabled());
    submit.performClick();
    idle();

    assertFalse(activity.isFinishing());
    for (String request : requests) {
      assertFalse(request.contains("reportAd"));
    }
  }

  @Test
  public void sendsTheChosenReasonForTheAd() {
    ReportActivity activity = controller.get();
    activity.findViewById(R.id.report_reason_container).performClick();
    AlertDialog dialog = awaitReasonsDialog();
    dialog.getListView().performItemClick(null, 1, 1);
    ((EditText) activity.findViewById(R.id.report_describe_edittext)).setText("Fake");
    android.view.View submit = activity.findViewById(R.id.report_submit)
        .findViewById(com.oblera.android.rocket.northstarui.R.id.button);
    assertTrue(submit.isEnabled());

    submit.performClick();
    await(activity::isFinishing);

    String sent = requests.get(requests.size() - 1);
    assertTrue(sent, sent.contains("reportAd"));
    assertTrue(sent, sent.contains("\"reason_id\":\"12\"") && sent.contains("\"ad_uuid\":\"ad-42\""));
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    assertEquals(R.string.report_abuse_success_ad,
        shadowOf(activity).getResultIntent().getIntExtra(ReportExtras.EXTRA_RESULT_MESSAGE, 0));
  }

  private AlertDialog awaitReasonsDialog() {
    await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertNotNull(dialog);
    return (AlertDialog) dialog;
  }

  private static void await(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 5000;
    while (!condition.getAsBoolean()) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      idle();
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static String read(InputStream in) throws java.io.IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    for (int n; (n = in.read(buffer)) > 0; ) {
      out.write(buffer, 0, n);
    }
    return new String(out.toByteArray(), StandardCharsets.UTF_8);
  }
}
