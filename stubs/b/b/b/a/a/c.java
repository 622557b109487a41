// Stand-in for the ads SDK's ad listener (an outside service).
package b.b.b.a.a;

public interface c {
    /** The ad was closed. */
    void a();
}
