// Stand-in for androidx.appcompat's AppCompatActivity (the AAR can't be had): the app's activity
// base; the platform's own action bar and widgets do what the compat layer would.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
