/*
 * Starts the bridge in three steps: ActivityTool gets the context, the plugin modules are loaded,
 * and then UpdateHandler starts. Loading modules reads PluginConfig.xml through DomXmlParser. Each
 * module name becomes a class name under the plugin package, and that class is created by
 * reflection. The new module then receives its configuration map and is registered with
 * ModuleManager.
 */
package com.melrizo.bridge;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.melrizo.bridge.module.IModule;
import com.melrizo.bridge.module.ModuleManager;
import com.melrizo.bridge.parser.DomXmlParser;
import com.melrizo.bridge.tool.ActivityTool;
import com.melrizo.bridge.tool.ReflectTool;
import com.melrizo.bridge.tool.update.UpdateHandler;

import java.util.Map;

import static com.melrizo.bridge.define.LogDefine.LOG_TAG;

/**
 * description: sdk 初始化用, 负责导入 plugins
 */
public class BridgeEntry {

    public static void init(Context ctx) {
        // tools
        ActivityTool.init(ctx);

        // plugins
        initModules();

        // updator
        UpdateHandler.init(ctx);
    }

    /**
     * Loads every module listed in PluginConfig.xml as an instance of "plugin.<name>".
     */
    private static void initModules() {
        DomXmlParser domXml = new DomXmlParser("PluginConfig.xml");
        Map<String, ArrayMap<String, String>> modules = domXml.parseModules();

        for (Map.Entry<String, ArrayMap<String, String>> eachModule : modules.entrySet()) {
            String moduleName = eachModule.getKey();
            // A module named Account, for example, is looked up as the class plugin.Account.
            String packageClazz = "plugin." + moduleName;

            Log.i(LOG_TAG, packageClazz);

            // The cast throws ClassCastException if the created class does not implement IModule.
            IModule module = (IModule) ReflectTool.regInstance(packageClazz, moduleName);

            // If regInstance returns null, that module is skipped and the loop goes on with the
            // remaining entries.
            if (module != null) {
                module.setModuleData(eachModule.getValue());
                ModuleManager.getInstance().loadModule(module);
            }
        }
    }
}
