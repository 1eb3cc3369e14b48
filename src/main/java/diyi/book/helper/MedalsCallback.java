/*
 * Network listener that, on a successful study response, appends earned medals to the controller's
 * list stored under the helper's key. A retcode of "FAIL", missing data or an empty medal list
 * changes nothing. Nothing is added when no list exists yet for that key, since none is created
 * here.
 */
package diyi.book.helper;

import com.brirafen.tools.utils.Logger;
import com.jalrorix.commonlib.model.ClickStudy;

final class MedalsCallback extends com.brirafen.common.nonView.AbstractNetListener {

    final MedalsSubmitHelper holder;

    MedalsCallback(MedalsSubmitHelper helperHolder) {
        this.holder = helperHolder;
    }

    @Override
    public final void onSuccess(Object o) {
        ClickStudy clickStudy = (ClickStudy) o;
        if (clickStudy != null && !clickStudy.retcode.equals("FAIL")) {
            if (clickStudy.data != null && clickStudy.data.medals_earned != null) {
                Logger.d("NewClickReadStudyHelper", "获取勋章提交个数:" + clickStudy.data.medals_earned.size());
                if (clickStudy.data.medals_earned.size() > 0) {
                    if (holder.controller.medalsMapNew.get(holder.key) != null) {
                        holder.controller.medalsMapNew.get(holder.key).addAll(clickStudy.data.medals_earned);
                    }
                    clickStudy.data.medals_earned.size();
                }
            }
        }
    }

}
