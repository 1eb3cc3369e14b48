/*
 * Handles the web page's "close_practice_feedback_dialog" bridge command. It first tells the
 * attached dialog listener, if one is set. It then reads the message's "data" object and posts two
 * refresh events on the default EventBus, one tagged for click-read and one for make-paper. Both
 * events carry the same position and the same parsed feedback bean.
 */
package core.book.fragment;

import com.brirafen.tools.utils.GsonUtil;
import com.google.gson.JsonObject;
import com.jalrorix.commonlib.fragment.AbsWebViewFragment;
import com.jalrorix.commonlib.jsbridge.JSCommand;
import com.jalrorix.commonlib.jsbridge.JSMessage;
import com.jalrorix.commonlib.model.BindPracticeFeedbackInfo;
import com.jalrorix.util.CommonLogger;

import core.book.listener.PracticeFeedbackDialogListener;
import core.book.makepaper.event.MakePaperRefreshEvent;

import jalrorix.booksdk.event.NewClickRefreshEvent;

import org.greenrobot.eventbus.EventBus;

public class PracticeFeedbackFragment extends AbsWebViewFragment {

    public PracticeFeedbackDialogListener feedbackDialog;

    @JSCommand(command = "close_practice_feedback_dialog")
    public void closePracticeFeedbackDialog(@JSMessage JsonObject data) {
        CommonLogger.INSTANCE.functionEnter("===>closePracticeFeedbackDialog");

        if (feedbackDialog != null) {
            feedbackDialog.closePracticeFeedbackDialog();
        }

        // With no "data" key, the parameters stay an empty object, so position stays 0 and the
        // bean is parsed from {}.
        JsonObject parameters = new JsonObject();
        if (data.has("data")) {
            parameters = data.get("data").getAsJsonObject();
        }
        int position = 0;
        // For example, {"data":{"position_id":3}} gives position 3.
        if (parameters.has("position_id")) {
            position = parameters.get("position_id").getAsInt();
        }
        BindPracticeFeedbackInfo feedbackInfo = GsonUtil.changeGsonToBean(parameters, BindPracticeFeedbackInfo.class);
        EventBus.getDefault().post(new NewClickRefreshEvent(position, "practice_feedback_dialog_close", feedbackInfo));
        EventBus.getDefault().post(new MakePaperRefreshEvent(position, "mp_practice_feedback_dialog_close", feedbackInfo));
    }
}
