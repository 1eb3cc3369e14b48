/*
 * Describes an order-list display event on top of BelongBean and flattens it through a Parcel.
 * writeToParcel first lets the superclass write its part. It then writes the referring-page
 * strings, the button, the two string lists and the count. Last come belong_page_url, belong_page
 * and belong_page_type, which are not declared here and so come from the superclass. Both readers
 * call the superclass first and then read the same sequence, so the layout holds only while the
 * two sides stay aligned.
 */
package com.gallanor.mires.entity.sensors.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.gallanor.mires.entity.sensors.BelongBean;

import java.util.List;

/**
 *用户发生订单列表展现时触发
 *
 */
public class OrderListShow extends BelongBean {

    /**
     * 用户从哪一页进入当前页
     */
    private String refer_page;
    /**
     * 用户从哪一页进入当前页的页面 URL
     */
    private String refer_page_url;
    /**
     * 表示用户从哪一页进入当前页面的页面类型
     */
    private String refer_page_type;


    /**
     * 所属按钮名称
     *
     */
    private String refer_button;

    /**
     *订单编号列表
     */
    private List<String> order_id_list;

    /**
     * 订单状态列表
     */
    private List<String> order_status_list;

    /**
     * 订单展现数量
     */
    private int order_num;

    public OrderListShow() {

    }


    @Override
    public void readFromParcel(Parcel _reply) {
        // The superclass part sits at the front of the stream, so it must be consumed before any
        // field of this class is read.
        super.readFromParcel(_reply);

        refer_page = _reply.readString();
        refer_page_url = _reply.readString();
        refer_page_type = _reply.readString();
        refer_button = _reply.readString();
        // createStringArrayList builds a new ArrayList from the count and strings written by
        // writeStringList. A null list written out comes back as null rather than empty.
        order_id_list = _reply.createStringArrayList();
        order_status_list = _reply.createStringArrayList();
        order_num = _reply.readInt();
        // The three inherited belong_* fields are read last because writeToParcel puts them after
        // order_num.
        belong_page_url = _reply.readString();
        belong_page = _reply.readString();
        belong_page_type = _reply.readString();


    }

    public static final Parcelable.Creator<OrderListShow> CREATOR = new Parcelable.Creator<OrderListShow>() {
        @Override
        public OrderListShow createFromParcel(Parcel in) {
            return new OrderListShow(in);
        }

        @Override
        public OrderListShow[] newArray(int size) {
            return new OrderListShow[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest,flags);
        dest.writeString(refer_page);
        dest.writeString(refer_page_url);
        dest.writeString(refer_page_type);
        dest.writeString(refer_button);
        dest.writeStringList(order_id_list);
        dest.writeStringList(order_status_list);
        // The count is written as its own int and is not derived from either list, so it can
        // differ from the size of order_id_list.
        dest.writeInt(order_num);
        dest.writeString(belong_page_url);
        dest.writeString(belong_page);
        dest.writeString(belong_page_type);
    }


    protected OrderListShow(Parcel in) {
        // The superclass constructor reads its part first, mirroring the super.writeToParcel call
        // at the start of writing.
        super(in);
        refer_page = in.readString();
        refer_page_url = in.readString();
        refer_page_type = in.readString();
        refer_button = in.readString();
        order_id_list = in.createStringArrayList();
        order_status_list = in.createStringArrayList();
        order_num = in.readInt();
        belong_page_url = in.readString();
        belong_page = in.readString();
        belong_page_type = in.readString();
    }
}
