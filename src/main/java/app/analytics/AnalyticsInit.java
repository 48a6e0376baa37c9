package app.analytics;

import N6.a_2;

public abstract class AnalyticsInit {

	public static final a_2 sharedInstance;

	static {
		// Builds the module and lets the declarations fill it in.
		final ModuleDeclarations declarations = new ModuleDeclarations(0);
		final a_2 module = new a_2(false);
		// The module is published only after the declarations have filled it.
		declarations.invoke(module);
		sharedInstance = module;
	}
}
