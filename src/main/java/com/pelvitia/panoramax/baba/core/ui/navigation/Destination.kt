package com.pelvitia.panoramax.baba.core.ui.navigation

/**
 * Marks a @Serializable class or object as a type-safe navigation route.
 */
interface Destination
