package dispatch;

/**
 * Declares no members of its own beyond those of LockFreeTaskQueue.
 */
public final class BlockingDispatcher extends kotlinx.coroutines.internal.LockFreeTaskQueue {
}
