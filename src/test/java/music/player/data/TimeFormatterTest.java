/*
 * Plain JUnit checks of TimeFormatter: the seconds boundary, zero-padded seconds, the hour form
 * and the progress endpoints.
 */
package music.player.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeFormatterTest {

    private final TimeFormatter formatter = new TimeFormatter();

    @Test
    public void formatsMinutesSecondsAndHours() {
        // 59999 ms truncates to 59 s, so it never rounds up to 1:00.
        assertEquals("0:59", formatter.format(59999));
        assertEquals("1:05", formatter.format(65000));
        assertEquals("1:02:05", formatter.format(3725000));
    }

    @Test
    public void convertsBetweenPositionAndProgress() {
        assertEquals(0, formatter.toProgress(0, 200000));
        assertEquals(50, formatter.toProgress(100000, 200000));
        assertEquals(100, formatter.toProgress(200000, 200000));
        assertEquals(100000, formatter.toPosition(50, 200000));
    }
}
