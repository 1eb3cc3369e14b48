/*
 * Creates ViewBinding and ViewModel instances by reflection from the type arguments of an object's
 * generic superclasses. The inflate overloads walk up the owner's class hierarchy, try each type
 * argument as a binding class by calling its static inflate method, and return the first one that
 * succeeds. withGenericViewModelClass walks the same hierarchy but only takes the second argument
 * of a superclass with exactly two type arguments, then passes it to the caller's factory block.
 */
package com.brirafen.tools.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object ViewBindingUtil {

    @JvmStatic
    fun <VB : ViewBinding> inflateWithGeneric(genericOwner: Any, layoutInflater: LayoutInflater): VB {
        return genericOwner.withGenericBindingClass<VB> {
            // Looks up the static inflate(LayoutInflater) method, invoked with a null receiver. A
            // type argument without this method throws NoSuchMethodException, so the next argument
            // is tried.
            val method = it.getMethod("inflate", LayoutInflater::class.java)
            method.invoke(null, layoutInflater) as VB
        }
    }

    @JvmStatic
    fun <VB : ViewBinding> inflateWithGeneric(genericOwner: Any, parent: ViewGroup): VB {
        // Takes the inflater from the parent's context and passes attachToParent as false, so the
        // caller decides on attachment.
        return inflateWithGeneric(genericOwner, LayoutInflater.from(parent.context), parent, false)
    }

    @JvmStatic
    fun <VB : ViewBinding> inflateWithGeneric(genericOwner: Any, layoutInflater: LayoutInflater,
                                              parent: ViewGroup?, attachToParent: Boolean): VB {
        return genericOwner.withGenericBindingClass<VB> {
            val method = it.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType)
            method.invoke(null, layoutInflater, parent, attachToParent) as VB
        }
    }

    /**
     * Starts from the parameterized form of the direct superclass and moves up one level per pass.
     * The loop stops once the raw superclass runs out above Object.
     */
    private fun <VB : ViewBinding> Any.withGenericBindingClass(block: (Class<VB>) -> VB): VB {
        var superclass: Type? = this.javaClass.genericSuperclass
        var superGeneric: Class<in Any>? = this.javaClass.superclass
        // here scan all of superclass, until find the result.
        while (superGeneric != null) {
            if (superclass is ParameterizedType) {
                for (type in superclass.actualTypeArguments) {
                    // NoSuchMethodException or ClassCastException means this argument is not a
                    // usable binding class, for example a parameterized type or a class without
                    // inflate, so the loop moves on.
                    try {
                        @Suppress("UNCHECKED_CAST")
                        return block(type as Class<VB>)
                    } catch (ex: NoSuchMethodException) {
                    } catch (ex: ClassCastException) {
                    } catch (ex: InvocationTargetException) {
                        // An InvocationTargetException means inflate itself failed, so the
                        // innermost non-reflective cause is rethrown at once and other arguments
                        // are not tried.
                        var cause: Throwable? = ex
                        while (cause is InvocationTargetException) {
                            cause = cause.cause
                        }
                        throw cause
                            ?: IllegalArgumentException("ViewBinding generic was found, but creation failed.")
                    }
                }
            }
            superclass = superGeneric.genericSuperclass
            superGeneric = superGeneric.superclass
        }
        // Reached only when no superclass yields a binding.
        throw IllegalArgumentException("There is no generic of ViewBinding.")
    }

    fun <VB : ViewModel> withGenericViewModelClass(genericOwner: Any, block: (Class<VB>) -> VB): VB {
        var superclass: Type? = genericOwner.javaClass.genericSuperclass
        var superGeneric: Class<in Any>? = genericOwner.javaClass.superclass
        // here scan all of superclass, until find the result.
        while (superGeneric != null) {
            if (superclass is ParameterizedType) {
                try {
                    val type = superclass.actualTypeArguments
                    // For example, Base<SomeBinding, SomeViewModel> hands SomeViewModel to the
                    // block. Superclasses with any other number of arguments are skipped.
                    if (type.size == 2) {
                        @Suppress("UNCHECKED_CAST")
                        return block(type[1] as Class<VB>)
                    }
                } catch (ex: NoSuchMethodException) {

                } catch (ex: ClassCastException) {

                } catch (ex: InvocationTargetException) {
                    // Unwraps nested reflective wrappers thrown from the block and rethrows the
                    // underlying cause.
                    var cause: Throwable? = ex
                    while (cause is InvocationTargetException) {
                        cause = cause.cause
                    }
                    throw cause
                        ?: IllegalArgumentException("ViewBinding generic was found, but creation failed.")
                }
            }
            superclass = superGeneric.genericSuperclass
            superGeneric = superGeneric.superclass
        }
        throw IllegalArgumentException("There is no generic of ViewBinding.")
    }
}
