/*
 * A counting input field in a book page: the user enters a number (answers for "统计正确率", energy for
 * "统计能量") with the controller's on-screen keyboard, and the value is sent to the server. The
 * constructor picks the layout, then builds a TongjiEditTagBean from the control details in
 * setBookPageInfo. A tap passes the lock and version checks and then opens the keyboard with this
 * view as its InputListener. The keyboard calls onItemClick and delect while digits collect in
 * stringBuffer, whose text mirrors inputEdt. It calls inputComplete at the end, which either
 * restores the last sent value or sends the new one through netWork. setEditText seeds the value
 * from outside.
 */
package diyi.book.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.brirafen.lib_net.model.BookApiBaseModel;
import com.jalrorix.tools.ThinkingAnalyticsHelper;
import com.jalrorix.util.Utils;

import diyi.book.R;
import diyi.book.bean.DYBookBuyType;
import diyi.book.bean.PagesDTO;
import diyi.book.bean.TongjiEditTagBean;
import diyi.book.controller.DyMagicClickReadController;
import diyi.book.listener.InputListener;

import java.util.HashMap;
import java.util.Map;

public class DyComponentTongJiView extends FrameLayout implements InputListener {

    private static final String TAG = "DyComponentScoreView";
    private TextView inputEdt;
    /**
     * This holds the digits typed so far, and inputEdt shows the same text. It is not cleared on
     * completion, so a later keyboard session appends to it.
     */
    private StringBuffer stringBuffer = new StringBuffer();
    /**
     * This is the upper limit read from "总题数" or "总能量". It stays 0 when neither is found.
     */
    private int maxcount;
    /**
     * This stays null until a known content type with a total is recognised. setBookPageInfo uses
     * it as its run-once guard.
     */
    private String typeString;
    private String bookid;
    private String lessonType = "";
    private TongjiEditTagBean tongjiEditTagBean;
    PagesDTO.ControlInfoBean controlInfoBean;
    private ImageView locakIv;
    private DyMagicClickReadController mController;
    private PagesDTO pageDto;
    private String controlType;
    private LottieAnimationView lottieAnimationView;

    /**
     * bookid, pageDto, lessonType and controlType are kept per instance, so every instance reports
     * its own values.
     */
    public DyComponentTongJiView(Context context, PagesDTO.ControlInfoBean controlInfoBean,
                                 PagesDTO pageDto, String bookid, String lessonType, DyMagicClickReadController controller) {
        // this(context, null) only runs the FrameLayout constructor. Everything below depends on
        // the order shown: initView reads mController and canfree, and setBookPageInfo writes a
        // tag onto inputEdt, which initView binds.
        this(context, null);
        mController = controller;
        this.controlInfoBean = controlInfoBean;
        this.bookid = bookid;
        this.pageDto = pageDto;
        this.lessonType = lessonType;
        controlType = controlInfoBean.getDetail("控制类型");
        // "统计正确率" uses dy_tongji_view. Every other content type uses dy_tongji_pad.
        int inputViewId = controlInfoBean.getDetail("内容类型").equals("统计正确率") ? R.layout.dy_tongji_view : R.layout.dy_tongji_pad;
        View view = LayoutInflater.from(context).inflate(inputViewId, this, true);
        canfree = controlInfoBean.getDetail("付费");
        view.setBackgroundColor(Color.TRANSPARENT);
        initView(view);
        setBookPageInfo(controlInfoBean, pageDto);
    }

    View clickView;
    ConstraintLayout outView;
    private String canfree;
    ConstraintLayout rootView;
    ImageView bgview;

    private void initView(View baseView) {
        inputEdt = baseView.findViewById(R.id.inputedt);
        clickView = baseView.findViewById(R.id.clickView);
        outView = baseView.findViewById(R.id.outView);
        bgview = baseView.findViewById(R.id.bgview);
        rootView = baseView.findViewById(R.id.rootView);
        locakIv = baseView.findViewById(R.id.locakIv);
        lottieAnimationView = baseView.findViewById(R.id.lottie);
        // The hint "点击输入" is drawn at 7 dip, because AbsoluteSizeSpan's second argument makes the
        // size dip.
        setEditTextHintSize(7);
        lottieAnimationView.setVisibility(GONE);
        // && binds tighter than ||. The lock shows for "会员付费" without TYPE_DY_PRO, or for "跟随课本"
        // with TYPE_DY_EXP.
        if (TextUtils.equals("会员付费", canfree) && !DYBookBuyType.TYPE_DY_PRO.getValue().equals(mController.getDyBuyEngieType())
                || TextUtils.equals("跟随课本", canfree) && DYBookBuyType.TYPE_DY_EXP.getValue().equals(mController.getDyBuyEngieType())) {
            locakIv.setVisibility(VISIBLE);
        } else {
            locakIv.setVisibility(GONE);
        }
        clickView.setOnClickListener(view -> {
            if (locakIv.getVisibility() == VISIBLE && controlInfoBean != null) {
                mController.getBookTracker().handleControlInfo(mController.getTitleProComponent(), controlInfoBean);
                return;
            }
            if (mController.getBookTracker().checkVersionLimit(controlInfoBean))
                return;
            // Without a bean (parse failure in setBookPageInfo) the tap does nothing, so the
            // keyboard never opens.
            if (tongjiEditTagBean == null)
                return;
            mController.hideActiveComponents();
            if (mController != null) {
                // The hint is cleared and the animation shown while the keyboard is open.
                // inputComplete restores both.
                inputEdt.setHint(null);
                lottieAnimationView.setVisibility(VISIBLE);
                mController.showKeyBoardComponent(this);
            }
        });
    }

    private void setEditTextHintSize(int size) {
        SpannableString ss = new SpannableString("点击输入");// 定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(size, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        inputEdt.setHint(new SpannedString(ss));

    }

    @Override
    public void delect() {
        // On an empty buffer only the text is cleared. Otherwise the last digit goes: "12" becomes
        // "1", and "1" leaves an empty field.
        if (TextUtils.isEmpty(stringBuffer.toString())) {
            inputEdt.setText("");
        } else {
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            if (!TextUtils.isEmpty(stringBuffer.toString())) {
                String str = stringBuffer.toString();
                stringBuffer.setLength(0);
                stringBuffer.append(str);
                inputEdt.setText(stringBuffer.toString());
            } else
                inputEdt.setText("");
        }
    }

    @Override
    public void inputComplete() {
        if (bookid != null && pageDto != null) {
            HashMap<String, Object> map = ThinkingAnalyticsHelper.createMap();
            map.put("button", "统计");
            map.put("page", lessonType);
            map.put("control_type", controlType);
            map.put("chapter_name", pageDto.unitSecond);
            map.put("book_id", bookid);
            ThinkingAnalyticsHelper.setup();
        }
        lottieAnimationView.setVisibility(GONE);
        setEditTextHintSize(7);

        // An empty entry puts back laseNum, the last value that was sent successfully or seeded.
        // Otherwise the typed number is parsed from the field and sent.
        if (TextUtils.isEmpty(stringBuffer.toString())){
            inputEdt.setText(tongjiEditTagBean.laseNum);
        }else {
            int num = Integer.parseInt(inputEdt.getText().toString());
            netWork(num, tongjiEditTagBean);
        }
    }

    @Override
    public ConstraintLayout getRootView() {
        return rootView;
    }

    public void netWork(int num, TongjiEditTagBean tag) {
        // The number is stored on the bean before sending, so the request carries it.
        tag.num = num;

        Map<String, Object> map = new HashMap<>();
        map.put("page", "智能练习-统计");
        // The analytics type is "能量统计" for "统计能量" content and "错题统计" for anything else, including
        // null.
        map.put("type", TextUtils.equals("统计能量",tag.content_kind)?"能量统计":"错题统计");
        map.put("button","完成");
        map.put("data",num);
        ThinkingAnalyticsHelper.setup();


        mController.getWisdomComponentVm().sendTongjiDataVm(tag, new com.brirafen.common.nonView.AbstractNetListener<BookApiBaseModel<Object>>() {
            @Override
            public void onSuccess(BookApiBaseModel<Object> dataBookApiBaseModel) {
                if (dataBookApiBaseModel.isSuccess()) {
                    // laseNum changes only after the server reports success. After a failed send,
                    // an empty entry restores the previous value.
                    tongjiEditTagBean.laseNum = num + "";

                }
            }
        });
    }


    @Override
    public void onItemClick(int num) {
        // The digit is tried on the end of the current text. For example, with total_num 30 and
        // buffer "2", pressing 5 gives 25 and is accepted, while pressing 8 gives 28 and is also
        // accepted. With buffer "25", pressing 0 gives 250 and is refused with a toast. The limit
        // is checked only when a digit is already present, so the first digit is always taken.
        int number = Integer.parseInt(stringBuffer.toString() + num);

        if (!TextUtils.isEmpty(stringBuffer.toString()) && number > tongjiEditTagBean.total_num) {
            Utils.showToast(getContext(), "输入数值过大");
        } else {
            stringBuffer.append(num);
            inputEdt.setText(stringBuffer.toString());
        }
    }

    public void setBookPageInfo(PagesDTO.ControlInfoBean controlInfoBean, PagesDTO pagesDTO) {
        // This makes the method one-shot once a type is recognised. An unrecognised type leaves
        // typeString null, so a later call builds the bean again.
        if (typeString != null)
            return;
        try {
            if (controlInfoBean.getDetail("内容类型").equals("统计正确率")) {
                if (controlInfoBean.getDetail("总题数") != null) {
                    maxcount = Integer.parseInt(controlInfoBean.getDetail("总题数"));
                    typeString = "统计正确率";
                }
            } else if (controlInfoBean.getDetail("内容类型").equals("统计能量")) {
                if (controlInfoBean.getDetail("总能量") != null) {
                    maxcount = Integer.parseInt(controlInfoBean.getDetail("总能量"));
                    typeString = "统计能量";
                }
            }
            // The bean is assigned before "交互点id" is parsed; a parse failure clears it again so no
            // partially filled bean is kept.
            tongjiEditTagBean = new TongjiEditTagBean();
            tongjiEditTagBean.node_id = Integer.parseInt(controlInfoBean.getDetail("交互点id"));
            tongjiEditTagBean.bookid = bookid;
            tongjiEditTagBean.page_id = pagesDTO.id;
            // section_id is parsed only when sectionId is present, and otherwise keeps the bean's
            // default.
            if (pagesDTO.sectionId != null)
                tongjiEditTagBean.section_id = Integer.parseInt(pagesDTO.sectionId);
            tongjiEditTagBean.section_name = pagesDTO.unitSecond;
            tongjiEditTagBean.content_kind = this.typeString;
            // With no total found, total_num is 0, so any second digit that makes the number above
            // 0 is refused.
            tongjiEditTagBean.total_num = maxcount;
            inputEdt.setTag(tongjiEditTagBean);

        } catch (Exception e) {
            e.printStackTrace();
            tongjiEditTagBean = null;
        }

    }

    public void setEditText(int num) {
        // laseNum is recorded for any num, but only a value of 0 or more is shown and loaded into
        // the buffer. For example, -1 updates laseNum and leaves the field as it was.
        if (tongjiEditTagBean != null)
            tongjiEditTagBean.laseNum = num + "";
        if (num >= 0) {
            inputEdt.setText(num + "");
            stringBuffer.setLength(0);
            stringBuffer.append(num);

        }
    }

    public void updateLayout(PagesDTO.ControlInfoBean controlInfoBean, ViewGroup.MarginLayoutParams layoutParams) {
        RectF rectF = controlInfoBean.trackRect;
        float trackWidth = rectF.width();
        float trackHeight = rectF.height();

        // The content is designed at 74×25 dp for "统计正确率" and 92×25 dp otherwise. The smaller of
        // the two ratios scales it uniformly to fit the track rectangle. For example, a 148×40 px
        // track at density 1 for "统计正确率" gives scaleX 2 and scaleY 1.6, so the scale is 1.6.
        float scaleX = trackWidth / (controlInfoBean.getDetail("内容类型").equals("统计正确率") ? Utils.dp2px(getContext(), 74F) : Utils.dp2px(getContext(), 92F));
        float scaleY = trackHeight / Utils.dp2px(getContext(), 25F);

        float scale = Math.min(scaleX, scaleY);
        rootView.setScaleX(scale);
        rootView.setScaleY(scale);
        // The outer size becomes the track size in whole pixels, with the fraction cut off.
        layoutParams.width = (int) trackWidth;
        layoutParams.height = (int) trackHeight;
    }


    /**
     * The XML constructors do not inflate or bind any child view.
     */
    public DyComponentTongJiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DyComponentTongJiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
