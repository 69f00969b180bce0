// Stand-in for the TV: Robolectric plays Android, this class the rest of the device. It runs MainActivity,
// prints the screen and reads the remote's commands from standard input (see the README). It also does the
// download service's part and prints the activities the app starts (on a device, the package installer).

package tv;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayDeque;
import java.util.Deque;

import ru.welbero.packinstaller.MainActivity;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.DownloadService.class)
public class Device {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Device.class).wasSuccessful() ? 0 : 1);
    }

    /** Robolectric's DownloadManager, with the size columns read through getInt as a device's are. */
    @Implements(DownloadManager.class)
    public static class DownloadService extends ShadowDownloadManager {
        @Implementation
        protected Cursor query(DownloadManager.Query query) {
            return new CursorWrapper(super.query(query)) {
                @Override
                public int getInt(int column) {
                    return Math.max(super.getInt(column), (int) getLong(column));
                }
            };
        }
    }

    /** The download service: fetches each new request into its destination and broadcasts that it is complete. */
    public static void serveDownloads(Activity activity) {
        ShadowDownloadManager service = shadowOf(activity.getSystemService(DownloadManager.class));
        for (long id = 0; id < service.getRequestCount(); id++) {
            ShadowDownloadManager.ShadowRequest request = shadowOf(service.getRequest(id));
            if (request.getStatus() != 0) {
                continue;
            }
            File file = new File(request.getDestination().getPath());
            // Each pending request is fetched in full, at once and on the calling thread, so its
            // status jumps straight to a final value and its sizes are set only after the copy.
            // The real DownloadManager downloads in the background, passes through pending and
            // running, and reports growing byte counts.
            try (InputStream in = new URL(request.getUri().toString()).openStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                request.setTotalSize(file.length());
                request.setBytesSoFar(file.length());
                request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            } catch (Exception e) {
                // A failure sets only the status here, while the real service also fills
                // COLUMN_REASON.
                request.setStatus(DownloadManager.STATUS_FAILED);
            }
            activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
    }

    private Activity activity;

    @Test
    public void run() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = "start"; line != null && !line.isEmpty(); line = input.readLine()) {
            boolean click = line.startsWith("click ");
            View view = find(activity.findViewById(android.R.id.content), line.substring(line.indexOf(' ') + 1));
            while (view != null && !(click ? view.isClickable() : view.isFocusable())) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            if (view != null && click) {
                view.performClick();
            } else if (view != null && line.startsWith("focus ")) {
                view.requestFocus();
            } else if (!line.equals("start")) {
                System.out.println("Not done: " + line);
            }
            settle();
            if (activity.isFinishing()) {
                System.out.println("The app has closed.");
                return;
            }
            System.out.println("---- screen");
            print(activity.findViewById(android.R.id.content), "");
        }
    }

    /** Lets the app, its network calls and its timers run for a while, serving downloads meanwhile. */
    private void settle() throws InterruptedException {
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            serveDownloads(activity);
            Deque<Intent> started = new ArrayDeque<>();
            for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
                started.push(intent);
            }
            for (Intent intent : started) {
                System.out.println("Started: " + intent.getAction() + " " + intent.getData() + " " + intent.getType());
            }
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View find(View view, String name) {
        if (!view.isShown()) {
            return null;
        }
        if (name.equals(idName(view)) || view instanceof TextView && name.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private String idName(View view) {
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName() : activity.getResources().getResourceEntryName(view.getId());
    }

    private void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(idName(view));
        if (view instanceof CheckBox) {
            line.append(((CheckBox) view).isChecked() ? " [x]" : " [ ]");
        } else if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof ProgressBar) {
            line.append(' ').append(((ProgressBar) view).getProgress()).append('%');
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            int drawable = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            line.append(" image ").append(drawable > 0 ? activity.getResources().getResourceEntryName(drawable) : "?");
        }
        if (view.getBackground() instanceof ColorDrawable) {
            line.append(String.format(" background #%08x", ((ColorDrawable) view.getBackground()).getColor()));
        }
        if (view.getScaleX() != 1) {
            line.append(" scale ").append(view.getScaleX());
        }
        System.out.println(view.isFocused() ? line.append(" <- focus") : line);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
