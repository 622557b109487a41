/*
 * Plays a fixed playlist of raw audio resources, built in code, through one MediaPlayer field that
 * playSong and onCompletion replace on every track change. List taps, the next and previous
 * buttons and the play button all route through currentIndex and then playSong or togglePlayback.
 * A Runnable on a Handler polls whichever player is current every 100 ms to refresh the time
 * labels and a 0 to 100 seek bar; releasing the seek bar seeks the player and restarts that
 * polling. The play button and togglePlayback share adCounter and the lifecycle flag isActive to
 * decide when showAd runs. Sharing copies the chosen resource to one fixed file on external
 * storage after storage-permission checks, a call-state listener pauses playback, and the options
 * menu opens store pages or shares a text link.
 */
package com.fensarel.amroalswadi;

import a.b.k.l;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.b.a.a.e;
import b.b.b.a.a.i;
import b.b.b.a.e.a.hj2;
import music.player.data.Song;
import music.player.data.SongAdapter;
import music.player.data.TimeFormatter;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class MainActivity extends l implements MediaPlayer.OnCompletionListener {

    /**
     * Starting at 5 makes the first play press reach showAd without incrementing. Only the
     * callback registered in showAd sets it back to 0, so until that callback runs while isActive
     * is true, the counter stays at 5 or more and every press reaches showAd again. After a reset,
     * five presses take it from 0 to 5 before the next ad check succeeds.
     */
    public int adCounter = 5;
    public AdView adView;
    public i interstitialAd;
    /**
     * A song's list position is its index everywhere in this class. resourceId holds the raw
     * resource id as a decimal string and is turned back into an int with Integer.parseInt at each
     * use.
     */
    public ArrayList<Song> songs = new ArrayList<>();
    public SongAdapter playlistAdapter;
    public RecyclerView playlistView;
    public ImageView nextButton;
    public ImageView previousButton;
    public ImageView playButton;
    public TextView currentTimeView;
    public TextView songTitleView;
    public TextView durationView;
    public TimeFormatter timeFormatter;
    /**
     * This field is reassigned on each track change. Listeners, progressUpdater and the phone
     * listener read the field each time rather than keeping a reference, so they act on the newest
     * player.
     */
    public MediaPlayer mediaPlayer;
    public SeekBar seekBar;
    public PhoneStateListener phoneStateListener;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * posted runnables run on that thread, where the views are touched.
     */
    public Handler handler = new Handler();
    /**
     * Shared by the list, the next and previous buttons and onCompletion. playSong loads its audio
     * from this field, so callers set it before calling.
     */
    public int currentIndex = 0;
    public String logTag = MainActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        playButton = findViewById(R.id.ic_play);
        nextButton = findViewById(R.id.ic_fwe);
        previousButton = findViewById(R.id.ic_back);
        currentTimeView = findViewById(R.id.textView3);
        durationView = findViewById(R.id.textView4);
        songTitleView = findViewById(R.id.music_run);
        seekBar = findViewById(R.id.seekBar);
        playlistView = findViewById(R.id.rec_list);
        mediaPlayer = new MediaPlayer();
        timeFormatter = new TimeFormatter();
        setTitle("زوامل وشيلات يمنية - عمرو السوادي");
        isActive = true;

        // Each entry stores its raw id through String.valueOf. The order of these adds fixes the
        // indices used by the next and previous buttons and by onCompletion.
        Song song = new Song(String.valueOf(R.raw.agwa_mlahem), "أقوى ملاحم");
        songs.add(song);
        song = new Song(String.valueOf(R.raw.algahee_almajed), "القاحي الماجد");
        songs.add(song);
        song = new Song(String.valueOf(R.raw.almanaweeah), "المعنوية قوية");
        songs.add(song);
        song = new Song(String.valueOf(R.raw.alroud), "الرعود القواصف");
        songs.add(song);
        song = new Song(String.valueOf(R.raw.alshahada_tareeg), "طريق الشهادة");
        songs.add(song);
        song = new Song(String.valueOf(R.raw.altogoom), "الطقوم الصافنة");
        songs.add(song);
        song = new Song(String.valueOf(R.raw.amn_alwatan), "أمن الوطن");
        songs.add(song);
        song = new Song(String.valueOf(R.raw.ashrag_alnasr), "أشرق النصر");
        songs.add(song);
        song = new Song(String.valueOf(R.raw.azem), "عازم على الجبهات");
        songs.add(song);
        song = new Song(String.valueOf(R.raw.azmi), "ما وهن عزمي واصراري");
        songs.add(song);
        song = new Song(String.valueOf(R.raw.bareg_alnasr), "بارق النصر");
        songs.add(song);
        song = new Song(String.valueOf(R.raw.big_war), "حرب كبرى");
        songs.add(song);
        song = new Song(String.valueOf(R.raw.bloog_almagsad), "بلوغ المقصد");
        songs.add(song);
        song = new Song(String.valueOf(R.raw.hamat_altareekh), "هامة التاريخ");
        songs.add(song);
        song = new Song(String.valueOf(R.raw.horse), "على صهوة جواد الخيل");
        songs.add(song);
        song = new Song(String.valueOf(R.raw.in_aljouf), " في الجوف عزرائيل ");
        songs.add(song);
        song = new Song(String.valueOf(R.raw.maa_allah), "أسري مع الله");
        songs.add(song);
        song =new Song(String.valueOf(R.raw.azmi), "ما وهن عزمي واصراري");
        songs.add(song);
        song = new Song(String.valueOf(R.raw.maleet), " مليت من صبري ");
        songs.add(song);
        song = new Song(String.valueOf(R.raw.mamasana_laghoob), "ما مسنا لغوب");
        songs.add(song);
        song = new Song(String.valueOf(R.raw.maseerat_alnedhal), "رحلة مليئة بالنضال");
        songs.add(song);
        song = new Song(String.valueOf(R.raw.rafref_yaalam), "رفرف ياعلم");
        songs.add(song);
        song = new Song(String.valueOf(R.raw.ruba_aljouf), "ربا الجوف");
        songs.add(song);
        song = new Song(String.valueOf(R.raw.sanadeed_alketali), "صناديد القتالي");
        songs.add(song);
        song = new Song(String.valueOf(R.raw.shadeet), "شديت يا دنيا");
        songs.add(song);
        song = new Song(String.valueOf(R.raw.we_for), "احنا لها");
        songs.add(song);
        song = new Song(String.valueOf(R.raw.yalhiod), "حني معي يالحيود ");
        songs.add(song);

        // Releases the empty player built above before the field is replaced. MediaPlayer.create
        // returns an already prepared player, or null if it cannot create one.
        mediaPlayer.release();
        // Prepare the initial MediaPlayer with the first song
        mediaPlayer = MediaPlayer.create(this, Integer.parseInt(songs.get(0).resourceId));

        // SRC_IN keeps the drawable's shape and paints it solid blue.
        seekBar.getProgressDrawable().setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN);
        // Dragging changes nothing until release, because onProgressChanged is empty and all
        // seeking happens in onStopTrackingTouch.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the 100 ms updater while the thumb is held, so its setProgress calls do
                // not pull the thumb back to the playing position.
                handler.removeCallbacks(progressUpdater);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Clears any pending run again before startProgressUpdates posts a new one, so a
                // single chain resumes after the seek.
                handler.removeCallbacks(progressUpdater);
                int totalDuration = mediaPlayer.getDuration();
                // togglePlayback sets the bar's max to 100, so progress is on that scale;
                // timeFormatter maps it together with the track length to a position in
                // milliseconds for seekTo.
                int currentPosition = timeFormatter.toPosition(seekBar.getProgress(), totalDuration);
                mediaPlayer.seekTo(currentPosition);
                startProgressUpdates();
            }
        });
        // The adapter receives the same songs list. The listener is assigned afterwards, so no row
        // callback is expected before this block finishes.
        playlistAdapter = new SongAdapter(songs, getApplicationContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        playlistView.setLayoutManager(layoutManager);
        playlistView.setAdapter(playlistAdapter);
        playlistAdapter.listener = new SongAdapter.ItemListener() {
            @Override
            public void onSongClick(int index) {
                // currentIndex is set first because playSong takes the audio from currentIndex and
                // only the title from its argument.
                currentIndex = index;
                playSong(currentIndex);
            }

            @Override
            public void onShareClick(int index) {
                // Because of &&, the read check runs only if the write check passed. A failed
                // check requests that permission with code 1 and this tap shares nothing. This
                // class has no permission-result callback, so the user must tap share again after
                // granting.
                if (checkWriteStoragePermission() && checkReadStoragePermission()) {
                    shareSong(songs.get(index).resourceId);
                }
            }
        };
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wraps past the end: with 27 entries, index 26 goes to 0, and any lower index
                // moves up by one.
                if (currentIndex < songs.size() - 1) {
                    currentIndex++;
                    playSong(currentIndex);
                } else {
                    currentIndex = 0;
                    playSong(currentIndex);
                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wraps below the start: from index 0 it jumps to songs.size() - 1, which is 26
                // for 27 entries.
                if (currentIndex > 0) {
                    currentIndex--;
                    playSong(currentIndex);
                } else {
                    currentIndex = songs.size() - 1;
                    playSong(currentIndex);
                }
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This ad check runs on every press, before the play or pause decision below.
                if (adCounter >= 5) {
                    showAd();
                } else {
                    adCounter++;
                }
                // A playing player is only paused here and keeps its position; the resume branch
                // below relies on that position lying strictly between 0 and the duration.
                if (mediaPlayer.isPlaying()) {
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                        playButton.setImageResource(R.drawable.play);
                    }
                } else {
                    if (mediaPlayer != null) {
                        // A player paused within its track resumes where it stopped; otherwise
                        // playSong builds a new one. togglePlayback also checks the ad counter a
                        // second time on the same press.
                        int position = mediaPlayer.getCurrentPosition();
                        if (position > 0 && position < mediaPlayer.getDuration()) togglePlayback();
                        else playSong(currentIndex);
                        playButton.setImageResource(R.drawable.pause);
                    }
                }
            }
        });
        /*  To Intercept incoming phone calls while app playing (Pause audio if call comes) */
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // Every call state pauses whichever player is current. Nothing here resumes
                // playback or changes the play button image.
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    // Incoming call: Pause music
                    mediaPlayer.pause();
                } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                    // Not in call: Pause music
                    mediaPlayer.pause();
                } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    // A call is dialing, active or on hold
                    mediaPlayer.pause();
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };

        // Registered once here; onDestroy unregisters the same listener object with LISTEN_NONE.
        TelephonyManager mgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (mgr != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        // Ad1 Application ID
        String appId1 = getString(R.string.admob_app_id1);
        // Initialize the ads SDK
        hj2.b().a(this, appId1,null);
        // AdBanner
        adView = findViewById(R.id.adViewD);
        // Set Params To Ad
        e adRequest = new e.a_2().a();
        // The banner request is made once per onCreate; nothing else in this class touches adView.
        adView.a(adRequest);
        // Interstitial Ad
        interstitialAd = new i(this);
        // Set the interstitial ad unit id
        String adUnitId = getString(R.string.admob_app_unet_old1);
        interstitialAd.a(adUnitId);
        // Load Ad
        e interstitialRequest = new e.a_2().a();
        // A request is issued here so that showAd's readiness check can already pass on the first
        // play press.
        interstitialAd.a_5.a(interstitialRequest.a);
    }

    /**
     * True after onCreate and onStart; false after onPause, onStop, back press and onDestroy.
     * onResume is not overridden, so a pause followed by a resume without a stop leaves it false
     * until the next onStart. It gates showAd and the ad callback.
     */
    public boolean isActive = true;
    /*  StartProgressUpdater*/
    public double positionMs = 0;
    /**
     * Each run reads duration and position from the current player, writes both as text, converts
     * the position to 0 to 100 progress and then reposts itself. The chain therefore runs until
     * removeCallbacks is called.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            long totalDuration = mediaPlayer.getDuration();
            long currentPosition = mediaPlayer.getCurrentPosition();
            durationView.setText(timeFormatter.format(totalDuration));
            currentTimeView.setText(timeFormatter.format(currentPosition));
            int progress = timeFormatter.toProgress(currentPosition, totalDuration);
            seekBar.setProgress(progress);
            handler.postDelayed(this, 100);
        }
    };

    {
        // Elapsed-time updater that is built but never scheduled
        new Runnable() {

            @Override
            public void run() {
                positionMs = mediaPlayer.getCurrentPosition();
                seekBar.setProgress((int) positionMs);
                // Minutes and leftover seconds, with no zero padding: 65000 ms gives 1 minute and
                // 65 - 60 = 5 seconds, shown as "1:5".
                durationView.setText(String.format("%d:%d",
                        // Current Duration
                        TimeUnit.MILLISECONDS.toMinutes((long) positionMs),
                        TimeUnit.MILLISECONDS.toSeconds((long) positionMs)
                                - TimeUnit.MINUTES
                                .toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) positionMs))));
                handler.postDelayed(this, 100);
            }
        };
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity is not finished. The home screen
        // comes to the front while the player and its progress chain keep running.
        isActive = false;
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    /**
     * Each call starts a chain that reposts itself every 100 ms and keeps running while paused;
     * only the seek-bar handlers and onDestroy remove it. It reads mediaPlayer on every run, so it
     * follows whichever player is current.
     */
    public void startProgressUpdates() {
        handler.postDelayed(progressUpdater, 100); // Update every 100ms
    }

    /**
     * Callers in this class always pass currentIndex, so the title taken from index and the audio
     * taken from currentIndex name the same entry. An index equal to the list size falls to the
     * last branch and replays currentIndex; a larger one resets to the first song. Every branch
     * leaves a new, not yet started player, which togglePlayback then starts.
     */
    public void playSong(int index) {
        if (index > songs.size()) {
            currentIndex = 0;
            Song currentSong = songs.get(currentIndex);
            songTitleView.setText(currentSong.title);
            // Restart audio
            mediaPlayer.stop();
            mediaPlayer = MediaPlayer.create(getApplicationContext(),
                    Integer.parseInt(songs.get(0).resourceId));
        } else if (index < songs.size()) {
            // A negative index is replaced by currentIndex for the title; the audio already comes
            // from currentIndex.
            if (index < 0) {
                index = currentIndex;
            }
            Song currentSong = songs.get(index);
            songTitleView.setText(currentSong.title);
            // The old player is paused, reset and released before the field points at a new one,
            // so its resources are freed and the released object is never used again.
            mediaPlayer.pause();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), Integer.parseInt(songs.get(currentIndex).resourceId));
        } else {
            Song currentSong = songs.get(currentIndex);
            songTitleView.setText(currentSong.title);
            mediaPlayer.stop();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), Integer.parseInt(songs.get(currentIndex).resourceId));
        }
        togglePlayback();
    }

    // When a song is completed it goes to the next song
    @Override
    public void onCompletion(MediaPlayer player) {
        // The player argument is not used; the class works on the mediaPlayer field. On the last
        // entry, index 26 of 27, currentIndex becomes 0 and nothing starts, so the play button
        // keeps the pause image set by togglePlayback.
        if (currentIndex < songs.size() - 1) {
            currentIndex++;
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), Integer.parseInt(songs.get(currentIndex).resourceId));
            // playSong pauses, resets and releases the player created just above, then replaces it
            // with another one for the same index.
            playSong(currentIndex);
        } else {
            currentIndex=0;
        }
    }

    // Copies a raw audio resource to external storage and shares it
    public final void shareSong(String resourceId) {
        // Each share writes the same a1.mp3, so a new share overwrites the file from the previous
        // one.
        String exDir = Environment.getExternalStorageDirectory() + File.separator + "Amroalswadi_music";
        File dir = new File(exDir);
        if (!dir.exists())
            dir.mkdirs();
        FileOutputStream output = null;
        try {
            // Copies in 1024-byte chunks until read returns -1. A 2500-byte resource is written as
            // 1024, 1024 and 452 bytes.
            InputStream is = getResources().openRawResource(Integer.parseInt(resourceId));
            // File collapses the doubled separator, so this names the same file as exDir/a1.mp3,
            // which the catch and the code below use.
            output = new FileOutputStream(new File(Environment.getExternalStorageDirectory() + File.separator + "/Amroalswadi_music" + "/a1.mp3"));
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
            is.close();
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
            // A failed copy leaves no file to share, so the "no file" toast below is shown.
            new File(exDir, "a1.mp3").delete();
        }
        // The Uri is built for the package name plus ".fileprovider" before the existence check.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        File mediaFile = new File(Environment.getExternalStorageDirectory() + File.separator + "/Amroalswadi_music" + "/a1.mp3");
        Uri fileUri = a.f.e.b_2.a(getApplicationContext(),getApplicationContext().getPackageName() + ".fileprovider" ).a(mediaFile);
        // The send intent is launched through a chooser only when the copy left a file; otherwise
        // a short toast is shown.
        if (mediaFile.exists()) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            shareIntent.setType("audio/*");
            startActivity(Intent.createChooser(shareIntent, "Share sound"));
        }
        else
            Toast.makeText(getApplicationContext(), "no file", Toast.LENGTH_SHORT).show();
    }

    /*  Check Write External Source*/
    public boolean checkWriteStoragePermission() {
        // Before API 23, storage permissions are granted at install, so the check returns true
        // without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(logTag, "Permission is granted");
                return true;
            } else {
                Log.v(logTag, "Permission is revoked");
                a.f.d.a_2.a(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            Log.v(logTag, "Permission is granted");
            return true;
        }
    }
    /*  Check Read External Source*/
    public boolean checkReadStoragePermission() {
        // Same flow as the write check, for the read permission, using the same request code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(logTag, "Permission is granted");
                return true;
            } else {
                Log.v(logTag, "Permission is revoked");
                a.f.d.a_2.a(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            Log.v(logTag, "Permission is granted");
            return true;
        }
    }
    /*  Toggles playback of the current player*/
    public void togglePlayback() {
        // Unlike the play button, this reaches showAd only while isActive. Once the counter is 5
        // or more it is not incremented further.
        if (adCounter >= 5) {
            if (isActive) showAd();
        } else {
            adCounter++;
        }
        try {
            // The player that playSong creates is not yet playing, so calls from playSong always
            // take the start branch.
            if (mediaPlayer.isPlaying()) {
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                    Log.i("Status:", " Paused");
                    playButton.setImageResource(R.drawable.play);
                }
            } else {
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                    if (mediaPlayer.isPlaying()) {
                        Log.i("Status:", " Playing");
                    }
                    playButton.setImageResource(R.drawable.pause);
                    // The bar is reset to 0 of 100, the scale that progressUpdater and the seek
                    // handler use.
                    seekBar.setProgress(0);
                    seekBar.setMax(100);
                    startProgressUpdates();

                    // The completion listener is set on each started player, because every track
                    // change makes a new MediaPlayer that has none.
                    mediaPlayer.setOnCompletionListener(this);

                }
            }
        } catch (Exception e) {
            // A null mediaPlayer makes isPlaying throw NullPointerException, and a player in a bad
            // state makes start throw IllegalStateException; both end here, printed only, and the
            // button image does not change.
            e.printStackTrace();
        }
    }

    /*  Shows the interstitial ad when loaded, otherwise requests a new one*/
    public void showAd() {
        Log.d("msgsr", "الخيار الثاني");
        // Only when interstitialAd is non-null and interstitialAd.a_5.b() returns true is a_5.c()
        // called, and only while isActive. Otherwise a new request is issued through a_5.a while
        // isActive.
        if (interstitialAd != null && interstitialAd.a_5.b()) {
            if (isActive)
                interstitialAd.a_5.c();
            // The object passed here is the only place that sets adCounter back to 0, and it does
            // so only when its a() method runs while isActive is true.
            interstitialAd.a(new b.b.b.a.a.c() {
                @Override
                public void a() {
                    if (isActive) {

                        e adRequest = new e.a_2().a();
                        interstitialAd.a_5.a(adRequest.a);
                        Log.d("msgsrs", "الخيار hgh,g");
                        adCounter = 0;
                    }
                }
            });
        } else {
            if (isActive) {
                e adRequest = new e.a_2().a();
                interstitialAd.a_5.a(adRequest.a);
            }
        }
    }
    @Override
    public void onDestroy() {
        // The updater is removed before release, so a pending run cannot read the duration of a
        // released player.
        super.onDestroy();
        isActive = false;
        handler.removeCallbacks(progressUpdater);
        mediaPlayer.release();
        TelephonyManager mgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (mgr != null) {
            // Unregistering matters because the listener keeps a reference to this activity
            // through mediaPlayer.
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restores ad eligibility whenever the activity becomes visible again.
        isActive = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isActive = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
    }

    /*  Options menu with links to the store*/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning super's result keeps the default handling after the store menu is added.
        getMenuInflater().inflate(R.menu.store_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each store entry first tries a market: link and, if no app handles it, catches
        // ActivityNotFoundException and opens the matching web page instead.
        int id = item.getItemId();
        if (id == R.id.moreapps) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=pub:" + "ExamplePublisher")));
                return true;
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/search?q=pub:" + "ExamplePublisher")));
                return true;
            }
        }
        if (id == R.id.rate) {
            // Uses this app's own package name, so the link points at its own store page.
            String pname = getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=" + pname)));
                return true;
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("http://play.google.com/store/apps/details?id=" + pname)));
                return true;
            }
        }
        if (id == R.id.mukawamah) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.mukawamahzwamil")));
                return true;
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.mukawamahzwamil")));
                return true;
            }
        }
        if (id == R.id.muntaser) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.saadalmuntaser")));
                return true;
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.saadalmuntaser")));
                return true;
            }
        }
        if (id == R.id.qanaf) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.qanafalmaathey")));
                return true;
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.qanafalmaathey")));
                return true;
            }
        }
        if (id == R.id.saker) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.sakrnehm")));
                return true;
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.sakrnehm")));
                return true;
            }
        }
        if (id == R.id.wasla) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.knowprophetmohammed")));
                return true;
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.knowprophetmohammed")));
                return true;
            }
        }
        if (id == R.id.shareapp) {
            // Shares plain text holding the title and store link. It goes straight to
            // startActivity with no chooser and no ActivityNotFoundException handling.
            String linkShare = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
            Intent myIntent = new Intent();
            myIntent.setAction(Intent.ACTION_SEND);
            myIntent.putExtra(Intent.EXTRA_TEXT, "  زوامل وشيلات يمنية - عمرو السوادي\n" + linkShare);
            myIntent.setType("text/plain");
            startActivity(myIntent);
            return true;
        }
        if (id == R.id.book) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.mohammedschool")));
                return true;
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.mohammedschool")));
                return true;
            }
        }
        // Ids not matched above go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
