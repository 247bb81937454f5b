package app.account;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.learning.OnboardingUiState;
import app.learning.OnboardingViewModel;
import app.security.ReminderDaysStore;

/**
 * target is cast according to variant, so an object of the wrong type fails with
 * ClassCastException only when invoke runs, not at construction.
 */
public final class ActionRunner implements Function0 {
    public final int variant;
    public final Object target;
    public final int value;

    public ActionRunner(int value, int variant, Object target) {
        this.variant = variant;
        this.target = target;
        this.value = value;
    }

    /**
     * Builds the tab-selection behaviour, which the default branch handles because 3 has no case
     * of its own (in ActionRunnerCopies.java).
     */
    public ActionRunner(int value, Object tabState) {
        this.variant = 3;
        this.value = value;
        this.target = tabState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                ReminderViewModel reminderViewModel = (ReminderViewModel) this.target;
                MutableStateFlow sharedStateFlow = reminderViewModel.get_state();
                Set days = ((ReminderUiState) sharedStateFlow.getValue()).getDays();
                // Worked example: with days {1, 3}, a value of 3 gives {1} and a value of 5 gives
                // {1, 3, 5}. Calling twice with the same day restores the original set.
                int day = this.value;

                // toggles the selected day in the reminder schedule
                LinkedHashSet updatedDays = days.contains(Integer.valueOf(day))
                        ? (LinkedHashSet) SetsKt.minus(((ReminderUiState) sharedStateFlow.getValue()).getDays(), Integer.valueOf(day))
                        : (LinkedHashSet) SetsKt.plus(((ReminderUiState) sharedStateFlow.getValue()).getDays(), Integer.valueOf(day));

                ReminderDaysStore reminderDaysStore = reminderViewModel.getStore();
                SharedPreferences.Editor editor = reminderDaysStore.prefs.edit();
                // SharedPreferences string sets hold only strings, so each day is stored in
                // decimal form. For example, {1, 5} is saved as {"1", "5"}.
                ArrayList list = new ArrayList<>(updatedDays.size());
                Iterator iterator = updatedDays.iterator();
                while (iterator.hasNext()) {
                    list.add(String.valueOf(((Number) iterator.next()).intValue()));
                }
                // apply() writes to disk asynchronously, so the state update below does not wait
                // for the write.
                editor.putStringSet("days", CollectionsKt.toSet(list)).apply();
                // The first three fields keep their current values and only days is replaced.
                ReminderUiState current0 = (ReminderUiState) sharedStateFlow.getValue();
                sharedStateFlow.setValue(current0.copy(current0.getEnabled(), current0.getHour(), current0.getMinute(), updatedDays));
                // Scheduling runs only while reminders are enabled. When they are disabled, the
                // new days are saved but nothing is scheduled.
                if (((ReminderUiState) sharedStateFlow.getValue()).getEnabled()) {
                    reminderViewModel.getScheduler().schedule();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // Each retry rebuilds the copy from a freshly read value, so concurrent changes to
                // other fields survive; only the eighth field (goalMins) takes value.
                MutableStateFlow sharedStateFlow2 = ((OnboardingViewModel) this.target).getUiState();
                Object current;
                // retries until the state update is applied atomically
                OnboardingUiState state;
                while (!sharedStateFlow2.compareAndSet(current = sharedStateFlow2.getValue(),
                        (state = (OnboardingUiState) current).copy(state.getStep(), state.getUiLanguage(), state.getUserL1(), state.getSource(), state.getSourceOther(), state.getTarget(), state.getLevel(), this.value, state.getTopics(), state.getUserDialect(),
                        state.getL1Tolerance(), state.isSubmitting(), state.getErrorMessage(), state.getDidFinish()))) {
                }
                return Unit.INSTANCE;
            }
            default:
                // Variants 1 and 3 (library code) are in ActionRunnerCopies.java.
                return Unit.INSTANCE;
        }
    }
}
