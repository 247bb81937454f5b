package app.remote

/** Gets the referral code. */
suspend fun RemoteRepository.referralCode() = api.getReferralCode()

/** Gets referral history. */
suspend fun RemoteRepository.referrals() = api.getReferrals()
