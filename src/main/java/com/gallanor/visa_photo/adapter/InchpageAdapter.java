/*
 * Feeds a ViewPager with image pages chosen by card type. The US, Japan and other visa types show
 * one fixed drawable, while the one-inch and two-inch types page through the supplied resource
 * ids. getCount and instantiateItem switch on the same cases, so a position is used as an index
 * into imageResIds only when the count came from that array's length.
 */
package com.gallanor.visa_photo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.gallanor.comres.entity.CardType;
import com.gallanor.visa_photo.R;

public class InchpageAdapter extends PagerAdapter {
    private final CardType cardType;
    private final int[] imageResIds;
    /**
     * Recomputed on every getCount call. A card type outside the switch leaves the last value in
     * place, and that value starts at 0.
     */
    private int pageCount = 0;
    private final Context context;


    public InchpageAdapter(Context context, CardType cardType, int[] imageResIds) {
        this.cardType = cardType;
        this.imageResIds = imageResIds;
        this.context = context;
    }

    @Override
    public int getCount() {
        switch (cardType) {
            case VISA_US:
            case VISA_JP:
            case VISA_OTHER:
                // 为1代表只显示一张图片
                pageCount = 1;
                break;
            case VISA_ONE_INCH:
            case VISA_TWO_INCH:
                // 1寸和2寸照有多页轮播图片
                pageCount = imageResIds.length;
                break;
        }
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The identity check works because instantiateItem returns the page's root view itself as
        // its key object.
        return view== object;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent and added to the container by hand below, so the returned view
        // is the page itself.
        View rootView = View.inflate(context, R.layout.item_inch,
                null);
        ImageView inchImage = rootView.findViewById(R.id.iv_inch);
        switch (cardType) {
            case VISA_US:
            case VISA_JP:
                // 美国和日本不用轮播，直接显示一张图片
                inchImage.setImageDrawable(context.getResources().getDrawable(R.drawable.usa_jp_visa));
                break;
            case VISA_OTHER:
                // 其它签证不用轮播，直接显示一张图片
                inchImage.setImageDrawable(context.getResources().getDrawable(R.drawable.other_visa));
                break;
            case VISA_ONE_INCH:
            case VISA_TWO_INCH:
                // 1寸和2寸轮播有多张图片
                inchImage.setImageDrawable(context.getResources().getDrawable(imageResIds[position]));
                break;
        }
        container.addView(rootView);
        return rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        // Undoes the addView in instantiateItem, using the view returned there as the key.
        container.removeView((View) object);
    }
}
