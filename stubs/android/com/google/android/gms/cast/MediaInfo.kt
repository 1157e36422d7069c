// Stand-in for Google Cast's MediaInfo: describes the media a cast queue item plays.
package com.google.android.gms.cast

class MediaInfo(val contentUrl: String?)
