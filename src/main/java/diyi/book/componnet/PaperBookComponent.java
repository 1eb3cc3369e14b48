/*
 * Shows a paper-book entry for the current book. initView binds the layout's views and turns on
 * the controller's eye-shield mode when the stored preference is set. onRequestBookMagicSuccess
 * keeps the returned info and asks the controller to show the paper book when it has a non-empty
 * name, or to hide it otherwise. Two nested listeners pass a switch toggle to the controller's
 * version setting and a buy click to the paper book's buy action; the buy click reads the info
 * kept by that callback.
 */
package diyi.book.componnet;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrorix.util.PreferenceUtil;

import diyi.book.R;
import diyi.book.bean.DyNewBook;
import diyi.book.helper.ComponentMoreHelper;

import jalrorix.booksdk.bean.BookMagicInfo;
import com.jalriro.widget.AspectRatioImageView;

/**
 * 纸质书
 */

public final class PaperBookComponent extends DyBaseComponent{
    public ConstraintLayout paperBookLayout;
    private ImageView bgImage;
    public AspectRatioImageView bookImage;
    public TextView bookName;
    public TextView priceView;
    public TextView oldPriceView;
    public View dividerLine;
    public View vipIcon;
    /**
     * Assigned only in onRequestBookMagicSuccess. BuyClickListener reads paperBook.buy_action from
     * it, so a buy click must come after that callback has run.
     */
    public BookMagicInfo bookMagicInfo;
    public ComponentMoreHelper buyHelper;

    public PaperBookComponent(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView(View view) {
        // The preference defaults to false, so a missing key leaves the mode unchanged. This
        // method can only switch the mode on, never off.
        if (PreferenceUtil.getBooleanPref(mContext, "EYE_SHIELD_MODE", false)) {
            mController.setEyeShieldMode(true);
        }
        bgImage = (ImageView) view.findViewById(R.id.bgiv);
        bookImage = (AspectRatioImageView) view.findViewById(R.id.book_iv);
        vipIcon = view.findViewById(R.id.vipIcon);
        bookName = (TextView) view.findViewById(R.id.bookname);
        priceView = (TextView) view.findViewById(R.id.pricetv);
        oldPriceView = (TextView) view.findViewById(R.id.priceold);
        paperBookLayout = (ConstraintLayout) view.findViewById(R.id.paper_book);
        dividerLine = view.findViewById(R.id.line6);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dy_click_new_component_more;
    }

    @Override
    public void onBookInitSuccess(DyNewBook dyNewBook) {
        super.onBookInitSuccess(dyNewBook);
    }

    @Override
    public void onRequestBookMagicSuccess(BookMagicInfo info) {
        super.onRequestBookMagicSuccess(info);
        bookMagicInfo = info;
        // TextUtils.isEmpty also treats a null name as empty. A null paperBook and a null or empty
        // name both lead to hidePaperBook.
        if(bookMagicInfo.paperBook != null && !TextUtils.isEmpty(bookMagicInfo.paperBook.name)){
            mController.showPaperBook(false, bookMagicInfo.paperBook);
        }else{
            mController.hidePaperBook();
        }
    }


    @Override
    public void release() {
    }



    @Override
    public void onBookStateChanged(int state) {

    }

    @Override
    public BaseGuideComponent createGuideComponent() {
        // The guide style depends only on the controller's isCubeMagicVersion flag at the moment
        // the guide is created.
        int style = mController.isCubeMagicVersion() ? 997 : 0;
        return new DyGuideLessionComponent(mContext, style);
    }

    @Override
    public void onVisibilityChanged(boolean visible, Animation animation) {
    }

    @Override
    public void onPageChanged(int pageNo, boolean forwarding) {

    }

    private static final class VersionSwitchListener implements CompoundButton.OnCheckedChangeListener{
        final PaperBookComponent component;

        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The checked state is passed straight to the controller. Unchecking therefore sets
            // the version to false.
            this.component.mController.setVersion(isChecked);
        }

        public VersionSwitchListener(PaperBookComponent component) {
            this.component = component;
        }
    }

    private static final class BuyClickListener implements View.OnClickListener {
        final PaperBookComponent component;

        @Override
        public final void onClick(View v) {
            // The more panel is closed first, and then the paper book's buy action is handed to
            // the controller.
            this.component.buyHelper.hideMorePanel();
            this.component.mController.handleAction(this.component.bookMagicInfo.paperBook
                    .buy_action);
        }

        public BuyClickListener(PaperBookComponent component) {
            this.component = component;
        }
    }
}
