/*
 * Shows a title and content taken from the EXTRA_TITLE_CONTENT string array and fades the tip view
 * in over 300 ms once the view exists. The fade-in stores its current value in alpha, so tipGone
 * can cancel it and fade out from the point it reached. tipGone animates the view found in
 * onViewCreated, so it relies on that method having run.
 */
package com.brirafen.tools.utils

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import diyi.book.R

class PermissionFragment : Fragment(){
    private var tip: View? = null

    private var alpha: Float = 0f
    private var alphaAnim: ObjectAnimator? = null

    companion object {
        const val EXTRA_TITLE_CONTENT = "title_content"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_permission, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Index 0 is the title and index 1 is the content. A non-null array must hold at least two
        // elements, or get(1) throws.
        val titleContent = arguments?.getStringArray(EXTRA_TITLE_CONTENT)
        view.findViewById<TextView>(R.id.title).text =
            titleContent?.get(0) ?: ""
        view.findViewById<TextView>(R.id.content).text =
            titleContent?.get(1) ?: ""
        tip = view.findViewById(R.id.tip)
        alphaAnim = ObjectAnimator.ofFloat(tip, View.ALPHA, 0f, 1f)
        alphaAnim?.apply {
            duration = 300
            addUpdateListener {
                // Stores the latest animated alpha so a later fade-out can start from it.
                alpha = it.animatedValue as Float
            }
            start()
        }
    }

    fun tipGone() {
        // Cancels the fade-in first so two animators do not drive ALPHA at once. For example, if
        // the fade-in is cancelled at 0.4, the fade-out runs from 0.4 to 0 with no jump to 1.
        alphaAnim?.cancel()
        alphaAnim = ObjectAnimator.ofFloat(tip, View.ALPHA, alpha, 0f)
        alphaAnim?.apply {
            duration = 300
            start()
        }
    }

}
