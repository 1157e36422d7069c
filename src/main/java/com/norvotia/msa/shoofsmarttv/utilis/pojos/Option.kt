/*
 * Mutable title, value and icon resource id set by the single constructor; the empty-string and -1
 * initializers are overwritten at once.
 */
package com.norvotia.msa.shoofsmarttv.utilis.pojos

class Option {
    var title: String = ""
    var value: String = ""
    var iconResource: Int = -1

    constructor(title: String, value: String, iconResource: Int) {
        this.title = title
        this.value = value
        this.iconResource = iconResource
    }
}
