/*
 * Enumerates the eight actions a MoreCardPojo can carry in its action field.
 */
package com.norvotia.msa.shoofsmarttv.utilis.pojos

enum class MoreItemActions {
    requests, notifications, signout, aboutSuperCell, aboutNorvoTia, Login, fav, UserCard
}
