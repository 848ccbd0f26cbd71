/*
 * Empty node that serves as the root for PanoramaApplier.
 */
package com.pelvitia.panoramax.baba.lib.street.view.runtime

import com.pelvitia.panoramax.baba.lib.street.view.component.PanoramaNode

internal object PanoramaNodeRoot : PanoramaNode
