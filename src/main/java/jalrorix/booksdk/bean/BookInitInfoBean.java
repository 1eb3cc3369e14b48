package jalrorix.booksdk.bean;

import java.util.List;

/** Start-up settings of a book version: its menus, navigation, digital-content state, order and energy. */
public class BookInitInfoBean {
    public List<BookMagicInfo.MenuListBean> menu_list;
    public List<BookMagicInfo.NavListBean> nav_list;
    public BookMagicInfo.DigitalBean shumei_info;
    public BookMagicInfo.OrderInfoBean order_info;
    public com.jalrorix.commonlib.model.EnergyInfo energy_info;
}
