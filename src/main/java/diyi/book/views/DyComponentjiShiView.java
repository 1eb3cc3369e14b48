/*
 * Shows a clock badge with an optional mm:ss label and a lock icon, inside a layout that is scaled
 * to the view's height. A tap is handled in one of three ways: it goes to the controller's book
 * tracker when the control is locked, it stops when the tracker reports a version limit, or it
 * posts an "open_timer_page" command on the EventBus. Only the ten-argument constructor inflates
 * the layout and runs initView. The two AttributeSet constructors only call the superclass.
 * setTime uses the views that initView finds, so it needs the full constructor to have run first.
 */
package diyi.book.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalrorix.commonlib.event.ActionEvent;
import com.jalrorix.tools.ThinkingAnalyticsHelper;

import diyi.book.R;
import diyi.book.bean.DYBookBuyType;
import diyi.book.bean.JishiReqBean;
import diyi.book.bean.PagesDTO;
import diyi.book.controller.DyMagicClickReadController;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class DyComponentjiShiView extends FrameLayout {
    private static final String TAG = "DyComponentScoreView";
    private ImageView img_base;
    private ImageView imgClock;
    private TextView timetv;
    private ConstraintLayout pview;
    /**
     * Last value passed to setTime, in seconds; it is sent as "time" in the open command.
     */
    int time;
    private DyMagicClickReadController mController;
    private ImageView locakIv;
    PagesDTO.ControlInfoBean controlInfoBean;
    private PagesDTO dto;
    private int controllId;
    private String bookid;
    private String canfree;
    private String controlType;
    private String lessonType;
    private String mStyle;

    /**
     * The fields are assigned before inflating because initView reads canfree, mController and
     * controlInfoBean while wiring the lock and the click handler.
     */
    public DyComponentjiShiView(Context context, int controllId, String bookid, PagesDTO dto, String controlType , String lessonType, DyMagicClickReadController mController, String mStyle,  String canfree, PagesDTO.ControlInfoBean iconBean) {
        this(context,null);
        this.controlInfoBean = iconBean;
        this.mController = mController;
        this.bookid = bookid;
        this.dto = dto;
        this.controllId = controllId;
        this.controlType = controlType;
        this.lessonType = lessonType;
        this.mStyle = mStyle;
        this.canfree = canfree;
        int layoutId = R.layout.dy_jishi_view;
        View view = LayoutInflater.from(context).inflate(layoutId, this, true);
        //设置背景透明
        view.setBackgroundColor(Color.TRANSPARENT);
        initView(view);
    }

    public DyComponentjiShiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DyComponentjiShiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView(final View rootView) {
        pview = rootView.findViewById(R.id.pview);
        // Scales pview by the ratio of the root's height to pview's height, so it grows or
        // shrinks to fit. For example, 300 and 150 give 2, and 150 and 300 give 0.5. The
        // listener stays attached until both heights are non-zero, so it can run for several
        // layout passes.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int rootHeight = rootView.getHeight();
                int viewHeight = pview.getHeight();
                if (rootHeight != 0 && viewHeight != 0) {
                    float scale = rootHeight*1.0f/viewHeight;
                    pview.setScaleX(scale);
                    pview.setScaleY(scale);
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        timetv = rootView.findViewById(R.id.timetv);
        imgClock = rootView.findViewById(R.id.img_clock);
        img_base = rootView.findViewById(R.id.img_tongji_icon);
        locakIv = rootView.findViewById(R.id.locakIv);
        // The lock shows when canfree is "会员付费" and the buy type is not TYPE_DY_PRO, or when
        // canfree is "跟随课本" and the buy type is TYPE_DY_EXP. In every other case it is hidden.
        // This is decided once, at construction, from the controller's buy type at that moment.
        if ((TextUtils.equals("会员付费", canfree) && !DYBookBuyType.TYPE_DY_PRO.getValue().equals(mController.getDyBuyEngieType()))
                || (TextUtils.equals("跟随课本", canfree) && DYBookBuyType.TYPE_DY_EXP.getValue().equals(mController.getDyBuyEngieType()))) {
            locakIv.setVisibility(VISIBLE);
        }else{
            locakIv.setVisibility(GONE);
        }
        setOnClickListener(v -> {
            // post defers the handling to a later pass of the UI message queue, after the current
            // click dispatch returns.
            post(() -> {
                // A visible lock with a control bean hands the tap to the book tracker and sends
                // no timer command. A visible lock without a bean falls through to the normal
                // path.
                if (locakIv.getVisibility() == VISIBLE && controlInfoBean != null) {
                    mController.getBookTracker().handleControlInfo(mController.getTitleProComponent(), this.controlInfoBean);
                    return;
                }

                if (mController.getBookTracker().checkVersionLimit(controlInfoBean)) {
                    return;
                }
                mController.hideActiveComponents();
                int[] xy = new int[2];
                // Screen coordinates of the view's top-left corner, sent with the width and height
                // so the receiver can place the timer page.
                getLocationOnScreen(xy);
                JishiReqBean jReq = new JishiReqBean();
                jReq.node_id = controllId;
                jReq.bookid = bookid;
                jReq.page_id = dto.id;
                // sectionId is held as a string; parseInt turns it into the int field, and a null
                // id leaves section_id unset.
                if (dto.sectionId != null) {
                    jReq.section_id = Integer.parseInt(dto.sectionId);
                }
                jReq.section_name = dto.unitSecond;
                JsonObject json = new JsonObject();
                json.addProperty("command", "open_timer_page");
                json.addProperty("time", time);
                json.addProperty("contro_id", controllId);
                json.addProperty("xposition", xy[0]);
                json.addProperty("yposition", xy[1]);
                json.addProperty("w_size", getWidth());
                json.addProperty("h_size", getHeight());
                // The request bean is serialized to a JSON string and nested as a string property,
                // so the receiver must parse it a second time.
                json.addProperty("default_gson", new Gson().toJson(jReq));
                json.addProperty("style", mStyle);
                EventBus.getDefault().post(new ActionEvent(json.toString()));
                if (mController != null) {
                    mController.hideMenu();
                }
                if (dto != null) {
                    HashMap<String, Object> maps = ThinkingAnalyticsHelper.createMap();
                    maps.put("button", "计时器");
                    maps.put("page", lessonType);
                    maps.put("control_type", controlType);
                    maps.put("chapter_name", dto.unitSecond);
                    maps.put("book_id", bookid);
                    ThinkingAnalyticsHelper.setup();
                }
            });
        });
    }

    /**
     * A time of 0 switches to the idle icons and hides the label. Any other value selects the
     * checked icons, with the base image chosen by mStyle "1" or not, and shows the label as
     * zero-padded minutes and seconds.
     */
    public void setTime(int time) {
        this.time = time;
        if (time == 0) {
            timetv.setVisibility(View.GONE);
            img_base.setImageResource(R.mipmap.img_clock_base);
            imgClock.setImageResource(R.mipmap.img_tongji_clock);
        } else {
            timetv.setVisibility(View.VISIBLE);
            if (TextUtils.equals(mStyle, "1")) {
                img_base.setImageResource(R.mipmap.img_clock_base_checcked);
            } else {
                img_base.setImageResource(R.mipmap.read_img_clock_base_checcked);
            }
            imgClock.setImageResource(R.mipmap.img_tongji_clock_check);
            TimeUnit mTimeunit = TimeUnit.SECONDS;
            long minute = mTimeunit.toMinutes(time); // 获取分钟值
            // Seconds left after removing whole minutes. For example, 125 gives minute 2 and s 5,
            // shown as "02:05". 6000 gives "100:00", because minutes are only padded below 10, not
            // capped.
            long s = mTimeunit.toSeconds(time) - TimeUnit.MINUTES.toSeconds(minute); // 获取秒钟值
            String mtext = minute < 10 ? "0" + minute : String.valueOf(minute);
            String stext = s < 10 ? "0" + s : String.valueOf(s);
            timetv.setText(mtext + ":" + stext);
        }
    }
}
