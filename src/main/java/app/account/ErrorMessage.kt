package app.account

/** A route of the account screen: the AccountRoute pages, and PaywallState. StateUpdateLambda case 5 sets one. */
interface ErrorMessage
