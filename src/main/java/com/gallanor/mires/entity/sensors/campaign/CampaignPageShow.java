/*
 * Describes the showing of a marketing slot: refer page fields for the page the slot sits on or
 * that opened its popup, campaign details, slot rank and type, and an optional product name, plus
 * the inherited page fields. The parcel holds the three inherited page fields, then these ten
 * fields, then the page fields once more. The Parcel constructor, readFromParcel and writeToParcel
 * all use that order. Unlike CampaignPageClick, there is no product flag, product code or click
 * rank.
 */
package com.gallanor.mires.entity.sensors.campaign;

import android.os.Parcel;

import com.gallanor.mires.entity.sensors.BelongBean;

/**
 * 营销位展示
 */
class CampaignPageShow extends BelongBean {
    //refer_page 营销位页面URI ,营销位所在页面，如果是 营销位页面URI 就是本身，如果是弹窗页面，则是触发弹窗
    //的页面 URL
    private String refer_page;

    //refer_page_url  营销位页面URI，营销位所在页面，如果是 营销位页面URI 就是本身，如果是弹窗页面，则是触发弹窗
    //的页面 URL
    private String refer_page_url;
    //refer_page_type  营销位页面的类型，如果是普通页面，就为 page;floating浮层；popup弹窗；fullscreen沉浸式
    private String refer_page_type;
    // 营销活动 id
    private String campaign_id;
    // 营销活动名称
    private String campaign_name;
    //营销活动开始时间
    private String campaign_begin_time;
    //营销活动结束时间
    private String campaign_end_time;
    // 营销位所在页面位次。 全部是商品列表时，第 N 个商品列表 ， 全部运营图片时，第 N 张运营图片，其他时，为 1
    private int module_rank;
    //营销位类型
    private String module_name;
    // 营销是推荐商品的话，商品名称,如果不是商品循环列表就为空
    private String commodity_name;

    public CampaignPageShow() {
    }

    /**
     * Calling super first consumes the leading page fields, so refer_page is read from the fourth
     * slot.
     */
    protected CampaignPageShow(Parcel in) {
        super(in);
        refer_page = in.readString();
        refer_page_url = in.readString();
        refer_page_type = in.readString();
        campaign_id = in.readString();
        campaign_name = in.readString();
        campaign_begin_time = in.readString();
        campaign_end_time = in.readString();
        // Here module_rank comes before module_name, the reverse of CampaignPageClick, so steps
        // copied between the two classes must keep each class's own order.
        module_rank = in.readInt();
        module_name = in.readString();
        commodity_name = in.readString();
        // The trailing page fields overwrite what super read at the start.
        belong_page_url = in.readString();
        belong_page = in.readString();
        belong_page_type = in.readString();
    }

    @Override
    public void readFromParcel(Parcel in) {
        // readFromParcel mirrors the constructor step for step, so both must change together.
        super.readFromParcel(in);
        refer_page = in.readString();
        refer_page_url = in.readString();
        refer_page_type = in.readString();
        campaign_id = in.readString();
        campaign_name = in.readString();
        campaign_begin_time = in.readString();
        campaign_end_time = in.readString();
        module_rank = in.readInt();
        module_name = in.readString();
        commodity_name = in.readString();
        belong_page_url = in.readString();
        belong_page = in.readString();
        belong_page_type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing through super first puts the page fields at the head, where both readers expect
        // them.
        super.writeToParcel(dest, flags);
        dest.writeString(refer_page);
        dest.writeString(refer_page_url);
        dest.writeString(refer_page_type);
        dest.writeString(campaign_id);
        dest.writeString(campaign_name);
        dest.writeString(campaign_begin_time);
        dest.writeString(campaign_end_time);
        dest.writeInt(module_rank);
        dest.writeString(module_name);
        dest.writeString(commodity_name);
        dest.writeString(belong_page_url);
        dest.writeString(belong_page);
        dest.writeString(belong_page_type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Hides BelongBean's CREATOR so unparceling through this class returns a full
     * CampaignPageShow.
     */
    public static final Creator<CampaignPageShow> CREATOR = new Creator<CampaignPageShow>() {
        @Override
        public CampaignPageShow createFromParcel(Parcel in) {
            return new CampaignPageShow(in);
        }

        @Override
        public CampaignPageShow[] newArray(int size) {
            return new CampaignPageShow[size];
        }
    };
}
