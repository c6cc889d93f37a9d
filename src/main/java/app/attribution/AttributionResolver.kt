package app.attribution

import app.attribution2.AttributionData

/** A further source of install attribution that AttributionManager asks when the launch link is organic. */
interface AttributionResolver {
    suspend fun resolve(): AttributionData?
}
