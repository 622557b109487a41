// Stand-in for the shrunk ActivityCompat: hands on to androidx.core's ActivityCompat.
package a.f.d;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class a_2 {

    /** requestPermissions */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
