package app.analytics;

import org.koin.core.module.Module;

public abstract class AnalyticsInit {

	public static final Module sharedInstance;

	static {
		// Builds the module and lets the declarations fill it in.
		final ConfigBlock declarations = new ConfigBlock(0);
		final Module module = new Module(false);
		// The module is published only after the declarations have filled it.
		declarations.invoke(module);
		sharedInstance = module;
	}
}
