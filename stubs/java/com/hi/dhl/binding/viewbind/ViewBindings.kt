// Stand-in for the view-binding delegates of the Binding library (served by no registry): each
// delegate binds the view that its owner already shows, through the binding class's static bind(View),
// once, on first read.
package com.hi.dhl.binding.viewbind

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
internal fun <T : ViewBinding> bindView(classes: Class<T>, view: View): T =
    classes.getMethod("bind", View::class.java).invoke(null, view) as T

/** Binds the activity's content view; inflates the binding and sets it as content when there is none. */
class ActivityViewBinding<T : ViewBinding>(private val classes: Class<T>, private val activity: Activity) :
    ReadOnlyProperty<Activity, T> {
    private var binding: T? = null

    override fun getValue(thisRef: Activity, property: KProperty<*>): T = binding ?: run {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val bound = if (content != null && content.childCount > 0) {
            bindView(classes, content.getChildAt(0))
        } else {
            @Suppress("UNCHECKED_CAST")
            (classes.getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, activity.layoutInflater) as T).also { activity.setContentView(it.root) }
        }
        bound.also { binding = it }
    }
}

/** Binds the fragment's view (inflates one while it has none); a new view (after the old one was destroyed) gets a new binding. */
class FragmentViewBinding<T : ViewBinding>(private val classes: Class<T>, private val fragment: Fragment) :
    ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val view = fragment.view
        binding?.let { if (view == null || it.root === view) return it } // the last one stays readable once the view is gone
        @Suppress("UNCHECKED_CAST")
        return (if (view != null) bindView(classes, view)
        else classes.getMethod("inflate", LayoutInflater::class.java).invoke(null, fragment.layoutInflater) as T).also { binding = it }
    }
}

/** Binds the holder's item view. */
class ViewHolderViewBinding<T : ViewBinding>(private val classes: Class<T>) :
    ReadOnlyProperty<RecyclerView.ViewHolder, T> {
    private var binding: T? = null

    override fun getValue(thisRef: RecyclerView.ViewHolder, property: KProperty<*>): T =
        binding ?: bindView(classes, thisRef.itemView).also { binding = it }
}

inline fun <reified T : ViewBinding> ViewHolderViewBinding(): ViewHolderViewBinding<T> = ViewHolderViewBinding(T::class.java)
