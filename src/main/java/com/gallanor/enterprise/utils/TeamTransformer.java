/*
 * Static helpers that convert team data between server values and display values. They cover
 * region lists to and from a comma-separated id string, an apply-status code to text and color,
 * and a scale index to a headcount range label.
 */
package com.gallanor.enterprise.utils;

import android.content.Context;

import com.gallanor.communication.entity.enterprise.EnterpriseInfoEntity;
import com.gallanor.communication.entity.enterprise.RegionResultEntity;
import com.gallanor.enterprise.R;
import com.gallanor.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class TeamTransformer {
    public static String joinRegionIds(List<RegionResultEntity> regions) {
        StringBuilder sb = new StringBuilder();
        for (RegionResultEntity entity : regions) {
            sb.append(entity.getId()).append(",");
        }
        // Each id is followed by a comma, and the last character is then dropped. For example, ids
        // 11, 1101 and 110101 give "11,1101,110101". The list must be non-empty, because an empty
        // builder makes substring(0, -1) throw.
        return sb.substring(0, sb.length() - 1);
    }

    public static String getApplyStatusText(Context context, int status) {
        // Status 0 maps to the review text and 2 to the rejected text. Every other value,
        // including unknown codes, gets the agreed text.
        switch (status) {
            case 0:
                return context.getResources().getString(R.string.apply_review_txt);
            case 2:
                return context.getResources().getString(R.string.apply_reject_txt);
            default:
                return context.getResources().getString(R.string.apply_agree_txt);
        }
    }

    /**
     * Uses the same status mapping as getApplyStatusText: 0 gives blue, 2 gives red, and any other
     * value gives green.
     */
    public static int getApplyStatusColor(Context context, int status) {
        int color;
        switch (status) {
            case 0:
                color = R.color.blue_highlight;
                break;
            case 2:
                color = R.color.red_refuse;
                break;
            default:
                color = R.color.green_agree;
                break;
        }
        return context.getResources().getColor(color);
    }

    public static ArrayList<RegionResultEntity> toRegions(EnterpriseInfoEntity teamDetail) {
        ArrayList<RegionResultEntity> result = new ArrayList<>();
        String code = teamDetail.getAddress_code();
        String[] codeList = code.split(",");
        // address_code must hold exactly three comma-separated ids, in province, city, county
        // order. Because split drops trailing empty parts, "a,b," yields two parts and throws.
        if (codeList.length != 3) {
            throw new RuntimeException("address_code length error");
        }
        result.add(new RegionResultEntity(codeList[0], teamDetail.getProvince()));
        result.add(new RegionResultEntity(codeList[1], teamDetail.getCity()));
        result.add(new RegionResultEntity(codeList[2], teamDetail.getCounty()));
        return result;
    }

    /**
     * A new list is built on each call. The list index is the scale value, so 0 is "1-20" and 3 is
     * "101-200".
     */
    public static List<String> getScaleOptions() {
        List<String> result = new ArrayList<>();
        result.add("1-20");
        result.add("21-50");
        result.add("51-100");
        result.add("101-200");
        return result;
    }

    public static String getScaleLabel(int scale) {
        List<String> options = getScaleOptions();
        // Out-of-range values such as -1 or 4 are logged and shown as the largest range.
        if (scale < 0 || scale >= options.size()) {
            LogUtils.e("scale:" + scale);
            return "101-200";
        }
        return options.get(scale);
    }
}
