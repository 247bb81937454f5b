package dispatch;

/**
 * Declares no members of its own beyond those of re.j_2.
 */
public final class BlockingDispatcher extends re.j_2 {
}
