// Stand-in for the shrunk AppCompatActivity that MainActivity extends; the app uses only what Activity has.
package a.b.k;

import android.app.Activity;

public class l extends Activity {
}
