// Stand-in for the support library's AppCompatActivity, which the video player (jzvd 6.x, built
// against the support library) looks for behind a player's context to show or hide its action bar
// and set its orientation; the support library doesn't link beside AndroidX. The app's screens are
// AndroidX ones, so the player finds none and works on the plain Activity, as it does for any other.
package android.support.v7.app;

public class AppCompatActivity extends android.app.Activity {
    public ActionBar getSupportActionBar() {
        return null;
    }
}
