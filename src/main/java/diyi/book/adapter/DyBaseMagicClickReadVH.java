package diyi.book.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import diyi.book.bean.PagesDTO;

import java.util.HashMap;

/**
 * Each layout map and its info map use the same ID keys, so one ID finds both a FrameLayout and
 * its ControlInfoBean. The cached pair follows the same rule.
 */
public class DyBaseMagicClickReadVH extends RecyclerView.ViewHolder {

    public DyBaseMagicClickReadVH(@NonNull View itemView) {
        super(itemView);
    }

    // 按 ID 存储 FrameLayout
    public HashMap<String, FrameLayout> frameLayouts = new HashMap<>();
    // 存储 FrameLayout 对应的 ControlInfoBean
    public HashMap<String, PagesDTO.ControlInfoBean> controlInfos = new HashMap<>();

    // 按 ID 存储 FrameLayout
    public HashMap<String, FrameLayout> cachedFrameLayouts = new HashMap<>();
    // 存储 FrameLayout 对应的 ControlInfoBean
    public HashMap<String, PagesDTO.ControlInfoBean> cachedControlInfos = new HashMap<>();

}
