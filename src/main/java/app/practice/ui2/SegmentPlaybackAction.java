package app.practice.ui2;

/**
 * Kind 0 and any unknown kind pass the range to playbackController.e; kind 1 works on the
 * controller's player directly.
 */
public final class SegmentPlaybackAction implements kotlin.jvm.functions.Function0 {
    public final int $kind;
    public final PracticeViewModel $viewModel;
    public final int $startIndex;
    public final int $endIndex;

    public SegmentPlaybackAction(PracticeViewModel viewModel, int startIndex, int endIndex, int kind) {
        this.$kind = kind;
        this.$viewModel = viewModel;
        this.$startIndex = startIndex;
        this.$endIndex = endIndex;
    }

    @Override
    public final Object invoke() {
        switch ($kind) {
            case 0: {
                PracticeViewModel viewModel = this.$viewModel;
                int startIndex = $startIndex;
                int endIndex = this.$endIndex;
                viewModel.player.setClipRange(startIndex, endIndex);
                break;
            }
            case 1: {
                PracticeViewModel viewModel = this.$viewModel;
                int startIndex = $startIndex;
                int endIndex = this.$endIndex;
                cc.f_2 controller = viewModel.playbackController;
                u5.x_2 player = controller.c;
                // With no player, kind 1 leaves the controller untouched, including j.
                if (player != null) {
                    // Remember the playback state only once, before the first jump.
                    if (controller.k == null) {
                        // The snapshot reads g before the reset to 0 below; swapping the two steps
                        // would store 0 instead.
                        controller.k = new cc.b_2(controller.h, player.M(), (Boolean) controller.n.getValue(), controller.g);
                    }
                    controller.i = true;
                    controller.g = 0;
                    y5.k_2 listener = controller.f;
                    if (listener != null) {
                        player.d0(listener);
                    }
                    player.Z();
                    player.v(5, startIndex);
                    player.f0(true);
                    // endIndex is stored only after the player calls, and only when a player
                    // exists.
                    controller.j = endIndex;
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                PracticeViewModel viewModel = this.$viewModel;
                int startIndex = $startIndex;
                int endIndex = this.$endIndex;
                viewModel.player.setClipRange(startIndex, endIndex);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
