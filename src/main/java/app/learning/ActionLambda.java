/*
 * Captures the arguments of one dialectPicker call so that invoke can call it again with the same
 * values and a new Composer. The constructor stores every argument except _changed, and which
 * becomes kind.
 */
package app.learning;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposition lambda for {@link OnDeviceComposables#dialectPicker}. */
public final class ActionLambda implements Function2 {
    public final int kind;
	public final String language;
	public final String dialect;
	public final boolean enabled;
	public final String selection;
	public final Function1 onLanguageChange;
	public final Function1 onDialectChange;

    public ActionLambda(String language, String dialect, boolean enabled, String selection, Function1 onLanguageChange, Function1 onDialectChange, int _changed, int which) {
		this.kind = which;
		this.language = language;
		this.dialect = dialect;
		this.enabled = enabled;
		this.selection = selection;
		this.onLanguageChange = onLanguageChange;
		this.onDialectChange = onDialectChange;
	}

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
		// kind only chooses a branch. Each branch casts the first argument to Composer, requires
		// the second to be an Integer, and calls dialectPicker with updateChangedFlags(1) as its
		// flags.
		switch (kind) {
			case 0: {
				Composer composer = (Composer) composerObj;
				((Integer) changedObj).getClass();
				OnDeviceComposables.dialectPicker(language, dialect, enabled, selection, onLanguageChange, onDialectChange, composer,
					RecomposeScopeImplKt.updateChangedFlags(1));
				break;
			}

			default: {
				Composer composer = (Composer) composerObj;
				((Integer) changedObj).getClass();
				int $changed = RecomposeScopeImplKt.updateChangedFlags(1);
				OnDeviceComposables.dialectPicker(language, dialect, enabled, selection, onLanguageChange, onDialectChange, composer, $changed);
				break;
			}

		}
		// Unit.INSTANCE is returned because the Kotlin Function2 interface expects an Object
		// result.
		return Unit.INSTANCE;
	}
}
