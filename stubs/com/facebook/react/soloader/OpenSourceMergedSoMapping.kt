// Stand-in for React Native's merged-library mapping: maps no library names, nothing native loads here.
package com.facebook.react.soloader

object OpenSourceMergedSoMapping
