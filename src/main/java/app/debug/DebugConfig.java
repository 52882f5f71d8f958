package app.debug;

import com.renrivo.skweb.Utils.App;

public interface DebugConfig {

	// Evaluated once, when the interface is initialised.
	boolean begin$ = begin$();

	static boolean begin$() {
		Boolean debugMode = App.getInstance().getBoolean("APP_DEBUG_MODE", Boolean.FALSE);

		return true;
	}

}
