/*
 * Exercises room music from a seat in my own room. The test takes a seat, opens the music panel,
 * and adds songs through the music list's document picker using generated WAV files. It then
 * plays, pauses and deletes them, checking the server's playing flag and the player state the
 * panel holds. The helpers support that path: state reads the panel's player state, wav writes a
 * silent file of a set length, rows lays out and reads each row of a list, and tapRow clicks the
 * first row whose joined text contains a string.
 */
package roomtools;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lantaren.bean.MusicMediaPlayerState;
import com.lantaren.bean.MusicPlayerStatusBean;
import com.lantaren.ui.dialog.lantaren.LantaRenPlayMusicDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import room.RoomBase;
import start.AppTestRunner;
import start.ShadowRouterClassUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Room music, from the start through the app's own taps: a seated member adds songs from
 *  the system document picker, plays, pauses and deletes them. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class RoomMusicJobsTest extends RoomBase {

    /** Job 25. Seated in my room, I add two songs through the music list's picker; the play button plays the
     *  first (the server's room plays music, the length shows) and at its end the next; pause stops it on the
     *  server; deleting a song takes it off the list. */
    @Test public void job25_addPlayPauseAndDeleteSongs() throws Exception {
        // The recording and audio-reading permissions are granted up front, so the mic and picker
        // flows do not stop on a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_MEDIA_AUDIO);
        mainActivity = d.toMain();
        String roomId = myRoom("Music Room");
        enterMyRoom();
        tapSeat(1);
        // The seat menu's on-mic row is matched with the app's own string, so the match follows
        // whatever text the app shows.
        tapRow(dialog("MicBaseRigDialog"), "voice_room_rv_dialog_mic_base_rig", d.activity().getString(com.emicaluclator.loancalculations.R.string.lantaren_text_on_mic));
        idle(1500);
        assertEquals("I took the seat", me().id, room(roomId).seats.get(1).userId);
        // The seat menu is closed so the function button can be tapped next.
        dismissAll();

        d.tap("iv_room_func");
        idle(1000);
        // The function panel uses the same list id as the seat menu; its Music row opens the
        // player panel.
        tapRow(dialog("LantaRenFuncV2Dialog"), "voice_room_rv_dialog_mic_base_rig", "Music");
        idle(1000);
        LantaRenPlayMusicDialog music = (LantaRenPlayMusicDialog) dialog("LantaRenPlayMusicDialog");
        assertNotNull("the music panel opens", music);
        // The seat's mic_flush lets me on the mic: the player's controls show.
        for (long end = System.currentTimeMillis() + 5000; !in(music, "music_player_control_view").isShown() && System.currentTimeMillis() < end; ) idle(100);
        assertTrue("seated, I get the player's controls", in(music, "music_player_control_view").isShown());

        in(music, "tv_add_music").performClick();
        Activity list = until("MusicListActivity", 10_000);
        idle(500);
        d.tap("iv_upload_music");
        idle(500);
        // The upload tap starts the picker for a result; the shadow records that intent instead of
        // opening anything.
        ShadowActivity.IntentForResult pick = shadowOf(list).getNextStartedActivityForResult();
        assertNotNull("the system document picker opens", pick);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        assertTrue("several songs may be chosen", pick.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // Two silent WAV files of 60 and 120 seconds go back as the picker's clip data, the form a
        // multiple choice comes back in.
        ClipData chosen = ClipData.newRawUri("", Uri.fromFile(wav("SongOne", 60)));
        chosen.addItem(new ClipData.Item(Uri.fromFile(wav("SongTwo", 120))));
        Intent answer = new Intent();
        answer.setClipData(chosen);
        // receiveResult hands the answer to the same activity that asked for it, as if the user
        // had picked both files.
        shadowOf(list).receiveResult(pick.intent, Activity.RESULT_OK, answer);
        RecyclerView songs = (RecyclerView) d.view("rv_music_list");
        for (long end = System.currentTimeMillis() + 5000; rows(songs).size() < 2 && System.currentTimeMillis() < end; ) idle(100);
        assertEquals("the music list holds both songs", 2, rows(songs).size());
        // a tap on a song sends it to the top of the list; a tap on the other one puts the order back
        for (String top : new String[] {"SongTwo", "SongOne"}) {
            // Each pass taps whatever song is at position 1: the first pass lifts SongTwo to the
            // top and the second lifts SongOne back, leaving SongOne first for the checks in the
            // panel.
            songs.getLayoutManager().findViewByPosition(1).performClick();
            for (long end = System.currentTimeMillis() + 5000; !rows(songs).get(0).contains(top) && System.currentTimeMillis() < end; ) idle(100);
            assertTrue("the tapped song goes to the top: " + rows(songs), rows(songs).get(0).contains(top));
        }
        // Going back returns to the room, whose panel then lists the songs added in the music
        // list.
        back(list);
        idle(1000);

        RecyclerView playlist = (RecyclerView) in(music, "rv_music");
        List<String> rows = rows(playlist);
        assertEquals("the panel lists both songs: " + rows, 2, rows.size());
        // The lengths come from the files: 60 s shows as 01:00 and 120 s as 02:00.
        assertTrue(rows.get(0), rows.get(0).contains("SongOne") && rows.get(0).contains("01:00"));
        assertTrue(rows.get(1), rows.get(1).contains("SongTwo") && rows.get(1).contains("02:00"));

        // The first press plays the top song and must set the room's playing flag on the server.
        in(music, "iv_play_and_pause").performClick();
        idle(1500);
        assertTrue("the server's room plays music", room(roomId).playingMusic);
        assertEquals(MusicMediaPlayerState.PLAYING, state(music).getPlayStatus());
        assertEquals("SongOne", state(music).getMusicBean().getMusicName());
        assertEquals("the length shows", "01:00", ((TextView) in(music, "tv_total_time")).getText().toString());

        // The main looper's clock moves 61 seconds, just past SongOne's 60, so its end is reached
        // and the player goes on to the next song.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        idle(500);
        assertEquals("at its end the next song plays", "SongTwo", state(music).getMusicBean().getMusicName());
        assertEquals(MusicMediaPlayerState.PLAYING, state(music).getPlayStatus());

        // The same button now pauses, and the server's flag must clear.
        in(music, "iv_play_and_pause").performClick();
        idle(1500);
        assertFalse("the server's room stops the music", room(roomId).playingMusic);
        assertEquals(MusicMediaPlayerState.PAUSING, state(music).getPlayStatus());

        // Deleting the first row, SongOne, asks for confirmation in a separate dialog, which is
        // found as the latest dialog shown.
        playlist.getLayoutManager().findViewByPosition(0).findViewById(d.id("iv_delete")).performClick();
        idle(500);
        ShadowDialog.getLatestDialog().findViewById(d.id("tvConfirm")).performClick();
        idle(1500);
        rows = rows(playlist);
        assertEquals("one song is left: " + rows, 1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("SongTwo"));
    }

    static MusicPlayerStatusBean state(LantaRenPlayMusicDialog music) {
        // Reads the current value of the view model's player state directly, without observing it.
        return music.getPlayMusicViewModel().getPlayerState().getValue();
    }

    /** A WAV file of that many seconds of silence (8 kHz, 8-bit mono), as a person's phone holds one. */
    static File wav(String name, int seconds) throws Exception {
        // At 8000 one-byte samples a second, 60 seconds gives 480000 samples and, with the 44-byte
        // header, a buffer of 480044 bytes.
        int samples = 8000 * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its first 8 bytes, that is 36 header bytes plus
        // the samples, so 480036 for a 60-second file.
        b.put("RIFF".getBytes()).putInt(36 + samples).put("WAVE".getBytes());
        // The fmt chunk holds 16 bytes: PCM format 1, one channel, 8000 Hz, 8000 bytes a second,
        // 1-byte blocks and 8 bits a sample, all little-endian as WAV requires.
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes()).putInt(samples);
        // 0x80 is the middle value of unsigned 8-bit PCM, so every sample is silence.
        for (int i = 0; i < samples; i++) b.put((byte) 0x80);
        // The file is named after the given name, the name the test later looks for in the lists.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".wav");
        try (OutputStream o = new FileOutputStream(f)) { o.write(b.array()); }
        return f;
    }

    /** The texts of each row of the list (the empty view not counted), each row laid out as it scrolls in. */
    static List<String> rows(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        int count = rv.getAdapter().getItemCount();
        // The quick adapter counts its empty view as an item, so that count is taken off; without
        // it an empty list would report one row.
        if (rv.getAdapter() instanceof com.chad.library.adapter.base.BaseQuickAdapter)
            count -= ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getEmptyViewCount();
        for (int i = 0; i < count; i++) {
            rv.scrollToPosition(i);
            // Each position is scrolled to and laid out at the list's current size, so the row at
            // i is bound before it is read.
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
            List<String> t = new ArrayList<>();
            collectAll(rv.getLayoutManager().findViewByPosition(i), t);
            // A row's texts are joined with spaces, so a check can match a part of the joined
            // string, such as a song's name or its length.
            out.add(String.join(" ", t));
        }
        return out;
    }

    void tapRow(DialogFragment f, String listId, String text) {
        RecyclerView rv = (RecyclerView) in(f, listId);
        List<String> rows = rows(rv);
        // Matches a part of each row's joined text and clicks the first row that contains it.
        for (int i = 0; i < rows.size(); i++)
            if (rows.get(i).contains(text)) {
                rv.getLayoutManager().findViewByPosition(i).performClick();
                return;
            }
        // The failure message lists every row's text, to show what was on screen when nothing
        // matched.
        throw new AssertionError("no row \"" + text + "\" in " + f.getClass().getSimpleName() + ": " + rows);
    }
}
