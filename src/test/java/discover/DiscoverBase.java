package discover;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.State;
import start.StartDriver;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the Discover job tests share: the start (StartDriver, with a fresh app process state each test), other
 * users acting through the backend (Backend), and waiting while time passes on the app's clock as well (the
 * main looper is paused under Robolectric, so delayed posts and animations, e.g. pull-to-refresh, need it to
 * move).
 */
public abstract class DiscoverBase {
    protected StartDriver d;
    protected Backend b;

    @Before
    public void start() throws Exception {
        d = new StartDriver();
        b = new Backend(d.server);
    }

    @After
    public void stop() {
        d.stop();
    }

    /** The account the start logged in with (made by the Google login, so it has no password). */
    protected State.User me() {
        State.User last = null;
        for (State.User u : d.server.state().users.values()) if (u.token != null && u.password == null) last = u;
        return last;
    }

    /** Lets ms pass (as real time too: the app throttles taps by the wall clock), following started activities. */
    protected void pass(long ms) {
        try {
            for (long t = 0; t < ms; t += 50) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                d.idle(50);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets up to ms pass (as pass does) until an activity whose class name contains `part` is started; returns its
     * intent without opening it (e.g. a room's screen, which is another job's), or null.
     */
    protected android.content.Intent started(String part, long ms) {
        try {
            long end = System.currentTimeMillis() + ms;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                android.content.Intent i = d.nextStarted(part, 40);
                if (i != null) return i;
            }
            return null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    protected void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            pass(100);
            if (done.getAsBoolean()) return;
        }
        throw new AssertionError("not shown: " + what + "; on " + d.activity().getClass().getSimpleName() + " " + d.texts());
    }

    /** The texts of views `textId` in the list `listId` on screen, scrolled through. */
    protected List<String> listed(String listId, String textId) {
        return Views.scrolled(d.root(), d.id(listId), d.id(textId), () -> pass(30));
    }

    /**
     * A PK in the room "Arena" of "Arena Host" during which the senders give gift "2" to the host, the first 4 of
     * them, each next one fewer; then the PK ranking opened from the home header.
     */
    protected void openPkRanking(String... senders) throws Exception {
        State.User host = b.user("Arena Host", "M");
        String room = b.room(host, "Arena");
        b.call(host.token, "voice-room/pk/startRoomPK", "roomId", room, "duration", "5", "startDelayDuration", 0);
        for (int i = 0; i < senders.length; i++) b.gift(b.user(senders[i], "M"), host, room, "2", 4 - i);
        d.toMain();
        waitFor("the header's ranking entry", () -> d.view("view_side_ranking_click_area") != null && d.view("view_side_ranking_click_area").isShown());
        for (int i = 0; i < 25; i++) { // the header's animation plays on to its PK part (frames 58-114 at 30 a second)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            d.idle(20);
        }
        d.tap("view_side_ranking_click_area");
        d.until("PkRankingActivity", 10_000);
    }
}
