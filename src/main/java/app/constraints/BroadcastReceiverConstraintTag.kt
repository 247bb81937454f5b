/*
 * Exposes the WorkManager log tag for broadcast-receiver constraint tracking.
 */
package app.constraints

import androidx.work.Logger

object BroadcastReceiverConstraintTag {
    public final val TAG: String = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr")
}
