/*
 * A video-controller component that overlays an energy progress bar. It starts hidden, is shown or
 * hidden on two specific player states, and passes progress to the bar in one of two styles chosen
 * by a stored preference.
 */
package jalrorix.booksdk.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import com.jalrorix.commonlib.view.EnergyProgressView;
import com.jalrorix.util.PreferenceUtil;

import diyi.book.R;

public class PlayerWKClickReadView extends FrameLayout implements IControlComponent {
    private ControlWrapper mControlWrapper;
    private EnergyProgressView energyProgress;

    public PlayerWKClickReadView(@NonNull Context context) {
        super(context);
        initView();
    }

    public PlayerWKClickReadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlayerWKClickReadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setVisibility(GONE);
        // The layout is attached to this view, so the progress bar is looked up directly on it.
        LayoutInflater.from(getContext()).inflate(R.layout.player_layout_wk_clickread_view, this, true);
        energyProgress = findViewById(R.id.energyProgress);
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // Only these two states change visibility; any other state leaves it as it is.
        switch (playerState) {
            case 11:
                setVisibility(VISIBLE);
                break;
            case 10:
                setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    public void setProgress(int progress) {
        if (energyProgress != null) {
            // The preference is read on every call, so a change to "FOCUS_MODE" takes effect on
            // the next update. When it is unset, the energy style is used.
            if (PreferenceUtil.getBooleanPref(getContext(), "FOCUS_MODE", false)) {
                energyProgress.setProgressSimple(progress);
            } else {
                energyProgress.setProgressEnergy2(progress);
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        // Returning this makes the component itself the view the controller hosts.
        return this;
    }

    public void init(int progress, int threshold) {
        // Does nothing if the layout has no view with that id.
        if (energyProgress != null)
            energyProgress.initEnergy(progress, threshold);
    }

    public EnergyProgressView getEnergyProgress() {
        return energyProgress;
    }

    public RectF energyProgressRectF() {
        // The rect is built from the bar's layout position and size, so it is in its parent's
        // coordinates. A new RectF is allocated on each call.
        RectF rectF = new RectF();
        rectF.set(energyProgress.getLeft(), energyProgress.getTop(), energyProgress.getLeft() + energyProgress.getWidth(), energyProgress.getTop() + energyProgress.getHeight());
        return rectF;
    }
}
