/*
 * The property is settable, so the application can replace the CoreAppMain it holds.
 */
package com.norvotia.msa.sc.core

/**
 * Implemented by the application class, so shared code reaches the app-wide view-models.
 */
interface AppContent {
    var getAppModules: CoreAppMain
}
