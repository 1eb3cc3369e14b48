// Stand-in for the support library's ActivityCompat, which arouter-api (built against the support
// library) calls to start a routed screen. The support library's resources don't link beside
// AndroidX's, and jetifier maps this class to AndroidX's ActivityCompat: its static methods are
// that class's.
package android.support.v4.app;

public class ActivityCompat extends androidx.core.app.ActivityCompat {
    protected ActivityCompat() {
    }
}
