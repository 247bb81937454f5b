package billing

/** A section of the billing screen, held in the screen's state when picked (DispatchingAction kind 26). */
class BillingSection
