// Stand-in for the entry point of the Component router runtime (no registry serves it): it keeps
// the application and the router settings, and starts the modules whose generated tables are in
// the tree.
package com.xiaojinzi.component;

import android.app.Application;

import com.xiaojinzi.component.impl.application.ModuleApplicationImpl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Component {

    private static final Config config = new Config();
    private static final Map<String, ModuleApplicationImpl> modules = new LinkedHashMap<>();
    private static Application application;

    private Component() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Config d() {
        return config;
    }

    /**
     * Starts each named module once, higher priority first: its generated module class and, through
     * it, the module's service table. Hosts without a generated class are skipped.
     */
    public static synchronized void register(String... hosts) {
        List<ModuleApplicationImpl> created = new ArrayList<>();
        for (String host : hosts) {
            if (modules.containsKey(host)) continue;
            ModuleApplicationImpl module = newGenerated("impl.application.", host, "ModuleAppGeneratedDefault");
            if (module != null) {
                modules.put(host, module);
                created.add(module);
            }
        }
        created.sort((a, b) -> b.getPriority() - a.getPriority());
        for (ModuleApplicationImpl module : created) {
            module.onCreate(application);
        }
    }

    /**
     * Creates the generated class of a module: host "api-impl" and suffix "ServiceGenerated" give
     * impl.service.Api_implServiceGenerated. Null when the module has no such class.
     */
    @SuppressWarnings("unchecked")
    public static <T> T newGenerated(String pkg, String host, String suffix) {
        String name = Character.toUpperCase(host.charAt(0)) + host.substring(1).replace('-', '_');
        try {
            return (T) Class.forName("com.xiaojinzi.component." + pkg + name + suffix)
                    .getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Config {
        /** Milliseconds within which the same route is not opened twice. */
        public long e() {
            return 1000;
        }
    }
}
