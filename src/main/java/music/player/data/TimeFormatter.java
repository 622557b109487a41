/*
 * Stateless arithmetic: format splits milliseconds by integer division, and the two converters
 * scale linearly through a double, mapping 0..total onto 0..100.
 */
package music.player.data;

/** Converts between milliseconds, the time labels' text and the seek bar's percentage (max 100). */
public class TimeFormatter {

    /** m:ss, or h:mm:ss from one hour on. */
    public String format(long ms) {
        long hours = ms / 3600000;
        long minutes = ms / 60000 % 60;
        long seconds = ms / 1000 % 60;
        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%d:%02d", minutes, seconds);
    }

    public int toProgress(long current, long total) {
        // Truncates toward zero, so 1000 of 3000 gives 33.33 and then 33. A total of 0 gives 0
        // when current is 0 and Integer.MAX_VALUE otherwise.
        return (int) (current * 100.0 / total);
    }

    public int toPosition(int progress, int total) {
        return (int) (progress / 100.0 * total);
    }
}
