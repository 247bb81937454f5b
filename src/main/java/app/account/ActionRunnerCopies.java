package app.account;

import kotlin.Unit;
import layouts.LayoutScope;
import material.TabState;

/**
 * Library branches of {@link ActionRunner}, kept out of the build: variant 1 reads a lazy layout's
 * item list through an R8-merged holder (com.google.crypto.tink.shaded.protobuf.l, field e), and the
 * default branch (variant 3) selects a tab on a material TabState; neither has a public API that
 * matches. Nothing constructs ActionRunner.
 */
final class ActionRunnerCopies {
    static Object libraryCase(ActionRunner runner) {
        switch (runner.variant) {
            case 1:
                return ((LayoutScope) ((com.google.crypto.tink.shaded.protobuf.l) runner.target).e).items.get(runner.value);
            default:
                TabState tabState = (TabState) runner.target;
                int selected = tabState.getSelectedIndex();
                int index = runner.value;
                // When index already equals the selected tab, selectIndex is not called.
                if (index != selected) {
                    tabState.selectIndex(index);
                }
                return Unit.INSTANCE;
        }
    }
}
