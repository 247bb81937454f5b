/*
 * Groups an ApiService with a Gson instance in a single holder.
 */
package com.dalvario.syrovio.scoring.local

import com.google.gson.Gson
import com.dalvario.syrovio.data.remote.ApiService

class ScoringDependencies(val api: ApiService, val gson: Gson)
