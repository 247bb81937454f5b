package com.dalvario.syrovio.scoring.local

/** Installed state carrying the installed version. */
data class InstalledVersion(val version: String) : ScoringMarker {
    /**
     * Example: version "2" prints as Installed(version=2).
     */
    override fun toString(): String = "Installed(version=$version)"
}
