package app.remote

import com.dalvario.syrovio.data.remote.Endpoints

/**
 * Claims a referral code.
 */
suspend fun RemoteRepository.claimReferral(referralCode: String) = api.claimReferral(Endpoints.Billing.claimReferral(referralCode))
