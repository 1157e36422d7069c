// Stand-in for Google Cast's MediaQueueItem: one entry of a cast queue, holding its media and the app's custom data.
package com.google.android.gms.cast

import org.json.JSONObject

class MediaQueueItem(val media: MediaInfo?, val customData: JSONObject? = null)
