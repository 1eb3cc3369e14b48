/*
 * Wraps an AudioVisualizeView in a component whose visibility follows onVisibilityChanged; release
 * forwards to the view.
 */
package diyi.book.componnet;

import android.view.View;
import android.view.animation.Animation;

import diyi.book.R;

import jalrorix.booksdk.visualize.AudioVisualizeView;

/**
音频可视化组件
 * */
public final class VisualizeComponent extends DyBaseComponent {

    private AudioVisualizeView visualizeView;

    protected VisualizeComponent() {
        super(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.digital_component_visualize;
    }

    @Override
    public void initView(View view) {
        visualizeView = view.findViewById(R.id.audio_visualize_view);
    }

    @Override
    public void onVisibilityChanged(boolean visible, Animation animation) {
        // The view only switches between GONE and VISIBLE when its state differs, so repeated
        // calls do not replay the animation. An INVISIBLE view is left unchanged in both cases.
        if (visible) {
            if (getView().getVisibility() == View.GONE) {
                getView().setVisibility(View.VISIBLE);
                if (animation != null) {
                    getView().startAnimation(animation);
                }
            }
        } else {
            if (getView().getVisibility() == View.VISIBLE) {
                getView().setVisibility(View.GONE);
                if (animation != null) {
                    getView().startAnimation(animation);
                }
            }
        }
    }

    @Override
    public void release() {
        // The null check covers release being called before initView has bound the view.
        if (visualizeView != null) {
            visualizeView.release();
        }
    }
}
