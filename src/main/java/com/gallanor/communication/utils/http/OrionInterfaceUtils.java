package com.gallanor.communication.utils.http;

import com.gallanor.communication.utils.UserAuthUtil;
import com.gallanor.comres.entity.orion.PaperClipCountEntity;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.entity.AuthEntity;
import com.gallanor.htnetwork.setting.SignatureWithAuthHttpSettings;
import com.gallanor.network.HttpClient;

/**
 * Signed requests of the study tools (paper clips, exam papers, homework tasks).
 */
public class OrionInterfaceUtils extends HttpInterfaceUtils {
    private static final String paperClipCountPath = "/v1/c/hcp/paper_clip/count/";

    /**
     * 获取试卷剪辑新增数量
     */
    public static void getClipCount(HtCallback<PaperClipCountEntity> callback) {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            @Override
            public String method() {
                return "GET";
            }

            @Override
            public String address() {
                return paperClipCountPath;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }
        }, callback);
    }
}
