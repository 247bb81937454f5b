package token;

/**
 * Bound in the singleton component (ServiceSwitchProvider case 37, analyticsProvider).
 */
public final class TokenProvider {
}
