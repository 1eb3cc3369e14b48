/*
 * Holds book initialization data as public fields named after snake_case keys. Two methods add
 * logic. clearRedoBtn edits the menu list of current_init_info in place. convertTasks turns the
 * raw tasks object into a map from key to task-progress list and caches the map on its first call.
 */
package jalrorix.booksdk.bean;

import com.brirafen.tools.utils.GsonUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import diyi.book.bean.PlanInfoBean;
import diyi.book.bean.StudyCampTaskProgressInfo;
import diyi.book.bean.UpDataBookItem;
import diyi.book.bean.UrgeCampInfo;
import diyi.book.bean.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BookInitializeBean {

    // 初始化打开图书并且隐藏图书封面，这样不会看到图书初始化的页面
    public JsonElement interrupt_action;
    public UserInfo user_info;
    public BookPublicInfoBean public_init_info;
    public BookInitInfoBean pro_init_info;
    public BookInitInfoBean current_init_info;
    public UpDataBookItem update_bookitem;
    public BookOpenEngineBean engine_info;
    public UrgeCampInfo urgeInfo;
    public PlanInfoBean plan_info;
    public int camp_product_id;
    public int plan_id;
    public JsonObject tasks;
    public int appver_limit;
    public String message;
    public int errorCode;

    /**
     * Acts only when precheck is false and current_init_info and its menu_list are non-null. It
     * removes the first entry named "clear_redo"; any later entry with that name stays. The match
     * is found first and removed after the loop, so the list is not changed while it is being
     * iterated.
     */
    public void clearRedoBtn(boolean precheck) {
        if (!precheck && current_init_info != null) {
            if (current_init_info.menu_list != null) {
                BookMagicInfo.MenuListBean target = null;
                List<BookMagicInfo.MenuListBean> menuList = current_init_info.menu_list;
                for (BookMagicInfo.MenuListBean menuListBean : menuList) {
                    if ("clear_redo".equals(menuListBean.name)) {
                        target = menuListBean;
                        break;
                    }
                }
                if (target != null) {
                    current_init_info.menu_list.remove(target);
                }
            }
        }
    }

    /**
     * A cache filled by the first convertTasks call. Changes made to tasks after that call are not
     * seen.
     */
    Map<String , List<StudyCampTaskProgressInfo>> taskMap = null;
    /**
     * If tasks is null, an empty map is returned and cached, so a later tasks value is ignored.
     * Any value that is not a JSON array makes getAsJsonArray throw.
     */
    public Map<String , List<StudyCampTaskProgressInfo>> convertTasks(){
        if (taskMap == null){
            taskMap = new HashMap<>();
            if (tasks == null){
                return taskMap;
            }
            Set<Map.Entry<String, JsonElement>> entries = tasks.entrySet();
            for (Map.Entry<String, JsonElement> entry : entries) {
                // For example, {"d1":[{…},{…}]} maps the key "d1" to a list of two
                // StudyCampTaskProgressInfo objects parsed from the array text.
                taskMap.put(entry.getKey() , GsonUtil.toList(entry.getValue().getAsJsonArray().toString(), StudyCampTaskProgressInfo.class));
            }
        }
        return taskMap;
    }
}
