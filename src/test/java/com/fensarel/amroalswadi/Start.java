/*
 * Starts MainActivity as a Robolectric test and prints its title, the current song and every
 * playlist title. It then draws the whole window into a bitmap and saves it as a PNG. NATIVE
 * graphics mode is what makes the drawing produce real pixels.
 */
package com.fensarel.amroalswadi;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import music.player.data.SongAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;

/**
 * The app's start in its host, Robolectric (mvn test -Dtest=Start): opens MainActivity, prints what
 * the screen shows and writes a picture of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // The host's setting: Robolectric plays no audio, so every recording gets one fixed duration.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs everything the startup posted, so the labels and layout are settled before they are
        // read or drawn.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Title: " + activity.getTitle());
        System.out.println("Song: " + activity.songTitleView.getText());
        SongAdapter adapter = activity.playlistAdapter;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is created and bound for each index instead of reading laid-out rows,
            // so entries that would be off screen print too.
            SongAdapter.ViewHolder row = adapter.createViewHolder(activity.playlistView, 0);
            adapter.bindViewHolder(row, i);
            System.out.println(i + ": " + ((TextView) row.itemView.findViewById(R.id.title)).getText());
        }

        View screen = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size. setup and the idle above give it a non-zero size,
        // and Bitmap.createBitmap throws on a zero width or height.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and FileOutputStream fails if the target
        // folder does not exist there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
    }
}
