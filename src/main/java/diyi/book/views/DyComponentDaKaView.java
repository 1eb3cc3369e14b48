/*
 * A card view that shows a check-in ("打卡") status and turns a tap on it into an ActionEvent posted
 * on EventBus. The controller constructor reads the "付费" detail, inflates the layout and calls
 * initView, which sets the lock icon and installs the tap handler. showDakaStatus supplies the
 * model, page and book id that the handler later reads. A tap goes one of three ways: the tracker
 * takes it if the card is locked, it stops if the version check refuses it, or otherwise the
 * model's action is filled with book and page fields, the controller is told, and the action is
 * posted.
 */
package diyi.book.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brirafen.tools.extension.DensityUtils;
import com.google.gson.JsonObject;
import com.jalrorix.commonlib.event.ActionEvent;
import com.jalrorix.commonlib.model.BookgetDakaResponeDataModel;

import diyi.book.R;
import diyi.book.bean.DYBookBuyType;
import diyi.book.bean.PagesDTO;
import diyi.book.controller.DyMagicClickReadController;

import org.greenrobot.eventbus.EventBus;

public class DyComponentDaKaView extends FrameLayout {

    private static final String TAG = "DyComponentScoreView";
    
    private TextView titletv;
    private ImageView bg_view;
    private ImageView icon_view;
    private TextView titleTvchecked;
    private TextView contentTvchecked;
    private ConstraintLayout rootView;
    private ImageView locakIv;
    /**
     * These are compared with the model's style. 0 is the only style for which showDakaStatus
     * shows the card. 1 additionally allows the action to be filled with book fields on a tap.
     */
    int SYSTEM_STYLE = 0;
    int CUSTOM_STYLE = 1;
    DyMagicClickReadController mController;
    private String canfree;
    /**
     * This stays null until showDakaStatus runs. Until then a tap that passes the checks only
     * hides the active components.
     */
    private BookgetDakaResponeDataModel status;
    private String bookid;
    private PagesDTO pagesDTO;
    PagesDTO.ControlInfoBean controlInfoBean;

    public DyComponentDaKaView(Context context, DyMagicClickReadController controller, PagesDTO.ControlInfoBean controlInfoBean) {
        this(context, null);
        mController = controller;
        // canfree and mController must be set before initView, because initView uses both to
        // decide whether the lock icon shows.
        canfree = controlInfoBean.getDetail("付费");
        this.controlInfoBean = controlInfoBean;
        // With attachToRoot true, inflate returns this FrameLayout itself. So baseView in initView
        // is the whole component, and its click listener covers all of it.
        View view = LayoutInflater.from(context).inflate(R.layout.dy_daka_view, this, true);
        view.setBackgroundColor(Color.TRANSPARENT);
        initView(view);
    }


    private void initView(final View baseView) {
        rootView = baseView.findViewById(R.id.rootView);
        titletv = baseView.findViewById(R.id.titleTv);
        bg_view = baseView.findViewById(R.id.bg_view);
        icon_view = baseView.findViewById(R.id.icon_view);
        titleTvchecked = baseView.findViewById(R.id.titleTvchecked);
        contentTvchecked = baseView.findViewById(R.id.contentTvchecked);
        locakIv = baseView.findViewById(R.id.locakIv);
        // && binds tighter than ||. The lock shows for "会员付费" when the buy type is not
        // TYPE_DY_PRO, or for "跟随课本" when the buy type is TYPE_DY_EXP. Any other canfree,
        // including null, leaves it hidden.
        if (TextUtils.equals("会员付费", canfree) && !DYBookBuyType.TYPE_DY_PRO.getValue().equals(mController.getDyBuyEngieType())
                || TextUtils.equals("跟随课本", canfree) && DYBookBuyType.TYPE_DY_EXP.getValue().equals(mController.getDyBuyEngieType())) {
            locakIv.setVisibility(VISIBLE);
        } else {
            locakIv.setVisibility(GONE);
        }
        baseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A locked card hands the tap to the tracker and does nothing else.
                if (locakIv.getVisibility() == VISIBLE && controlInfoBean != null) {
                    mController.getBookTracker().handleControlInfo(mController.getTitleProComponent(), controlInfoBean);
                    return;
                }
                if (mController.getBookTracker().checkVersionLimit(controlInfoBean))
                    return;
                mController.hideActiveComponents();
                // Only styles 0 and 1 (or below) post an action. Other styles ignore taps.
                if (status != null && status.style <= 1) {
                    if (status.action != null) {
                        // Gson's getAsJsonObject returns the same object, so the added properties
                        // are written into status.action itself. Because of that, the bookid check
                        // keeps them from being added again on later taps.
                        JsonObject eventObject = status.action.getAsJsonObject();
                        //初始化bookId
                        if ((status.type == 0 || status.style == CUSTOM_STYLE) && eventObject.get("bookid") == null) {
                            eventObject.addProperty("bookid", bookid);
                            eventObject.addProperty("kind", status.kind);
                            eventObject.addProperty("interaction_node_id", status.interaction_node_id);
                            eventObject.addProperty("page_id", pagesDTO.id);
                            eventObject.addProperty("section_id", pagesDTO.chaperId);
                            eventObject.addProperty("section_name", pagesDTO.unit);
                            eventObject.addProperty("section_sub_name", pagesDTO.unitSecond);
                        }
                        if (mController != null) {
                            mController.onActionClick();
                        }
                        // The posted string is the serialized action, including any fields added
                        // above.
                        EventBus.getDefault().post(new ActionEvent(status.action.toString()));
                    }
                }
            }
        });
    }

    public void showDakaStatus(BookgetDakaResponeDataModel dakaModel, PagesDTO pagesDTO, String bookid) {
        try {
            // The fields are stored first, so the click handler has them even if the view updates
            // below throw.
            this.status = dakaModel;
            this.pagesDTO = pagesDTO;
            this.bookid = bookid;
            if (dakaModel.style == SYSTEM_STYLE) {
                rootView.setVisibility(VISIBLE);
                if (dakaModel.type == 0) {
                    // Type 0 uses the unchecked artwork and the single title. Any other type uses
                    // the checked artwork with a title and a content line.
                    bg_view.setImageResource(DensityUtils.isPad(getContext()) ? R.mipmap.study_book_daka_bg_pad : R.mipmap.study_book_daka_bg);
                    icon_view.setImageResource(R.mipmap.study_book_daka_icom);
                    titletv.setText(dakaModel.title);
                    titletv.setVisibility(VISIBLE);
                    titleTvchecked.setVisibility(GONE);
                    contentTvchecked.setVisibility(GONE);
                } else {
                    bg_view.setImageResource(DensityUtils.isPad(getContext()) ? R.mipmap.study_book_bg_checked_pad : R.mipmap.study_book_bg_checked);
                    icon_view.setImageResource(R.mipmap.study_book_icon_checked);
                    titletv.setVisibility(GONE);
                    titleTvchecked.setVisibility(VISIBLE);
                    contentTvchecked.setVisibility(VISIBLE);
                    titleTvchecked.setText(dakaModel.title + "");
                    contentTvchecked.setText(dakaModel.content);

                }
            } else {
                // Any non-system style hides the inner layout.
                rootView.setVisibility(GONE);
            }

        } catch (Exception e) {
            // Failures are only printed, so a bad model leaves the card as it was.
            e.printStackTrace();
        }
    }


    /**
     * The XML constructors do not inflate the layout, so all child views stay null.
     */
    public DyComponentDaKaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DyComponentDaKaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This needs the controller constructor, since only that one binds titletv.
     */
    public void setTitle(String title) {
        titletv.setText(title);
    }

}
