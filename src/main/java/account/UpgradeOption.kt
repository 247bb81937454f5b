package account

/** An upgrade choice; its [key] is what the choice's callback receives (DispatchingAction kind 17). */
class UpgradeOption(val key: String)
