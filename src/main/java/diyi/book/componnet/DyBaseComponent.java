/*
 * Base for page components of a click-read book screen. attach stores the controller and page
 * position, then inflateView builds the layout, binds the shared energy and check-in widgets and
 * hands the root to initView. The energy panel follows the controller's showEnergyBall flag at
 * inflation and again after the book loads, and its screen bounds are cached for getEnergyRect.
 * When the Bezier animation ends, energy is added through the controller's energy helper.
 */
package diyi.book.componnet;

import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrorix.commonlib.view.CheckInView;
import com.yy.mobile.rollingtextview.RollingTextView;

import diyi.book.EnergyRuleActivity;
import diyi.book.R;
import diyi.book.bean.DyNewBook;
import diyi.book.controller.PageComponent;
import diyi.book.controller.DyBaseClickReadController;

import java.util.Objects;

import jalrorix.booksdk.ClickSoundPlayer;
import jalrorix.booksdk.bean.BookMagicInfo;
import jalrorix.booksdk.view.BezierView;

public abstract class DyBaseComponent implements PageComponent {
    public Context mContext;
    public DyBaseClickReadController mController;
    private View rootView;
    public RollingTextView today_time, today_energy;
    public CheckInView mCheckInView;
    public ConstraintLayout checkrootview;

    /**
     * Taken from the controller on attach and updated on each onPageChanged.
     */
    protected int currentPosition;
    public BezierView bezierView;
    public boolean isNote, isMathBook;

    /**
     * Reuses the cached rect only when all four edges are nonzero, else measures again. For a
     * 50x40 view at screen point (100, 200) it yields (100, 200, 150, 240) and caches it; a view
     * at screen x or y 0 is measured on every call.
     */
    public RectF getEnergyRect() {
        if (mEnergyRect != null && mEnergyRect.left != 0 && mEnergyRect.top != 0
                && mEnergyRect.right != 0 && mEnergyRect.bottom != 0) {
            //当前坐标系统已缓存坐标
            return mEnergyRect;
        }
        // This empty rect is not cached, so a later call tries again.
        if (mCheckInView == null) {
            //原图未显示中止
            return new RectF();
        }
        //当前坐标系统未缓存坐标
        int w = mCheckInView.getMeasuredWidth();
        int h = mCheckInView.getMeasuredHeight();
        int[] location = new int[2];
        mCheckInView.getLocationOnScreen(location);
        mEnergyRect = new RectF(location[0], location[1], location[0] + w, location[1] + h);
        return mEnergyRect;
    }

    public DyBaseComponent(Context context) {
        mContext = context;
    }

    @Override
    public void attach(@NonNull DyBaseClickReadController controller) {
        mController = controller;
        currentPosition = mController.getCurrentPosition();
    }

    @Override
    public View inflateView() {
        // The controller's view only supplies layout params; attachToRoot false leaves adding
        // rootView to the caller.
        rootView = LayoutInflater.from(mContext).inflate(
                getLayoutId(), mController.getControlView(), false);
        bezierView = rootView.findViewById(R.id.bezier_view);
        today_time = rootView.findViewById(R.id.today_time);
        today_energy = rootView.findViewById(R.id.today_energy);
        mCheckInView = rootView.findViewById(R.id.dy_checkInView);
        checkrootview = rootView.findViewById(R.id.checkrootview);
        // checkrootview and bezierView may be absent from a layout, so both are null-checked
        // before use.
        if (checkrootview != null){
            checkrootview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mController != null) {
                        mController.dismissDialog();
                    }

                    // After dismissing the controller's dialog, opens the rule screen with the
                    // helper's energyInfo as the "data" extra.
                    Intent intent = new Intent(mContext, EnergyRuleActivity.class);
                    intent.putExtra("data", mController.getEnergyHelper().energyInfo);
                    mContext.startActivity(intent);
                }
            });
            if (mController.showEnergyBall){
                checkrootview.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE rather than GONE keeps the panel's space in the layout.
                checkrootview.setVisibility(View.INVISIBLE);
            }
        }

        if (bezierView != null) {
            bezierView.setCallback(new BezierView.Callback() {
                @Override
                public void onAnimStart() {

                }

                @Override
                public void onAnimEnd() {
                    // A note award needs isNote set and the current click control to have this
                    // control_type; resetting isNote makes later animation ends count as
                    // click_read until it is set again.
                    if (isNote && mController != null && mController.getBookTracker() != null && mController.getCurrentClickControlInfo() != null
                            && Objects.equals(mController.getCurrentClickControlInfo().control_type, "\u7825\u7ffc\u6ce8\u91ca\u70b9")) {
                        mController.getEnergyHelper().addEnergy("note");
                        isNote = false;
                    } else
                        mController.getEnergyHelper().addEnergy("click_read");
                }
            });
        }
        // Subclass setup runs last, after the shared views and listeners are bound.
        initView(rootView);
        return rootView;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public BaseGuideComponent createGuideComponent() {
        return null;
    }

    public void onVisibilityChanged(boolean visibility, Animation animation) {

    }

    /**
     * Both animation helpers ignore a null view, so absent widgets are harmless.
     */
    public void showComponentAnim(View view) {
        if (view == null) {
            return;
        }
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.menu_bottombar_in));
    }

    public void hideComponentAnim(View view) {
        if (view == null) {
            return;
        }
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.menu_bottombar_out));
    }

    @Override
    public void onPageChanged(int position, boolean fromUser) {
        currentPosition = position;
    }

    @Override
    public void onPageBeforeChanged(int position, boolean fromUser) {

    }

    @Override
    public void onBookInitSuccess(DyNewBook book) {
        if (checkrootview != null && mController != null){
            if (mController.showEnergyBall){
                checkrootview.setVisibility(View.VISIBLE);
                // Fills the rect cache as soon as the panel is made visible.
                mEnergyRect = getEnergyRect();
            }else{
                checkrootview.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onRequestBookMagicSuccess(BookMagicInfo bookMagicInfo) {

    }

    @Override
    public void onBookStateChanged(int state) {

    }


    /**
     * False before inflateView, and until the root has a parent.
     */
    public boolean isAdded() {
        return getView() != null && getView().getParent() != null;
    }

    public boolean isShowing() {
        // isShown also requires every ancestor to be visible.
        return isAdded() && getView().isShown();
    }

    public void onPagerLayoutParamsChanged() {

    }

    public void playClickSound() {
        ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3");
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public boolean refreshBookEngineData() {
        return true;
    }

    @Override
    public void release() {

    }

    /**
     * Cached screen bounds of the check-in view, filled by getEnergyRect and onBookInitSuccess.
     */
    private RectF mEnergyRect;
}
