// Stand-in for the support library's ActionBar: the members that the video player (jzvd 6.x) calls
// on a support AppCompatActivity's bar (see AppCompatActivity here).
package android.support.v7.app;

public abstract class ActionBar {
    public abstract void setShowHideAnimationEnabled(boolean enabled);

    public abstract void show();

    public abstract void hide();
}
