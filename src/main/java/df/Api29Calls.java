/*
 * Thin static wrappers over Android API 29 calls, so callers can reach them from a separate class.
 * Each method forwards its arguments to one platform method or constructor, covering text cursor
 * movement, WindowInsets.Builder creation and its inset setters, a SurfaceControl transaction, an
 * accessibility flag, TLS session tickets and binding a service with an Executor. No state is kept
 * between calls.
 */
package df;

import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.net.ssl.SSLSockets;
import android.text.TextPaint;
import android.view.SurfaceControl;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityNodeInfo;

import android.content.ServiceConnection;

import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocket;

public abstract class Api29Calls {
    /**
     * The run context is always 0 to contextEnd, direction left to right, and option 2 asks for
     * the cursor position before offset.
     */
    public static int getPrevCursorPosition(TextPaint textPaint, CharSequence charSequence, int contextEnd, int offset) {
        return textPaint.getTextRunCursor(charSequence, 0, contextEnd, false, offset, 2);
    }

    /**
     * Option 0 asks for the cursor position after offset.
     */
    public static int getNextCursorPosition(TextPaint textPaint, CharSequence charSequence, int contextEnd, int offset) {
        return textPaint.getTextRunCursor(charSequence, 0, contextEnd, false, offset, 0);
    }

    /**
     * The insets setters change the builder in place and return nothing to the caller.
     */
    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static SurfaceControl.Transaction createTransaction() {
        return new SurfaceControl.Transaction();
    }

    public static WindowInsets.Builder newInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    /**
     * Starts from a copy of the given insets, so callers change only the types they set.
     */
    public static WindowInsets.Builder newInsetsBuilderFrom(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    /**
     * Always sets the flag to true; there is no clearing path.
     */
    public static void setTextEntryKey(AccessibilityNodeInfo accessibilityNodeInfo) {
        accessibilityNodeInfo.setTextEntryKey(true);
    }

    /**
     * Enables session ticket use on the given socket.
     */
    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }

    /**
     * The flags 4225 are passed as given; the result is bindService's own success value.
     */
    public static boolean bindServiceWithExecutor(Context context, Intent intent, Executor executor, ServiceConnection connection) {
        return context.bindService(intent, 4225, executor, connection);
    }
}
