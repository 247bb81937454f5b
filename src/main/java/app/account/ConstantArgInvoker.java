package app.account;

import functions.Function0;
import functions.Function1;
import lang.Unit;
import app.practice.ui2.RecordMode;
import app.billing.Tier;
import search.SearchFilter;
import app.navigation.SearchIntent;

/**
 * Passes a fixed argument, chosen by variant, to consumer and always returns Unit.
 */
public final class ConstantArgInvoker implements Function0 {
    public final int variant;
    public final Function1 consumer;

    public ConstantArgInvoker(int variant, Function1 consumer) {
        this.variant = variant;
        this.consumer = consumer;
    }

    @Override
    public final Object invoke() {
        // Variant 1 passes null, so consumer must accept null there. Any value above 15 or below 0
        // sends RecordMode.RECORDING.
        switch (this.variant) {
            case 0:
                this.consumer.invoke(Tier.SILVER);
                break;
            case 1:
                this.consumer.invoke(null);
                break;
            case 2:
                this.consumer.invoke(ChoiceEvent.INSTANCE);
                break;
            case 3:
                this.consumer.invoke(ScorerCContinuation.INSTANCE);
                break;
            case 4:
                this.consumer.invoke(PronunciationViewModel.INSTANCE);
                break;
            case 5:
                this.consumer.invoke(AuthUiState.INSTANCE);
                break;
            case 6:
                this.consumer.invoke(AuthViewModelRef.INSTANCE);
                break;
            case 7:
                this.consumer.invoke(CallbackBlock.INSTANCE);
                break;
            case 8:
                this.consumer.invoke(OptionEvent.INSTANCE);
                break;
            case 9:
                this.consumer.invoke(ActionEvent.INSTANCE);
                break;
            case 10:
                this.consumer.invoke(ImportUiState.INSTANCE);
                break;
            case 11:
                this.consumer.invoke(new SearchIntent(SearchFilter.LEVEL, null, null, 6));
                break;
            case 12:
                this.consumer.invoke(new SearchIntent(SearchFilter.CATEGORY, null, null, 6));
                break;
            case 13:
                this.consumer.invoke(Boolean.FALSE);
                break;
            case 14:
                this.consumer.invoke(Boolean.TRUE);
                break;
            case 15:
                this.consumer.invoke(RecordMode.ORIGINAL);
                break;
            default:
                this.consumer.invoke(RecordMode.RECORDING);
                break;
        }
        return Unit.INSTANCE;
    }
}
