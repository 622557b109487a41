// Stand-in for the ads SDK's interstitial ad (an outside service): no network, a load request makes an
// ad loaded at once; showing it uses it up, and its closing is posted on the main thread.
package b.b.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class i {

    public final Loader a_5 = new Loader();
    public String adUnitId;
    public c listener;

    public i(Context context) {
    }

    /** setAdUnitId */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** setAdListener */
    public void a(c listener) {
        this.listener = listener;
    }

    public class Loader {
        private boolean loaded;

        /** loadAd */
        public void a(e request) {
            loaded = true;
        }

        /** isLoaded */
        public boolean b() {
            return loaded;
        }

        /** show: the ad is closed later, as when a person closes it. */
        public void c() {
            // Unlike the SDK's show, this opens no full-screen ad and posts the close even when
            // nothing was loaded.
            loaded = false;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.a();
                    }
                }
            });
        }
    }
}
