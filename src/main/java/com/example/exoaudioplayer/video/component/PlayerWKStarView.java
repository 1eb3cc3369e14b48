/*
 * A player overlay holding three heart images, a guide text and a heart layout, inflated from its
 * own layout. It starts hidden and shows only while the player is in full screen, hiding again in
 * normal mode. Its public fields are used from outside, as GuideShowRunnable does with guideText
 * and guideShownCount. The remaining control-component callbacks do nothing.
 */
package com.example.exoaudioplayer.video.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

import diyi.book.R;

public class PlayerWKStarView extends FrameLayout implements IControlComponent {
    private ControlWrapper controlWrapper;

    public PlayerWKStarView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PlayerWKStarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayerWKStarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Times the guide has been shown. GuideShowRunnable increments and saves it, but this class
     * starts it at 0 and never loads the saved value.
     */
    public int guideShownCount;

    public ImageView heartImageOne;
    public ImageView heartImageTwo;
    public ImageView heartImageThree;
    
    public  TextView guideText;
    private RelativeLayout heartLayout;

    private void init(Context context) {
        // Stays hidden until onPlayerStateChanged reports full screen.
        setVisibility(GONE);
        // attachToRoot is true, so the inflated views become children of this FrameLayout and the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.player_layout_wkstar_view, this, true);

        heartImageOne = findViewById(R.id.heart_img_one);
   
        heartImageTwo = findViewById(R.id.heart_img_two);

    
        heartImageThree = findViewById(R.id.heart_img_three);

        guideText = findViewById(R.id.tv_guide);
        heartLayout = findViewById(R.id.heart_layout);
    }


    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }


    @Override
    public View getView() {
        // Returns this view itself as the component view for the controller to add.
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayStateChanged(int playState) {

    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // Only the normal and full-screen states change visibility. Every other state leaves it
        // unchanged.
        switch (playerState) {
            case VideoView.PLAYER_NORMAL:
                setVisibility(GONE);
                break;

            case VideoView.PLAYER_FULL_SCREEN:
                setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }
}
