/*
 * Region-choice page whose header shows R.string.region. It removes, from each loaded list, the
 * first entry whose name is exactly 市辖区. The list is changed in place, and the remaining entries
 * keep their order.
 */
package com.gallanor.enterprise.fragment.create;

import android.widget.TextView;

import com.gallanor.communication.entity.enterprise.RegionResultEntity;
import com.gallanor.enterprise.R;

import java.util.List;

public class RegionAreaFragment extends AbstractRegionChoiceFragment {
    @Override
    public void bindTypeView(TextView typeView) {
        typeView.setText(R.string.region);
    }

    @Override
    protected List<RegionResultEntity> filterRegions(List<RegionResultEntity> body) {
        RegionResultEntity item = null;
        for(RegionResultEntity p : body){
            if(p.getName().equals("市辖区")){
                item = p;
                break;
            }
        }
        if(item != null){
            body.remove(item);
        }
        return body;
    }
}
