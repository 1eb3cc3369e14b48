/*
 * Flattens a BookInitializeBean into a BookMagicInfo by copying selected fields from its current
 * init info and engine info sections. The static buildBookInfo needs no instance, and the
 * constructor only stores a Context.
 */
package diyi.book.helper;

import android.content.Context;

import jalrorix.booksdk.bean.BookInitInfoBean;
import jalrorix.booksdk.bean.BookInitializeBean;
import jalrorix.booksdk.bean.BookMagicInfo;
import jalrorix.booksdk.bean.BookOpenEngineBean;

public final class BookInfoMapper {
    private Context context;

    public BookInfoMapper(Context context) {
        this.context = context;
    }

    /**
     * Always returns a new, non-null BookMagicInfo; a null bean or a null section leaves the
     * matching fields at their defaults. For example, a bean with engine_info but no
     * current_init_info yields only popup_content, current_version and engine_info.
     */
    public static BookMagicInfo buildBookInfo(BookInitializeBean bookInitializeBean) {
        BookMagicInfo build = new BookMagicInfo();
        if (bookInitializeBean != null) {
            BookInitInfoBean currentInitInfo = bookInitializeBean.current_init_info;
            if (currentInitInfo != null) {
                build.shumei_info = currentInitInfo.shumei_info;
                build.menu_list = currentInitInfo.menu_list;
                build.nav_list = currentInitInfo.nav_list;
                build.order_info = currentInitInfo.order_info;
                build.energy_info = currentInitInfo.energy_info;
            }
        }
        if (bookInitializeBean != null) {
            BookOpenEngineBean engineInfo = bookInitializeBean.engine_info;
            if (engineInfo != null) {
                build.popup_content = engineInfo.popup_content;
                build.current_version = engineInfo.current_version;
            }
        }
        // Keeps the same engine_info reference alongside the two fields already read out of it,
        // and stays null when the bean is null.
        build.engine_info = bookInitializeBean != null ? bookInitializeBean.engine_info : null;
        return build;
    }

    public interface InfoCallback {
        void onInfoReady(BookMagicInfo bookMagicInfo);
    }
}
