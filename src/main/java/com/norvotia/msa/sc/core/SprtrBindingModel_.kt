/*
 * An Epoxy model with no data: it only sets its id and layout, so binding leaves the inflated
 * separator as it is.
 */
package com.norvotia.msa.sc.core

import android.view.View
import com.airbnb.epoxy.EpoxyModel

interface SprtrBindingModelBuilder {
    fun id(id: CharSequence): SprtrBindingModelBuilder
}

/**
 * Separator line between episodes (layout sprtr).
 */
class SprtrBindingModel_ : EpoxyModel<View>(), SprtrBindingModelBuilder {
    override fun getDefaultLayout() = R.layout.sprtr

    override fun id(id: CharSequence): SprtrBindingModel_ = apply { super.id(id) }
}
