/*
 * Shows timed nodes (a time in seconds plus text) over the seek bar, but only while the player is
 * full screen. During normal playback a bubble marks the next node's position on the track. While
 * dragging, a pop-up shows the current node's text with the current and total time. The caller
 * supplies the list through setData and then calls updateNodeInfo with the position and its
 * PlayerControlView, whose seek bar geometry and bottom bar visibility drive the layout.
 * onPlayerStateChanged records the mode that updateNodeInfo checks first, and attach resolves the
 * child views it uses.
 */
package com.example.exoaudioplayer.video.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import com.example.exoaudioplayer.video.model.NodeInfo;
import xyz.doikki.videoplayer.util.PlayerUtils;
import com.jalrorix.util.Utils;

import diyi.book.R;

import java.util.List;

public class PlayerNodeInfoView extends FrameLayout implements IControlComponent {


    /**
     * node_time is compared in seconds against positions given in milliseconds; a null or empty
     * list keeps the view hidden.
     */
    public List<NodeInfo> nodes;

    /**
     * Set in attach; gives the total duration in milliseconds for the time label and for bubble
     * placement.
     */
    private ControlWrapper controlWrapper;

    private TextView currentTimeView;
    private TextView totalTimeView;
    private View timeView;
    private TextView contentView;

    /**
     * The bubble and its arrow mark the next node during playback, and popView holds text and time
     * while dragging; each updateNodeInfo that gets past its visibility checks shows one group and
     * hides the other.
     */
    private TextView bubbleView;
    public View popView;
    private View bubbleArrowView;

    // 10: normal player, 11: full screen player
    private int playerState = 10;


    public PlayerNodeInfoView(@NonNull Context context) {
        super(context);
        // Starts hidden; only updateNodeInfo makes it visible again.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.player_layout_node_info_view, this, true);
    }

    public PlayerNodeInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.player_layout_node_info_view, this, true);
    }

    public PlayerNodeInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.player_layout_node_info_view, this, true);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        // Child views are looked up here rather than in the constructors, so updateNodeInfo must
        // not run before attach or these fields are still null.
        this.controlWrapper = controlWrapper;
        popView = findViewById(R.id.pop);
        contentView = findViewById(R.id.content);
        timeView = findViewById(R.id.timeView);
        currentTimeView = findViewById(R.id.currentTime);
        totalTimeView = findViewById(R.id.totalTime);

        bubbleView = findViewById(R.id.bubble);
        bubbleArrowView = findViewById(R.id.bubbleArrow);
    }


    @Override
    public View getView() {
        return this;
    }


    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {}

    @Override
    public void onPlayStateChanged(int playState) {}

    @Override
    public void onPlayerStateChanged(int playerState) {
        // Stored for updateNodeInfo. Leaving full screen hides the view at once, but entering it
        // shows nothing until the next updateNodeInfo call.
        this.playerState = playerState;
        if (this.playerState != VideoView.PLAYER_FULL_SCREEN) {
            setVisibility(GONE);
        }
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {}

    public void setData(List<NodeInfo> list) {
        this.nodes = list;
        this.nodes.size();
    }
    /**
     * position is in milliseconds. When isShowing is false, the view stays only if controlView's
     * bottomContainer is visible.
     */
    public final void updateNodeInfo(long position, boolean isDragging, boolean isShowing, PlayerControlView controlView) {

        if (playerState != VideoView.PLAYER_FULL_SCREEN) {
            setVisibility(GONE);
            return;
        }
        if (nodes == null || nodes.isEmpty()) {
            setVisibility(GONE);
            return;
        }

        if (isShowing) {
            setVisibility(VISIBLE);
        } else {
            if (controlView.bottomContainer.getVisibility() == VISIBLE) {
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
                return;
            }
        }
        // Dragging path: picks the last node, in list order, whose time is at or before the
        // position. For example, 65000 ms is 65 s, so with nodes at 10, 60 and 90 s the text of
        // the 60 s node is shown.
        if (isDragging) {
            bubbleView.setVisibility(GONE);
            bubbleArrowView.setVisibility(GONE);
            popView.setVisibility(VISIBLE);
            String content = "";
            for (NodeInfo node : nodes) {
                if (node.node_time <= position / 1000f) {
                    content = node.node_content;
                }
            }
            // Text over 30 characters is cut to 30 plus an ellipsis.
            if (content.length() > 30) {
                content = content.substring(0, 30) + "...";
            }
            // The cast requires the time row's parent to be a ConstraintLayout.
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) timeView.getLayoutParams();
            // Without text the time row moves to the top; with text it sits 8 dp lower.
            if (TextUtils.isEmpty(content)) {
                contentView.setVisibility(GONE);
                layoutParams.topMargin = 0;
            } else {
                contentView.setVisibility(VISIBLE);
                contentView.setText(content);
                layoutParams.topMargin = Utils.dp2px(getContext(),8);
            }
            timeView.setLayoutParams(layoutParams);
            // Both labels are formatted from milliseconds narrowed to int.
            currentTimeView.setText(PlayerUtils.stringForTime((int) position));
            totalTimeView.setText(" / " + PlayerUtils.stringForTime((int) controlWrapper.getDuration()));
        } else {
            // Playback path: takes the first node, in list order, whose time is at or after the
            // position, and keeps its time for placing the bubble.
            popView.setVisibility(GONE);
            float time = 0f;
            String content = "";
            for (NodeInfo node : nodes) {
                if (node.node_time >= position / 1000f) {
                    content = node.node_content;
                    time = node.node_time;
                    break;
                }
            }
            if (TextUtils.isEmpty(content)) {
                bubbleView.setVisibility(GONE);
                bubbleArrowView.setVisibility(GONE);
            } else {
                bubbleView.setVisibility(VISIBLE);
                bubbleArrowView.setVisibility(VISIBLE);
                // Long text becomes two lines with the two-line background. For example, 35
                // characters are cut to 30 plus "..." (33 characters), then split into 20, a
                // newline and 13; text of 20 characters or fewer stays on one line.
                if (content.length() > 20) {
                    if (content.length() > 30) {
                        content = content.substring(0, 30) + "...";
                    }
                    content = content.substring(0, 20) + "\n" + content.substring(20);
                    bubbleView.setText(content);
                    bubbleView.setBackground(getContext().getResources().getDrawable(R.drawable.bg_node_info_3));
                } else {
                    bubbleView.setText(content);
                    bubbleView.setBackground(getContext().getResources().getDrawable(R.drawable.bg_node_info_2));
                }
                // The usable track width excludes the seek bar's horizontal padding.
                int seekBarWidth = controlView.seekBar.getWidth() - controlView.seekBar.getPaddingLeft() - controlView.seekBar.getPaddingRight();
                // Maps the node time onto the track. For example, 30 s on a 600 px track of a
                // 120000 ms (120 s) video gives x = 150; the result is capped at the track width.
                float x = (time * seekBarWidth) / (controlWrapper.getDuration() / 1000f);
                if (x > seekBarWidth) {
                    x = seekBarWidth;
                }
                float finalX = x;
                // Placement is posted so it runs later on the UI thread, when bubbleView's width
                // can reflect the new text and background.
                bubbleView.post(() -> updateBubblePosition(finalX, seekBarWidth, controlView));
            }
        }
    }

    /**
     * x is measured from the start of the seek bar's track, and width is the track width.
     */
    private void updateBubblePosition(float x, int width, PlayerControlView controlView) {
        int padding = Utils.dp2px(getContext(),4);
        // Keeps the anchor at least 4 dp inside both ends of the track.
        if (x < padding) {
            x = padding;
        } else if (x > width - padding) {
            x = width - padding;
        }
        // Centres the bubble over the anchor in parent coordinates by adding the seek bar's left
        // edge and its left padding.
        int bubbleX = (int) (controlView.seekBar.getLeft() + controlView.seekBar.getPaddingLeft() + x - bubbleView.getWidth() / 2);
        // Keeps the bubble 43 dp from either screen edge. The longer screen side is taken as the
        // width, since the view only shows in full screen.
        int screen = Utils.dp2px(getContext(),43);
        int[] sizeArray =  Utils.getScreenSize(getContext());
        int screenWidth = Math.max(sizeArray[0], sizeArray[1]);
        if (bubbleX < screen) {
            bubbleX = screen;
        } else if ((bubbleX + bubbleView.getWidth()) > (screenWidth - screen)) {
            bubbleX = screenWidth - screen - bubbleView.getWidth();
        }
        ConstraintLayout.LayoutParams bubbleParams = (ConstraintLayout.LayoutParams) bubbleView.getLayoutParams();
        bubbleParams.leftMargin = bubbleX;
        // Lifts the bubble above the control view's bottom bar.
        bubbleParams.bottomMargin = controlView.bottomContainer.getHeight();
        bubbleView.setLayoutParams(bubbleParams);

        // The arrow is offset 6 dp left of the anchor and is not clamped to the screen margins, so
        // it stays at the node's point even when the bubble is pushed inward.
        int arrowX = (int) (controlView.seekBar.getLeft() + controlView.seekBar.getPaddingLeft() + x - Utils.dp2px(getContext(),6));
        ConstraintLayout.LayoutParams arrowParams = (ConstraintLayout.LayoutParams) bubbleArrowView.getLayoutParams();
        arrowParams.leftMargin = arrowX;
        bubbleArrowView.setLayoutParams(arrowParams);
    }
}
