package com.norvotia.msa.sc.core

import com.airbnb.epoxy.ModelCollector

/**
 * Add section models to a [ModelCollector].
 *
 */
public inline fun ModelCollector.section(
  modelInitializer: SectionBindingModelBuilder.() -> Unit
): Unit {
  // The initializer runs on the new model before it is added, so the collector receives it fully
  // configured.
  add(SectionBindingModel_().apply(modelInitializer))
}

/**
 * Add sprtr models to a [ModelCollector].
 *
 */
public inline fun ModelCollector.sprtr(modelInitializer: SprtrBindingModelBuilder.() -> Unit):
    Unit {
  add(SprtrBindingModel_().apply(modelInitializer))
}
