/*
 * Base activity that initialises the shared BookFileManager with the application context if
 * needed, records when the activity was created, and disposes its stored RxJava subscription on
 * destroy; its payment-success EventBus handler is an empty main-thread hook for subclasses.
 */
package jalrorix.booksdk;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jalrorix.commonlib.activity.AbsFunctionActivity;
import com.jalrorix.commonlib.event.PaySuccessEvent;

import io.reactivex.disposables.Disposable;

import jalrorix.booksdk.sdk.BookFileManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AbsRootActivity extends AbsFunctionActivity {

    public long createTime;
    private Disposable disposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialisation runs only while mainDir is still null, so later activities reuse the
        // existing setup.
        if (BookFileManager.getInstance().mainDir == null) {
            BookFileManager.getInstance().init(getApplicationContext());
        }
        createTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips disposal when no subscription was stored or it has already ended.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePaySuccessEvent(PaySuccessEvent event) {

    }

}
