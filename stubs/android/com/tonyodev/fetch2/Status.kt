// Stand-in for Fetch2's download Status: the states the app's download helpers compare against.
package com.tonyodev.fetch2

enum class Status { ADDED, QUEUED, DOWNLOADING, PAUSED, COMPLETED, CANCELLED, FAILED }
