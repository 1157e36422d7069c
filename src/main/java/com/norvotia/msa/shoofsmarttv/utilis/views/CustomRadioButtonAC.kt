/*
 * Radio button whose checked state is driven from code: setFinalCheckedState stores the wanted
 * state, and refreshState copies it into isChecked and reapplies the tint. Installing a click
 * listener runs the same refresh. The default radio circle is removed, so only the text and any
 * icon set through setIcon show the state.
 */
package com.norvotia.msa.shoofsmarttv.utilis.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatRadioButton

import com.norvotia.msa.sc.core.CommonVars

import timber.log.Timber

open  class CustomRadioButtonAC : AppCompatRadioButton {
    /**
     * This is the authoritative checked value, and refreshState overwrites isChecked with it.
     */
    var isCheckedState = false


    var stateCOlor: ColorStateList = CommonVars.colorList





    constructor(context: Context) : super(context) {
        initAttrs(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initAttrs(context, attrs)
    }




    /**
     * stateCOlor is already set here because Kotlin runs property initializers before a secondary
     * constructor's body.
     */
    fun initAttrs(context: Context, attrs: AttributeSet?) {

        buttonDrawable = null

        // compoundDrawableTintList exists only from API 23, so older devices keep untinted icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            compoundDrawableTintList = stateCOlor
        }


        setButtonDrawable(android.R.color.transparent)

        setTextColor(Color.parseColor("#AFAFAF"))
    }

    fun setFinalCheckedState(isChecked: Boolean) {
        this.isCheckedState = isChecked
        refreshState()
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        super.setOnClickListener(l)
        refreshState()
        Timber.e("checked_State " + isChecked)
    }

    fun refreshState() {
        isChecked = isCheckedState

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            compoundDrawableTintList = stateCOlor
        }

    }

     fun setIcon(iconResId: Int) {
        val icon = AppCompatResources.getDrawable(context, iconResId)
        // The icon goes on the start edge (left in LTR, right in RTL) at its intrinsic size.
        setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)

    }


}
