/*
 * Reports a book being opened or closed by building a RecodeBookOpenModel from the book id and
 * handing it to BookCoreComponentVm. When the id is empty, it posts a diagnostic JsonObject on the
 * default EventBus instead and stops there.
 */
package diyi.book.helper;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.jalrorix.commonlib.model.RecodeBookOpenModel;
import com.jalrorix.tools.ThinkingAnalyticsHelper;
import com.jalrorix.util.LogUtil;

import core.book.vm.BookCoreComponentVm;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public final class BookRecodeHelper {
    private int lastState = -1;

    /**
     * isClose selects closing, which also sets is_finish to 1, while opening leaves is_finish at
     * the model's default. A null or empty book_id never reaches the view model.
     */
    public static void recordBookOpen(boolean isClose, String book_id) {
        LogUtil.log("打开书本接口调用--1--->", 2, isClose + ":::" + book_id);

        RecodeBookOpenModel model = new RecodeBookOpenModel();
        if (isClose) {
            model.bookid = book_id;
            model.is_finish = 1;
        } else {
            model.bookid = book_id;
        }

        // Without a book id, post a diagnostic event instead of calling the API
        if (TextUtils.isEmpty(model.bookid)) {

            // The event carries the class, the method and the operation, so a subscriber can tell
            // which call arrived without a book id.
            JsonObject object = new JsonObject();
            object.addProperty("类", "BookRecodeHelper");
            object.addProperty("方法", "recodeOpenBook");
            object.addProperty("操作", isClose ? "关闭书本" : "打开书本");
            EventBus.getDefault().post(object);
            LogUtil.log("打开书本接口调用--2--->", 2, isClose ? "关闭书本" : "打开书本");
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("page", "书本检测");
            paramsMap.put("book_id", book_id + ":::" + model.bookid);
            ThinkingAnalyticsHelper.setup();
            return;
        }

        // A new view model is created on each call that has a book id.
        BookCoreComponentVm bookCoreComponentVm = new BookCoreComponentVm();
        bookCoreComponentVm.postStudyOpenBookVM(model);
    }
}
