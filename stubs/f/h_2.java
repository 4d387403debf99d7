// Stand-in for appcompat's AppCompatActivity, under the minified name the app uses.
package f;

import androidx.appcompat.app.AppCompatActivity;

public class h_2 extends AppCompatActivity {
}
