/*
 * Empty MapNode that serves as the root of MapApplier's node tree.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.runtime

import com.pelvitia.panoramax.baba.lib.map.impl.lifecycle.MapNode

internal object MapNodeRoot : MapNode
