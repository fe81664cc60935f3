package xunlei.com;

public class euiSingle {
	// 静态私有成员
	private static euiSingle instance = null;
	public static euiEngine ui_engine;

	// 私有构造方法，保证外界无法直接实例化
	private euiSingle(Thunder app) {
		int config[] = new int[4];
		ui_engine = new euiEngine();
		ui_engine.init(config, app);
		ui_engine.createWindow();
	}

	// 静态工厂方法
	public static euiSingle getInstance(Thunder app) {
		// Built on the first call and again once onDestroy has let the engine go; other calls
		// ignore app and return that instance.
		if (instance == null || ui_engine == null) {
			instance = new euiSingle(app);
		}
		return instance;
	}

	public euiEngine getEuiEngine() {
		return ui_engine;
	}
}
