package app.practice2

/** How far the practice history has loaded: app.practice.ui2.Loading, Loaded or Failed. */
interface LoadState
