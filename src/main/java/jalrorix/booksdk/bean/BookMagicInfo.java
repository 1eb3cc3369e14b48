/*
 * Holds one book's library info: engine info, order buttons and purchase alerts, plan and energy
 * info, menu, tool and nav lists, guide info and a paper book entry. All of it is plain public
 * fields except OrderInfoBean. That class counts which of its five buy-style buttons are present
 * and finds a button by the position slot stored in the button's index.
 * BookInitializeBean.clearRedoBtn filters lists of MenuListBean by their name.
 */
package jalrorix.booksdk.bean;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrorix.commonlib.model.EnergyInfo;
import com.jalrorix.greendao.entity.BookListItem;

import diyi.book.bean.PlanInfoBean;

import java.util.List;

//魔力书库信息
public class BookMagicInfo {

    public BookOpenEngineBean engine_info;
    public OrderInfoBean order_info;
    public PlanInfoBean plan_info;
    public EnergyInfo energy_info;
    /**
     * Element type MenuListBean is shared with study_tool_list and quickenter_list.
     */
    public List<MenuListBean> menu_list;
    public List<MenuListBean> study_tool_list;
    public List<ToolListBean> tool_list;
    public List<NavListBean> nav_list;
    public boolean allow_change_version;
    public QiweiBean qiwei;
    public ProguideInfoBean proguide_info;
    public int current_version;
    public String popup_content;
    /**
     * Uses the same MenuListBean type as menu_list, so the same rendering code can serve both.
     */
    public List<BookMagicInfo.MenuListBean> quickenter_list;  //快捷入口列表：该列表会替换邀请好友到首页
    public JsonObject wxcustomservice;
    public DigitalBean shumei_info;
    public PaperBook paperBook;
    /**
     * The trigger is kept as a raw JsonObject and is not interpreted here.
     */
    public static class QiweiBean {
        public String message;
        public String sub_source;
        public JsonObject trigger;
    }

    public static class PaperBook {
        public String price;
        public String vip_price;
        public String fake_price;
        public String icon;
        public String name;
        public String author;
        public String cover;
        public JsonObject buy_action;
    }

    public static class DigitalBean {
        public List<String> finish_page_list;
    }

    public static class MenuListBean {
        public String name;// 菜单名称
        public String icon;
        public String type;
        public String title; // 菜单标题
        public String pop_text; //气泡
        /**
         * press_icon and normal_icon are ints, unlike the string icon and highlighticon fields;
         * they default to 0 when not assigned.
         */
        public int press_icon;
        public int normal_icon;
        public String highlighticon; //高亮图标
        public String corner_img2;
        public JsonObject action;
    }

    public static class ToolListBean{
        public String name;// 菜单名称
        public String sub_title;// 菜单标题
        public String icon;//
        public String title;// 菜单标题
        public String pop_text;// 弹窗
        public JsonElement action;// 点击动作
        /**
         * Read as an int code; values outside 0 to 4 have no meaning listed here.
         */
        public int corner;//角标，0不显示 1直播 2是新上线 3是免费 4全新
        public String icon_disable;//置灰
        public BookListItem.ATag tag;
        /**
         * An int, unlike the string icon fields of this class.
         */
        public int local_icon;

    }

    public static class ProguideInfoBean {
        /**
         * An int flag rather than a boolean, so code must compare it with 1 rather than test it
         * directly.
         */
        public int show; //0 不显示 1显示
        public boolean guide_is_show;
        public boolean guide_animation_is_show;
        /**
         * vip_tips and vip_tips_part start as empty strings, so they are non-null unless set to
         * null.
         */
        public String vip_tips = "";
        public int pro_page_count;
        public int base_page_count;
        public String vip_tips_part = "";
        public BuybuttonBean vip_button;
        public List<ListBean> list;
        public VipMore vip_more;
        /**
         * Starts false; turned on only when set.
         */
        public boolean show_title_exp = false;

        public static class VipMore{
            /**
             * Starts as an empty string rather than null.
             */
            public String title = "";
            public JsonObject action;
        }

        public static class BuybuttonBean{
            public String title;
            public JsonObject tips;
            public JsonObject experience_tip;
            public int index;
            public String corner_tag;
            public JsonObject action;
            public String subtitle;
            public String title_image;
        }

        public static class ListBean {
            public String type;
            public String title;
            public String vip_content;
            public String subtitle;
            public int pro;
            public int base;
        }

    }

    public static class OrderInfoBean {
        public BuyButtonBean exp_button;   // 体验按钮,该值为null时自动隐藏
        public BuyButtonBean vip_button; //会员按钮,该值为null时自动隐藏
        public JsonObject dy_member_open;
        public BuyButtonBean proguide_button; //: 资源进阶包按钮
        public BuyButtonBean memberopen_button;  //: 开通会员按钮，由于会员也是按钮形式，因此该项有可能是： "vip" ："异常隐藏"
        public BuyButtonBean buy_button; //购买按钮,该值为null时自动隐藏.应仅在书购买弹窗中显示
        public BuyAlertBean buy_alert;
        public BuyAlertBean tool_buy_alert;
        public UpdateProButton updatepro_button;
        public JsonObject dy_buy_action;

        /**
         * Counts the five BuyButtonBean fields that are non-null; updatepro_button and the alerts
         * are not counted. For example, with only buy_button and vip_button set, the result is 2.
         */
        public int getButtonCount() {
            int count = 0;
            if (buy_button != null) {
                count++;
            }
            if (vip_button != null) {
                count++;
            }
            if (exp_button != null) {
                count++;
            }
            if (proguide_button != null){
                count++;
            }
            if (memberopen_button != null){
                count++;
            }
            return count;
        }

        /**
         * Checks the buttons in fixed order (buy, vip, exp, proguide, memberopen) and returns the
         * first non-null one whose index matches, or null. If two buttons share an index, the
         * earlier one in that order wins. For example, with buy_button.index 1 and
         * vip_button.index 0, getIndexButton(0) returns vip_button.
         */
        public BuyButtonBean getIndexButton(int index) {
            if (buy_button != null && buy_button.index == index){
                return buy_button;
            }else if (vip_button != null && vip_button.index == index){
                return vip_button;
            }else if (exp_button != null && exp_button.index == index){
                return exp_button;
            }else if (proguide_button != null && proguide_button.index == index){
                return proguide_button;
            }else if (memberopen_button != null && memberopen_button.index == index){
                return memberopen_button;
            }
            return null;
        }

        public static class BuyAlertBean {
            public String button_text;
            public JsonObject button_action;
            public JsonObject action;
            public String message;
            public String subtitle;
            public String price;
            public String icon;
            public String style;
            public String title;
            public JsonArray advantages;
            public BuyButtonBean buy_button; //购买按钮,该值为null时自动隐藏
            public BuyButtonBean vip_button; //会员按钮,该值为null时自动隐藏

            @Override
            public String toString() {
                return "BuyAlertBean{" +
                        "button_action=" + button_action +
                        ", button_text='" + button_text + '\'' +
                        ", action=" + action +
                        ", message='" + message + '\'' +
                        ", subtitle='" + subtitle + '\'' +
                        ", price='" + price + '\'' +
                        ", title='" + title + '\'' +
                        '}';
            }
        }

        public static class BuyButtonBean {
            public String subtitle; //标题下部的子标题
            public JsonObject experience_tip; //标题下部的子标题
            public String title; //主要标题
            public JsonObject tips; //子标题
            public JsonObject action; // 点击动作
            public String corner_tag;
            public int backgroundtype;
            /**
             * Defaults to 0, so buttons without an assigned index all sit in slot 0, and
             * getIndexButton(0) picks among them by its fixed order.
             */
            public int index = 0;//0是最左边，1是第二位按钮，2是第三位。体验课上边开通会员后，是放到边上。

            @Override
            public String toString() {
                return "BuyButtonBean{" +
                        "action=" + action +
                        ", subtitle='" + subtitle + '\'' +
                        ", title='" + title + '\'' +
                        '}';
            }
        }

        public static class MemberOpenButtonBean {
            /**
             * title and subtitle are JsonObjects here, while the memberopen_button field uses
             * BuyButtonBean with string titles.
             */
            public JsonObject title;
            public JsonObject subtitle;
            public JsonObject action;
            public int index = 0;//0是最左边，1是第二位按钮，2是第三位
        }

        public static class UpdateProButton {
            public String title;
            public String image;
            public String animation_json;
            public String icon;
            public JsonObject tips; //子标题
            public JsonObject action;
        }

        @Override
        public String toString() {
            // The vip_button value is printed under the label "huxuexi_button". proguide_button,
            // tool_buy_alert and the dy_* objects are not printed.
            return "OrderInfoBean{" +
                    "exp_button=" + exp_button +
                    ", huxuexi_button=" + vip_button +
                    ", buy_button=" + buy_button +
                    ", memberopen_button=" + memberopen_button +
                    ", buy_alert=" + buy_alert +
                    ", updatepro_button=" + updatepro_button +
                    '}';
        }
    }

    public static class NavListBean {
        public String type;
        public String title;
        public String highlighticon;
        public String icon;
        /**
         * Defaults to -1, so an entry whose limit was never set can be told apart from one set to
         * 0.
         */
        public int appver_limit = -1;
        public JsonObject action;
    }

}
