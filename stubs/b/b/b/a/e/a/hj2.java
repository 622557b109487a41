// Stand-in for the ads SDK's initialiser (an outside service): it only records the initialisation.
package b.b.b.a.e.a;

import android.content.Context;

public class hj2 {

    private static final hj2 instance = new hj2();

    /** The application id it was initialised with, null until then. */
    public String appId;

    public static hj2 b() {
        return instance;
    }

    /** initialize */
    public void a(Context context, String appId, Object listener) {
        this.appId = appId;
    }
}
