/*
 * Turns a parsed recognition answer into a CorrectionEntity and checks which questions are kept as
 * marked images and how they are counted.
 */
package com.garrora.monkey.lib_sdk.module.correction.entity;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** How a recognition answer becomes the marked questions and the right/wrong counts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CorrectionEntityAdapterTest {

    @Test
    public void countsGradedQuestionsAndDropsUngradedOnes() {
        // Three questions: the first has ans_result 1 and no ques_id, the second has ans_result 2
        // and ques_id q2, and the third is of type 2 with no bbox.
        String answer = "{\"img_width\":1000,\"img_height\":500,\"rotation_angle\":0,\"questions\":["
                + "{\"type\":1,\"ans_result\":1,\"bbox\":[0.1,0.1,0.3,0.2]},"
                + "{\"type\":1,\"ans_result\":2,\"ques_id\":\"q2\",\"bbox\":[0.5,0.5,0.6,0.7]},"
                + "{\"type\":2,\"ans_result\":1}]}";
        CorrectionEntity entity = CorrectionEntity.adapter(new Gson().fromJson(answer, CorrectionNewEntity.class));

        // Only the first two become images. The one without an id gets "kousuan_0" from its index
        // 0, and ans_result 1 counts as right and 2 as wrong.
        assertEquals(2, entity.getQuestionImgs().size());
        assertEquals("kousuan_0", entity.getQuestionImgs().get(0).getQues_id());
        assertEquals("q2", entity.getQuestionImgs().get(1).getQues_id());
        assertEquals(1, entity.getQuestionImgsCorrectNum());
        assertEquals(1, entity.getQuestion_imgs_wrong_num());
    }
}
