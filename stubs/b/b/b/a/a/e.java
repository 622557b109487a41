// Stand-in for the ads SDK's ad request (an outside service).
package b.b.b.a.a;

public class e {

    /** The request as the SDK's loader takes it. */
    public final e a = this;

    /** The request's builder. */
    public static class a_2 {
        public e a() {
            return new e();
        }
    }
}
