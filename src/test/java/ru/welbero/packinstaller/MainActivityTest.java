/*
 * Robolectric tests that run MainActivity against a MockWebServer bound to the port of the
 * server_url resource, so the app's real Retrofit call reaches it. Each test queues responses,
 * starts the activity or clicks a view, then idles the main looper until the progress bar hides,
 * because the request finishes on an I/O thread. Downloads go through Device.DownloadService and
 * Device.serveDownloads, which fetch queued requests from the same mock server and broadcast
 * completion. The tests cover loading, empty and failed lists, reload and refresh, ticking rows,
 * sequential installs, progress polling, exit and focus styling.
 */
package ru.welbero.packinstaller;

import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Timer;
import java.util.function.BooleanSupplier;

import app.installer.ui.DownloadProgressTask;
import app.installer.ui.EmptyPacksListAdapter;
import app.installer.ui.PackStatusCallback;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import ru.welbero.packinstaller.model.Packs;
import tv.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.DownloadService.class)
public class MainActivityTest {

    /**
     * Written with single quotes and format placeholders. body() passes one argument, the server's
     * root URL; %<s reuses it, so all three URLs share it and A's becomes root plus "a.apk". Only
     * B starts ticked.
     */
    private static final String PACKS = "{'result':[{'title':'A','status':'false','url':'%sa.apk'},"
            + "{'title':'B','status':'true','url':'%<sb.apk'},{'title':'C','status':'false','url':'%<sc.apk'}]}";
    private static final String EMPTY = "{'result':[]}";
    /**
     * The text the app shows after a failed load, compared exactly.
     */
    private static final String ERROR = "Ошибка загрузки списка";

    private final MockWebServer server = new MockWebServer();
    private MainActivity activity;

    @Before
    public void startServer() throws Exception {
        // Binding to that port lets the app's unchanged base URL reach this server.
        server.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private MockResponse body(String json) {
        // server.url("/") ends in a slash, so "a.apk" appends directly. The replace turns the
        // single quotes into JSON's double quotes.
        return new MockResponse().setBody(String.format(json, server.url("/")).replace('\'', '"'));
    }

    private void start(MockResponse response) throws Exception {
        server.enqueue(response);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The load completes off the main thread, so the test waits until a consumer hides the
        // progress bar.
        await(() -> !activity.progressBar.isShown());
    }

    /**
     * Queues the response before clicking so the click's request is answered with it.
     */
    private void click(int id, MockResponse response) throws Exception {
        server.enqueue(response);
        activity.findViewById(id).performClick();
        await(() -> !activity.progressBar.isShown());
    }

    private void await(BooleanSupplier done) throws Exception {
        // Up to 200 rounds of 20 ms, about 4 seconds, each idling the main looper so posted
        // results run. On timeout it returns quietly and leaves failure to the asserts.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(activity.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A final idle runs anything posted after the condition turned true.
        shadowOf(activity.getMainLooper()).idle();
    }

    private View row(int position) {
        // Returns the laid-out row view as shown, not the adapter's data.
        return MainActivity.getPacksView(activity).getChildAt(position);
    }

    private List<Packs> packs() {
        // The list shared through packsHolder, whose statuses row clicks and install callbacks
        // change.
        return activity.packsHolder.element;
    }

    @Test
    public void loadsAndShowsPacks() throws Exception {
        start(body(PACKS));
        // takeRequest waits for the request, and its path confirms the GET went to packs.json
        // under the base URL.
        assertEquals("/packs.json", server.takeRequest().getPath());
        assertFalse(activity.progressLayout.isShown() || activity.textView.isShown());
        assertTrue(activity.buttonLayout.isShown());
        assertEquals(3, MainActivity.getPacksView(activity).getChildCount());
        assertFalse(((CheckBox) row(0).findViewById(R.id.packCheck)).isChecked());
        assertTrue(((CheckBox) row(1).findViewById(R.id.packCheck)).isChecked());
    }

    @Test
    public void emptyListShowsItsMessage() throws Exception {
        start(body(EMPTY));
        // An empty result is shown like an error, with the image and reload button, but with its
        // own text.
        assertTrue(activity.errorImage.isShown() && activity.reloadButton.isShown());
        assertEquals("Список пуст", activity.progressText.getText().toString());
    }

    @Test
    public void loadErrorsShowTheirMessage() throws Exception {
        start(new MockResponse().setResponseCode(500));
        assertEquals(ERROR, activity.progressText.getText().toString());
        // Two JSON objects back to back are not fully consumed by Gson's converter, so a malformed
        // body gives the same error text as a 500.
        click(R.id.reloadButton, body(EMPTY + EMPTY));
        assertTrue(activity.errorImage.isShown());
        assertEquals(ERROR, activity.progressText.getText().toString());
    }

    @Test
    public void reloadAndRefreshLoadAgain() throws Exception {
        start(new MockResponse().setResponseCode(500));
        // A reload after a failure can succeed, and the refresh button reloads from the list
        // screen; an empty reply then replaces the list with the empty message.
        click(R.id.reloadButton, body(PACKS));
        assertTrue(MainActivity.getPacksView(activity).isShown());
        click(R.id.refreshButton, body(EMPTY));
        assertEquals("Список пуст", activity.progressText.getText().toString());
    }

    @Test
    public void clickingRowTicksItsPack() throws Exception {
        start(body(PACKS));
        // Clicking a row flips its pack between "true" and "false". Row 1 starts ticked, so
        // clicking it unticks B.
        row(0).performClick();
        assertTrue(((CheckBox) row(0).findViewById(R.id.packCheck)).isChecked());
        assertEquals("true", packs().get(0).getStatus());
        row(1).performClick();
        assertEquals("false", packs().get(1).getStatus());
    }

    @Test
    public void installsTickedPacksOneAfterAnother() throws Exception {
        start(body(PACKS));
        // Consumes the list request so the later takeRequest calls see only the downloads.
        server.takeRequest();
        // Unticks B and ticks A and C, so the ticked list is A then C, and the two bodies below
        // are served in that order.
        row(1).performClick();
        row(0).performClick();
        row(2).performClick();
        server.enqueue(new MockResponse().setBody("pack a"));
        server.enqueue(new MockResponse().setBody("pack c"));
        activity.findViewById(R.id.installButton).performClick();
        assertTrue(activity.progressBar.isShown());
        // Each wait round serves pending downloads, letting the callback move on to the next pack.
        // The reload button reappearing marks the end of the chain.
        await(() -> {
            Device.serveDownloads(activity);
            return activity.reloadButton.isShown();
        });
        assertEquals("/a.apk", server.takeRequest().getPath());
        assertEquals("/c.apk", server.takeRequest().getPath());
        for (String name : new String[] {"c", "a"}) { // the latest start comes back first
            // Each installer intent must carry the APK MIME type and point at the file its
            // download wrote.
            Intent installer = shadowOf(activity).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", installer.getType());
            assertEquals("pack " + name, Files.readString(new File(installer.getData().getPath()).toPath()));
        }
        // Installed packs end as "done" and the unticked B keeps "false". The finished list is
        // shown through EmptyPacksListAdapter with the progress bar hidden.
        assertEquals(List.of("done", "false", "done"), packs().stream().map(Packs::getStatus).toList());
        assertTrue(MainActivity.getPacksView(activity).getAdapter() instanceof EmptyPacksListAdapter);
        assertFalse(activity.progressBar.isShown());
    }

    @Test
    public void progressTaskShowsPercentOrReportsError() throws Exception {
        start(body(PACKS));
        Packs pack = packs().get(1);
        server.enqueue(new MockResponse().setBody("pack b"));
        DownloadManager downloadManager = activity.getSystemService(DownloadManager.class);
        long id = downloadManager.enqueue(new DownloadManager.Request(Uri.parse(pack.getUrl()))
                .setDestinationInExternalFilesDir(activity, null, "b.apk"));
        // Serves the download at once, so the task sees equal total and downloaded sizes and shows
        // 100%.
        Device.serveDownloads(activity);
        PackStatusCallback callback = new PackStatusCallback(activity, activity.progressText, pack,
                activity.progressBar, List.of(pack), activity.reloadButton);
        new DownloadProgressTask(id, downloadManager, callback, new Timer()).run();
        // The text is the percent followed by the pack's title.
        assertEquals("100% B", activity.progressText.getText().toString());
        // A 404 makes serveDownloads mark the second request as failed.
        server.enqueue(new MockResponse().setResponseCode(404));
        long failed = downloadManager.enqueue(new DownloadManager.Request(Uri.parse(pack.getUrl()))
                .setDestinationInExternalFilesDir(activity, null, "b.apk"));
        Device.serveDownloads(activity);
        // After removal, queries for id find nothing, which the loop treats as a cancelled
        // download.
        downloadManager.remove(id);
        for (long stopped : new long[] {failed, id}) { // a failed and a cancelled download end the timer
            Timer timer = new Timer();
            DownloadProgressTask task = new DownloadProgressTask(stopped, downloadManager, callback, timer);
            task.run();
            // Timer.schedule throws IllegalStateException once a timer is cancelled, so this
            // proves the task cancelled its timer.
            assertThrows(IllegalStateException.class, () -> timer.schedule(task, 0));
        }
        // With no manager the task cannot query, and the callback records "error" and shows the
        // reload button.
        new DownloadProgressTask(id, null, callback, new Timer()).run();
        assertEquals("error", pack.getStatus());
        assertTrue(activity.reloadButton.isShown());
    }

    @Test
    public void exitImageClosesTheApp() throws Exception {
        start(body(PACKS));
        activity.findViewById(R.id.exitImage).performClick();
        // isFinishing confirms that finish() was called.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void focusMarksButtonsImageAndRows() throws Exception {
        start(body(PACKS));
        View install = activity.findViewById(R.id.installButton);
        ImageView exit = activity.findViewById(R.id.exitImage);
        // Focus enlarges the install button to 1.1 with the primary colour. Losing focus shrinks
        // it to 0.9 with the accent colour rather than back to 1.
        install.requestFocus();
        assertEquals(1.1f, install.getScaleX(), 0);
        assertEquals(activity.getColor(R.color.colorPrimary), ((ColorDrawable) install.getBackground()).getColor());
        exit.requestFocus();
        assertEquals(0.9f, install.getScaleX(), 0);
        assertEquals(activity.getColor(R.color.colorAccent), ((ColorDrawable) install.getBackground()).getColor());
        // The exit image turns red while focused and reverts when focus moves on. Rows get
        // colorPrimaryGone while focused and colorGone afterwards.
        assertEquals(R.drawable.ic_menu_exit_red, shadowOf(exit.getDrawable()).getCreatedFromResId());
        row(0).requestFocus();
        assertEquals(R.drawable.ic_menu_exit, shadowOf(exit.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getColor(R.color.colorPrimaryGone), ((ColorDrawable) row(0).getBackground()).getColor());
        install.requestFocus();
        assertEquals(activity.getColor(R.color.colorGone), ((ColorDrawable) row(0).getBackground()).getColor());
    }
}
