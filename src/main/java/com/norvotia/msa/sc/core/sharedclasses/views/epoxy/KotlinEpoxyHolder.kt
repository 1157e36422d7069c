/*
 * Base holder that keeps the item view passed to bindView and hands out delegated properties that
 * resolve child views by ID. Each delegate calls findViewById once, on first read, and caches the
 * result, so bindView must run before any property is read.
 */
package com.norvotia.msa.sc.core.sharedclasses.views.epoxy

import android.view.View

import androidx.annotation.IdRes

import com.airbnb.epoxy.EpoxyHolder

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class KotlinEpoxyHolder : EpoxyHolder() {

    private lateinit var view: View

    override fun bindView(itemView: View) {
        view = itemView
    }

    protected fun <V : View> bind(@IdRes id: Int): ReadOnlyProperty<KotlinEpoxyHolder, V> {
        return Lazy { holder, prop ->
            holder.view.findViewById<V?>(id)
                ?: throw IllegalStateException("View ID $id for '${prop.name}' not found.")
        }
    }

    // Looks the view up on first access and caches it afterwards
    private class Lazy<out V>(private val initializer: (KotlinEpoxyHolder, KProperty<*>) -> V) :
            ReadOnlyProperty<KotlinEpoxyHolder, V> {

        private object EMPTY

        /**
         * EMPTY marks a view that has not been looked up yet, so a lookup that succeeded is never
         * repeated.
         */
        private var value: Any? = EMPTY

        override fun getValue(thisRef: KotlinEpoxyHolder, property: KProperty<*>): V {
            if (value == EMPTY) {
                value = initializer(thisRef, property)
            }
            @Suppress("UNCHECKED_CAST")
            return value as V
        }

    }
}
