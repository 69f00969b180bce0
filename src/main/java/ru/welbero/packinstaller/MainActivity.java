/*
 * Main screen of a pack installer: it fetches a pack list from the server, shows it with check
 * boxes, and downloads and installs the ticked packs. onCreate binds views and listeners, then
 * loadPacks shows the progress area and requests the list on an I/O thread, handing the result to
 * PacksLoadedConsumer or PacksErrorConsumer on the main thread. showPacks sets a PacksListAdapter
 * that shares packsHolder, which the install button's listener also holds. installPacks starts one
 * download with a completion receiver and a polling timer whose callback is given the whole ticked
 * list. onInstallFinished then swaps in an EmptyPacksListAdapter.
 */
package ru.welbero.packinstaller;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import app.installer.ui.ButtonFocusListener;
import app.installer.ui.ButtonFocusListenerAlt;
import app.installer.ui.DownloadCompleteReceiver;
import app.installer.ui.DownloadProgressTask;
import app.installer.ui.EmptyPacksListAdapter;
import app.installer.ui.FinishClickListener;
import app.installer.ui.ImageFocusListener;
import app.installer.ui.PackStatusCallback;
import app.installer.ui.PacksButtonClickListener;
import app.installer.ui.PacksErrorConsumer;
import app.installer.ui.PacksListAdapter;
import app.installer.ui.PacksLoadedConsumer;
import app.installer.ui.RefreshClickListener;
import app.installer.ui.ReloadClickListener;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Ref;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import ru.welbero.packinstaller.model.Packs;

public class MainActivity extends Activity {

    /**
     * Computed once when the class loads and true only below API 21; both adapters built here
     * receive it.
     */
    public static final boolean OLD_SDK = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;

    /**
     * Shared by reference with the list adapter, the install listener and onInstallFinished. Its
     * element stays null until code given the holder sets it, so reading it before a list has
     * loaded gives null.
     */
    public final Ref.ObjectRef<List<Packs>> packsHolder = new Ref.ObjectRef<>();
    public LinearLayout progressLayout;
    public ProgressBar progressBar;
    public TextView progressText;
    public ImageView errorImage;
    public Button reloadButton;
    public LinearLayout buttonLayout;
    public TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        progressLayout = findViewById(R.id.progressLayout);
        progressBar = findViewById(R.id.progressBar);
        progressText = findViewById(R.id.progressText);
        errorImage = findViewById(R.id.errorImage);
        reloadButton = findViewById(R.id.reloadButton);
        buttonLayout = findViewById(R.id.buttonLayout);
        textView = findViewById(R.id.textView);
        Button installButton = findViewById(R.id.installButton);
        Button refreshButton = findViewById(R.id.refreshButton);
        ImageView exitImage = findViewById(R.id.exitImage);

        // Listeners get the activity itself and read its public view fields, so those fields must
        // be assigned before this point.
        reloadButton.setOnClickListener(new ReloadClickListener(this));
        reloadButton.setOnFocusChangeListener(new ButtonFocusListener(this, reloadButton));
        installButton.setOnClickListener(new PacksButtonClickListener(this, packsHolder));
        installButton.setOnFocusChangeListener(new ButtonFocusListener(this, installButton));
        refreshButton.setOnClickListener(new RefreshClickListener(this));
        refreshButton.setOnFocusChangeListener(new ButtonFocusListenerAlt(this, refreshButton));
        exitImage.setOnClickListener(new FinishClickListener(this));
        exitImage.setOnFocusChangeListener(new ImageFocusListener(this, exitImage));
        // Lets views inside the list's rows take focus, so their focus listeners can run.
        getPacksView(this).setItemsCanFocus(true);
        // Runs last so every view and listener exists by the time the result is delivered.
        loadPacks(this);
    }

    /**
     * Sets both axes to the same factor, so 1 restores the normal size.
     */
    public static void scaleView(MainActivity activity, View view, float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    /**
     * Looked up on each call rather than cached.
     */
    public static ListView getPacksView(MainActivity activity) {
        return activity.findViewById(R.id.packsView);
    }

    /**
     * Resets to the loading state and hides the error controls first, so a reload from the error
     * screen starts from the same state as the first load.
     */
    public static void loadPacks(MainActivity activity) {
        activity.progressLayout.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.progressText.setVisibility(View.VISIBLE);
        activity.progressText.setText(R.string.loading);
        activity.errorImage.setVisibility(View.GONE);
        activity.reloadButton.setVisibility(View.GONE);
        // Builds a new Retrofit client on every call against the server_url resource. The HTTP GET
        // runs on the I/O scheduler and results arrive on the main executor because the consumers
        // change views. Non-2xx replies such as a 500, and bodies Gson cannot read, reach
        // PacksErrorConsumer as errors.
        new Retrofit.Builder()
                .baseUrl(activity.getString(R.string.server_url))
                .addConverterFactory(new GsonConverterFactory(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(PacksApi.class)
                .getPacks()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(activity.getMainExecutor()))
                .subscribe(new PacksLoadedConsumer<>(activity, activity.progressBar, activity.errorImage,
                                activity.reloadButton, activity.progressText, activity.progressLayout,
                                activity.buttonLayout, activity.textView),
                        new PacksErrorConsumer<>(activity.progressBar, activity.errorImage, activity.reloadButton,
                                activity.progressText));
    }

    public static void showPacks(MainActivity activity, List<Packs> packs) {
        PacksListAdapter adapter = new PacksListAdapter(activity.packsHolder, OLD_SDK, packs);
        adapter.setPacks(packs);
        // Setting a new adapter rebuilds every row from the given list.
        getPacksView(activity).setAdapter(adapter);
    }

    /** Downloads and installs the first ticked pack; its callback goes on with the next one. */
    public static void installPacks(MainActivity activity, List packs) {
        // Collects only packs whose status is exactly "true", in list order. For example, statuses
        // false, true, true give a two-pack list that starts with the second pack.
        List<Packs> ticked = new ArrayList<>();
        for (Packs pack : (List<Packs>) packs) {
            if ("true".equals(pack.getStatus())) {
                ticked.add(pack);
            }
        }
        // With nothing ticked, no download starts and the progress area is left unchanged.
        if (ticked.isEmpty()) {
            return;
        }
        Packs pack = ticked.get(0);
        Uri url = Uri.parse(pack.getUrl());
        // Names the file after the URL's last path segment, so ".../a.apk" becomes a.apk in the
        // app's external files dir. The same name goes to DownloadManager, so the receiver's Uri
        // points at where the download lands.
        File file = new File(activity.getExternalFilesDir(null), url.getLastPathSegment());
        DownloadManager downloadManager = activity.getSystemService(DownloadManager.class);
        // The id returned by enqueue is the one the progress task polls.
        long id = downloadManager.enqueue(new DownloadManager.Request(url).setTitle(pack.getTitle())
                .setDestinationInExternalFilesDir(activity, null, file.getName()));
        PackStatusCallback callback = new PackStatusCallback(activity, activity.progressText, pack,
                activity.progressBar, ticked, activity.reloadButton);
        // The filter matches every completion broadcast, so telling this download apart from
        // others is left to the receiver.
        activity.registerReceiver(new DownloadCompleteReceiver(Uri.fromFile(file), activity, callback),
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
        Timer timer = new Timer();
        // Polls every 500 ms starting at once. The task receives the timer so it can cancel it
        // when the download ends or fails.
        timer.schedule(new DownloadProgressTask(id, downloadManager, callback, timer), 0, 500);
        activity.progressLayout.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.progressText.setVisibility(View.VISIBLE);
    }

    /** Shows the whole list with the packs' final statuses. */
    public static void onInstallFinished(MainActivity activity, List packs) {
        // The new adapter gets both the list passed in and the holder's element, whose statuses
        // the install callbacks have set to values such as "done" or "error".
        getPacksView(activity).setAdapter(new EmptyPacksListAdapter(packs, OLD_SDK, activity.packsHolder.element));
    }
}
