/*
 * Adds two UI helpers to the tab configuration. frameProcessor samples every tenth preview frame,
 * detects a document quadrilateral with SmartCropper, scales its corners from frame pixels to the
 * preview width and posts an outline Path. The selector methods keep the horizontal tab and
 * sub-tab lists centred: smoothScrollToCenter scrolls an item under centerX, snapToCenter picks
 * the item nearest centerX, and notifySelected marks it in the adapter and optionally calls
 * selectTab or selectSubTab. cameraWidth and centerX must be set by the view before these run.
 */
package com.gallanor.camera.scan.vm;

import android.graphics.Path;
import android.graphics.Point;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.camera.scan.adapter.FunSelectorAdapter;
import com.gallanor.camera.scan.adapter.SubFunSelectorAdapter;
import com.gallanor.log.LogUtils;
import com.gallanor.opencv.SmartCropper;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;

public class LayoutViewModel extends ConfigViewModel {

    private static final String TAG = "LayoutViewModel";
    /**
     * Receives an empty Path when no valid corners were found, which clears the outline.
     */
    public MutableLiveData<Path> contourLiveData = new MutableLiveData<>();
    /**
     * Preview width in view pixels; must be non-zero before the first sampled frame or process
     * throws.
     */
    public float cameraWidth;
    /**
     * X coordinate of the selector's centre line that items are aligned to.
     */
    public int centerX;
    /**
     * True while a programmatic scroll is under way, reset by delayed callbacks.
     */
    public boolean scrolling = false;
    private int frameCounter;
    private Point[] points;
    private double scale;
    private Path contourPath;

    /**
     * CameraView calls process on a background thread, hence postValue for the result.
     */
    public FrameProcessor frameProcessor = new FrameProcessor() {
        @Override
        public void process(@NonNull Frame frame) {
            frameCounter++;

            // 每10帧检测一次
            if (frameCounter >= 10) {
                frameCounter = 0;

                int width = frame.getSize().getWidth();
                int height = frame.getSize().getHeight();
                // Example: a 1920x1080 frame gives shortEdge 1080 and longEdge 1920, whatever the
                // sensor orientation.
                int shortEdge = Math.min(width, height);
                int longEdge = Math.max(width, height);

                // 注意：短边在前，长边在后
                points = SmartCropper.scanFrame(shortEdge, longEdge, (byte[]) frame.getData());
                if (cameraWidth == 0) {
                    throw new IllegalArgumentException("mCameraWidth not init");
                }
                // Maps frame pixels to preview pixels across the short edge. Example: cameraWidth
                // 720 over shortEdge 1080 gives about 0.667, so a corner at (540, 960) becomes
                // (360, 640), truncated because Point holds ints.
                scale = cameraWidth / shortEdge;

                if (scale != 1 && SmartCropper.checkPoints(points)) {
                    for (int i = 0; i < points.length; i++) {
                        points[i].x *= scale;
                        points[i].y *= scale;
                    }
                }else {
                    LogUtils.d(TAG, "mPoints -> null");
                }

                // A new Path is built each time so the one already posted is never mutated after
                // the observer receives it.
                contourPath = new Path();
                LogUtils.d(TAG, "mPoints -> {" + points[0] + " -- " + points[1] + " -- " + points[2] + " -- " + points[3] + "}");
                if (SmartCropper.checkPoints(points)) {
                    contourPath.moveTo(points[0].x, points[0].y);
                    contourPath.lineTo(points[1].x, points[1].y);
                    contourPath.lineTo(points[2].x, points[2].y);
                    contourPath.lineTo(points[3].x, points[3].y);
                    contourPath.lineTo(points[0].x, points[0].y);
                }
                contourLiveData.postValue(contourPath);
            }
        }
    };

    /**
     * With notify set, a tab pick passes the current selectedSubTab to selectTab, which still
     * resets it to 0 when the tab changes.
     */
    private void notifySelected(RecyclerView recyclerView, int position, boolean notify) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof FunSelectorAdapter) {
            ((FunSelectorAdapter) adapter).setSelectedPosition(position);

            if (notify) {
                selectTab(position, selectedSubTab);
            }
        }
        if (adapter instanceof SubFunSelectorAdapter) {
            ((SubFunSelectorAdapter) adapter).setSelectedPosition(position);

            if (notify) {
                selectSubTab(position);
            }
        }
    }

    /**
     * Off-screen targets are approached with smoothScrollToPosition and rechecked every 100 ms
     * until laid out. Visible targets scroll by the distance between their centre and centerX.
     * Example: x 400, width 100, centerX 360 gives offset 90; under 3 pixels nothing moves.
     */
    public void smoothScrollToCenter(RecyclerView recyclerView, LinearLayoutManager layoutManager, int position) {
        // 判断滚动的item是否可见，不可见，则直接滚动到该item
        View target = layoutManager.findViewByPosition(position);
        if (target == null) {
            // 不可见直接滚动
            scrolling = true;
            recyclerView.smoothScrollToPosition(position);
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrolling = false;
                    smoothScrollToCenter(recyclerView, layoutManager, position);
                }
            }, 100);
        } else {
            // 如果可见，需要计算目标和屏幕中心点的距离，如果距离太小就不需要滚动了
            int cx = target.getWidth() / 2;
            int offset = (int) (target.getX() + cx - centerX);

            if (Math.abs(offset) < 3) {
                return;
            }

            scrolling = true;
            recyclerView.smoothScrollBy(offset, 0);
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrolling = false;
                }
            }, 350);
        }
    }

    /**
     * 滚动停止后，找到最接近中间位置的那个item并选中
     */
    public void snapToCenter(RecyclerView recyclerView, LinearLayoutManager layoutManager, boolean notifyListener) {
        // 首先判断第一个item
        int firstIndex = layoutManager.findFirstVisibleItemPosition();
        // Tries the first and last visible items before scanning all children, choosing either
        // when centerX lies within half its width of its centre.
        View firstItem = layoutManager.findViewByPosition(firstIndex);
        if (firstItem == null) {
            return;
        }

        int firstCenter = firstItem.getLeft() + firstItem.getWidth() / 2;
        int diffX1 = Math.abs(firstCenter - centerX);
        // Example: a first item with left 0 and width 100 has centre 50; with centerX 360 the gap
        // 310 exceeds 50, so the last item is checked next.
        if (diffX1 <= firstItem.getWidth() / 2) {
            //如果centerX在第一个item的范围内就选择第一个item
            notifySelected(recyclerView, layoutManager.findFirstVisibleItemPosition(), notifyListener);
            return;
        }

        //再判断最后一个item
        int lastIndex = layoutManager.findLastVisibleItemPosition();
        View lastItem = layoutManager.findViewByPosition(lastIndex);
        if (lastItem == null) {
            return;
        }

        int lastCenter = lastItem.getLeft() + lastItem.getWidth() / 2;
        int diffX2 = Math.abs(lastCenter - centerX);
        if (diffX2 <= lastItem.getWidth() / 2) {
            //如果centerX在最后一个item的范围内就选择最后一个item
            notifySelected(recyclerView, layoutManager.findLastVisibleItemPosition(), notifyListener);
            return;
        }

        //遍历其他item，找距离中心最近的
        int count = recyclerView.getChildCount();
        int target = -1;
        int minDiff = Integer.MAX_VALUE;
        for (int i = 0; i < count; i++) {
            View view = recyclerView.getChildAt(i);
            int left = view.getLeft();
            int center = left + view.getWidth() / 2;
            int diff = Math.abs(center - centerX);
            if (diff < minDiff) {
                minDiff = diff;
                target = recyclerView.getChildAdapterPosition(view);
            }
        }

        if (target != -1) {
            notifySelected(recyclerView, target, notifyListener);
        }
    }
}
