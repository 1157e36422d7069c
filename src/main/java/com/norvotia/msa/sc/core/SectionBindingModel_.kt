/*
 * Builds Epoxy rows by hand: the builder interface gives fluent id and title setters, and the
 * model writes the title into the inflated section layout on bind.
 */
package com.norvotia.msa.sc.core

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel

interface SectionBindingModelBuilder {
    fun id(id: CharSequence, id2: Long): SectionBindingModelBuilder
    fun title(title: String): SectionBindingModelBuilder
}

/**
 * Season header of the episodes list: layout section, its TextView title shows [title].
 */
class SectionBindingModel_ : EpoxyModel<View>(), SectionBindingModelBuilder {
    private var title: String? = null

    override fun getDefaultLayout() = R.layout.section

    /**
     * Both parts go to EpoxyModel.id, which combines them into one model id.
     */
    override fun id(id: CharSequence, id2: Long): SectionBindingModel_ = apply { super.id(id, id2) }

    override fun title(title: String): SectionBindingModel_ = apply { this.title = title }

    override fun bind(view: View) {
        // A title never set is null, which shows empty text.
        view.findViewById<TextView>(R.id.title).text = title
    }
}
