/*
 * Shows a title and a body taken from a string array argument, then fades the tip view in over 300
 * ms. The alpha field tracks that fade, so tipGone can fade out from wherever the fade-in had
 * reached. Create the fragment through newInstance so the array is in its arguments; the array
 * needs at least two entries.
 */
package com.jalrorix.tools

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import diyi.book.R

class PermissionFragment : Fragment() {
    private var tip: View? = null
    private var alpha = 0f
    private var alphaAnim: ObjectAnimator? = null

    companion object {
        const val EXTRA_TITLE_CONTENT = "title_content"
        fun newInstance(tip: Array<String?>): PermissionFragment {
            val args = Bundle()
            args.putStringArray(EXTRA_TITLE_CONTENT, tip)
            val fragment = PermissionFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_permission, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tip = arguments?.getStringArray(EXTRA_TITLE_CONTENT)
        view.findViewById<TextView>(R.id.title).text = tip?.get(0) ?: ""
        view.findViewById<TextView>(R.id.content).text = tip?.get(1) ?: ""
        this.tip = view.findViewById(R.id.tip)
        alphaAnim = ObjectAnimator.ofFloat(this.tip, View.ALPHA, 0f, 1f).also {
            it.duration = 300
            // Keeps alpha current, so a fade-out started partway through the fade-in does not jump
            // to full opacity first.
            it.addUpdateListener { animation -> alpha = animation.animatedValue as Float }
            it.start()
        }
    }

    fun tipGone() {
        // Cancelling first stops the fade-in from still raising alpha while the fade-out lowers
        // it.
        alphaAnim?.cancel()
        alphaAnim = ObjectAnimator.ofFloat(tip, View.ALPHA, alpha, 0f).also {
            it.duration = 300
            it.start()
        }
    }

}
