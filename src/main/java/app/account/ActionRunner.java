package app.account;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import common.IterableOps;
import common.ListOps;
import common.SetOps;
import flow.SharedStateFlow;
import functions.Function0;
import lang.Unit;
import layouts.LayoutScope;
import material.TabState;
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
     * of its own.
     */
    public ActionRunner(int value, TabState tabState) {
        this.variant = 3;
        this.value = value;
        this.target = tabState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                ReminderViewModel reminderViewModel = (ReminderViewModel) this.target;
                SharedStateFlow sharedStateFlow = reminderViewModel.mutableState;
                Set days = ((ReminderUiState) sharedStateFlow.getValue()).days;
                // Worked example: with days {1, 3}, a value of 3 gives {1} and a value of 5 gives
                // {1, 3, 5}. Calling twice with the same day restores the original set.
                int day = this.value;

                // toggles the selected day in the reminder schedule
                LinkedHashSet updatedDays = days.contains(Integer.valueOf(day))
                        ? SetOps.minus(((ReminderUiState) sharedStateFlow.getValue()).days, Integer.valueOf(day))
                        : SetOps.plus(((ReminderUiState) sharedStateFlow.getValue()).days, Integer.valueOf(day));

                ReminderDaysStore reminderDaysStore = reminderViewModel.store;
                SharedPreferences.Editor editor = reminderDaysStore.prefs.edit();
                // SharedPreferences string sets hold only strings, so each day is stored in
                // decimal form. For example, {1, 5} is saved as {"1", "5"}.
                ArrayList list = new ArrayList<>(IterableOps.collectionSizeOrDefault(updatedDays, 10));
                Iterator iterator = updatedDays.iterator();
                while (iterator.hasNext()) {
                    list.add(String.valueOf(((Number) iterator.next()).intValue()));
                }
                // apply() writes to disk asynchronously, so the state update below does not wait
                // for the write.
                editor.putStringSet("days", ListOps.toSet(list)).apply();
                // Mask 7 sets bits 0 to 2, so the first three fields keep their current values and
                // only days is replaced.
                sharedStateFlow.updateState(null, ReminderUiState.copy$default((ReminderUiState) sharedStateFlow.getValue(), false, 0, 0, updatedDays, 7));
                // Scheduling runs only while reminders are enabled. When they are disabled, the
                // new days are saved but nothing is scheduled.
                if (((ReminderUiState) sharedStateFlow.getValue()).enabled) {
                    reminderViewModel.scheduler.schedule();
                }
                return Unit.INSTANCE;
            }
            case 1:
                return ((LayoutScope) ((com.google.crypto.tink.shaded.protobuf.l) this.target).e).items.get(this.value);
            case 2: {
                // Each retry rebuilds the copy from a freshly read value, so concurrent changes to
                // other fields survive. Mask 16255 is 16383 − 128: only bit 7 is clear, so only
                // the eighth field takes value.
                SharedStateFlow sharedStateFlow2 = ((OnboardingViewModel) this.target).uiState;
                Object current;
                // retries until the state update is applied atomically
                while (!sharedStateFlow2.compareAndSet(current = sharedStateFlow2.getValue(),
                        OnboardingUiState.copy$default((OnboardingUiState) current, null, null, null, null, null, null, null, this.value, null, null,
                        false, false, null, 16255))) {
                }
                return Unit.INSTANCE;
            }
            default:
                TabState tabState = (TabState) this.target;
                int selected = tabState.getSelectedIndex();
                int index = this.value;
                // When index already equals the selected tab, selectIndex is not called.
                if (index != selected) {
                    tabState.selectIndex(index);
                }
                return Unit.INSTANCE;
        }
    }
}
