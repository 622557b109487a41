/*
 * Holds one playlist entry's resource-id string and title in public, mutable fields that the
 * constructor fills.
 */
package music.player.data;

/** One playlist entry: a raw resource id as a decimal string, and the title shown for it. */
public class Song {

    public String resourceId;
    public String title;

    public Song(String resourceId, String title) {
        this.resourceId = resourceId;
        this.title = title;
    }
}
