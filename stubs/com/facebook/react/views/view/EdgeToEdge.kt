// Stand-in for React Native's edge-to-edge flag of its views.
@file:JvmName("EdgeToEdge")

package com.facebook.react.views.view

@Volatile
var isEdgeToEdgeFeatureFlagOn: Boolean = false
  private set

fun setEdgeToEdgeFeatureFlagOn() {
  isEdgeToEdgeFeatureFlagOn = true
}
