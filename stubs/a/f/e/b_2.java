// Stand-in for the shrunk FileProvider path strategy: hands on to androidx.core's FileProvider.
package a.f.e;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class b_2 {

    /** The path strategy: gives a file's content Uri. */
    public interface b_3 {
        Uri a(File file);
    }

    /** The path strategy of the provider with this authority. */
    public static b_3 a(final Context context, final String authority) {
        return new b_3() {
            @Override
            public Uri a(File file) {
                return FileProvider.getUriForFile(context, authority, file);
            }
        };
    }
}
