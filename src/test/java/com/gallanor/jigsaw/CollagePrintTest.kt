/*
 * Runs the collage flow end to end. Two solid-colour camera photos are created, picked from the
 * Photo hub's puzzle tile, laid out on the template screen and printed from preview. The test then
 * finds the saved collage in the temp folder and samples its pixels to check the picture's shape
 * and which photo is on top.
 */
package com.gallanor.jigsaw

import android.graphics.BitmapFactory
import com.mi.print.host.Finger
import android.graphics.Color
import android.view.View
import com.gallanor.component.print_preview.ui.PrintPreviewActivity
import com.gallanor.comres.entity.FunctionType
import com.gallanor.common_config.file.FilePathUtil
import com.gallanor.foundation.other.MMKVUtil
import com.gallanor.functioncore.PrintApp
import com.gallanor.jigsaw.activity.JigsawTemplateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * A collage from the Photo tab: two photos picked, laid out by the first two-photo template (one
 * above the other), saved as one picture and sent to the printer's queue from print preview.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollagePrintTest {

    @Test
    fun twoPhotosAreJoinedIntoOnePrintedPicture() {
        PrintApp.start()
        PrintApp.cameraPhoto("IMG_1.jpg", Color.RED, 5)
        PrintApp.cameraPhoto("IMG_2.jpg", Color.GREEN, 5)
        MMKVUtil.getMmkv().encode("KEY_VISA_PHOTO_DEVICE", true)
        val hub = PrintApp.hub(FunctionType.PHOTO)
        Finger.tap(hub.findViewById<View>(com.gallanor.functioncore.R.id.puzzle_layout))
        PrintApp.pickPhotos(2)

        val templates = PrintApp.next<JigsawTemplateActivity>()
        // Waits until the puzzle view has a nonzero width, that is until layout has run, before
        // print is tapped.
        PrintApp.waitFor { templates.findViewById<View>(R.id.square_puzzle_view).width > 0 }
        Finger.tap(templates.findViewById<View>(R.id.tv_print))

        val jobs = PrintApp.printNow(PrintApp.next<PrintPreviewActivity>())
        assertEquals(1, jobs.size)
        // single() fails on zero or several matches, so exactly one file starting with "Jigsaw_"
        // must have been saved.
        val collage = File(FilePathUtil.getTempPath()).listFiles()!!.single { it.name.startsWith("Jigsaw_") }
        val picture = BitmapFactory.decodeFile(collage.path)
        // Photos one above the other make an upright picture.
        assertEquals(4f / 3, picture.height.toFloat() / picture.width, 0.02f)
        fun centre(y: Int) = picture.getPixel(picture.width / 2, y)
        // Samples the centre column a quarter and three quarters of the way down. The top must be
        // strongly red (red above 200, green below 80) and the bottom strongly green, which puts
        // the first photo above the second.
        assertTrue(Color.red(centre(picture.height / 4)) > 200 && Color.green(centre(picture.height / 4)) < 80)
        assertTrue(Color.green(centre(picture.height * 3 / 4)) > 200 && Color.red(centre(picture.height * 3 / 4)) < 80)
    }
}
