/*
 * Describes a click inside a marketing campaign slot, adding campaign, slot, content and product
 * fields to the inherited page fields and passing them through a Parcel. The parcel layout is
 * fixed: the three inherited page fields, then this class's twelve fields, then the same three
 * page fields again. writeToParcel and both readers follow that sequence, so adding or moving a
 * field in one means mirroring it in the other two. The class is package-private.
 */
package com.gallanor.mires.entity.sensors.campaign;

import android.os.Parcel;

import com.gallanor.mires.entity.sensors.BelongBean;

/**
 * 营销页面点击
 */
class CampaignPageClick extends BelongBean {
    // 营销活动 id
    private String campaign_id;
    // 营销活动名称
    private String campaign_name;
    //营销活动开始时间
    private String campaign_begin_time;
    //营销活动结束时间
    private String campaign_end_time;
    //营销位
    private  String module_name;
    // 营销位所在页面位次（第二个营销位为 2）
    private int module_rank;
    // 营销活动中的某一项点击位置，从1开始
    private int mkt_rank;
    // 营销内容（非商品）名称
    private String mkt_name;
    // 营销内容（非商品）的类型
    private String mkt_type;
    // 营销是否是推荐商品
    private boolean is_commodity;
    //营销是推荐商品的话，商品 code
    private String commodity_code;
    //营销是推荐商品的话，商品名称
    private String commodity_name;

    public CampaignPageClick() {
    }

    /**
     * Reading through super first consumes the leading three page fields before campaign_id.
     */
    protected CampaignPageClick(Parcel in) {
        super(in);
        campaign_id = in.readString();
        campaign_name = in.readString();
        campaign_begin_time = in.readString();
        campaign_end_time = in.readString();
        module_name = in.readString();
        module_rank = in.readInt();
        mkt_rank = in.readInt();
        mkt_name = in.readString();
        mkt_type = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false; any nonzero byte reads as
        // true.
        is_commodity = in.readByte() != 0;
        commodity_code = in.readString();
        commodity_name = in.readString();
        // This reads the trailing copy of the page fields, overwriting the values super set with
        // the ones written last.
        belong_page_url = in.readString();
        belong_page = in.readString();
        belong_page_type = in.readString();
    }

    @Override
    public void readFromParcel(Parcel in) {
        // readFromParcel must consume the same sequence as the constructor so an existing instance
        // can be refilled from the same parcel layout.
        super.readFromParcel(in);
        campaign_id = in.readString();
        campaign_name = in.readString();
        campaign_begin_time = in.readString();
        campaign_end_time = in.readString();
        module_name = in.readString();
        module_rank = in.readInt();
        mkt_rank = in.readInt();
        mkt_name = in.readString();
        mkt_type = in.readString();
        is_commodity = in.readByte() != 0;
        commodity_code = in.readString();
        commodity_name = in.readString();
        belong_page_url = in.readString();
        belong_page = in.readString();
        belong_page_type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(campaign_id);
        dest.writeString(campaign_name);
        dest.writeString(campaign_begin_time);
        dest.writeString(campaign_end_time);
        dest.writeString(module_name);
        dest.writeInt(module_rank);
        dest.writeInt(mkt_rank);
        dest.writeString(mkt_name);
        dest.writeString(mkt_type);
        // The flag is written as a byte to match readByte() != 0 in both readers.
        dest.writeByte((byte) (is_commodity ? 1 : 0));
        dest.writeString(commodity_code);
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
     * Declaring CREATOR here hides the one in BelongBean, so unparceling through this class yields
     * a CampaignPageClick with all fields rather than a bare BelongBean.
     */
    public static final Creator<CampaignPageClick> CREATOR = new Creator<CampaignPageClick>() {
        @Override
        public CampaignPageClick createFromParcel(Parcel in) {
            return new CampaignPageClick(in);
        }

        @Override
        public CampaignPageClick[] newArray(int size) {
            return new CampaignPageClick[size];
        }
    };
}
