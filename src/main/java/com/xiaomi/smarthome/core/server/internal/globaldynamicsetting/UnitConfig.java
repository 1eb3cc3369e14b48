/*
 * Builds fixed temperature-unit tables once at class load: a display-name string resource for each
 * unit symbol, and, for each source symbol, its target symbols mapped to conversion callbacks.
 * Callers look up the source, then the target, and apply the callback to a value.
 */
package com.xiaomi.smarthome.core.server.internal.globaldynamicsetting;

import androidx.collection.ArrayMap;

import com.xiaomi.smarthome.common.R;
import com.xiaomi.smarthome.core.server.internal.plugin.util.Callback;
import com.xiaomi.smarthome.utils.ScriptExpression;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class UnitConfig {
    public static final String CENTIGRADE = "℃";

    public static final String FAHRENHEIT = "°F";

    /**
     * Identity conversion for same-unit pairs. It must be declared before CONFIG_TRANSLATE,
     * because static fields initialize in order and the maps would otherwise store null.
     */
    public static final Callback<Object, Object> DEFAULT_EXPRESSION = o -> o;

    /**
     * Source unit -> (target unit -> conversion of a value from the source unit to the target unit)
     */
    public static final Map<String, Map<String, Callback<Object, Object>>> CONFIG_TRANSLATE = getConfigTranslate();

    public static final Map<String, Integer> CONFIG_NAME = getConfigName();

    private static Map<String, Integer> getConfigName() {
        Map<String, Integer> configName = new ArrayMap<>();
        configName.put(CENTIGRADE, R.string.mj_unit_temp_centigrade);
        configName.put(FAHRENHEIT, R.string.mj_unit_temp_fahrenheit);
        return Collections.unmodifiableMap(configName);
    }

    private static Map<String, Map<String, Callback<Object, Object>>> getConfigTranslate() {
        Map<String, Map<String, Callback<Object, Object>>> configTranslate = new ArrayMap<>();

        // LinkedHashMap keeps insertion order, so targets iterate as centigrade, then fahrenheit.
        Map<String, Callback<Object, Object>> fromCentgrade = new LinkedHashMap<>();
        fromCentgrade.put(CENTIGRADE, DEFAULT_EXPRESSION);
        // The formula 32+1.8*x maps 100 to 212.
        fromCentgrade.put(FAHRENHEIT, o -> ScriptExpression.eval("32+1.8*x", o));
        Map<String, Callback<Object, Object>> unmodifiableFromCentgrade = Collections.unmodifiableMap(fromCentgrade);
        configTranslate.put(CENTIGRADE, unmodifiableFromCentgrade);
        // "°C" shares the centigrade table as a source alias, but CONFIG_NAME has no name for it.
        configTranslate.put("°C", unmodifiableFromCentgrade);

        Map<String, Callback<Object, Object>> fromFahrenheit = new LinkedHashMap<>();
        // The formula (x-32)/1.8 maps 212 back to 100.
        fromFahrenheit.put(CENTIGRADE, o -> ScriptExpression.eval("(x-32)/1.8", o));
        fromFahrenheit.put(FAHRENHEIT, DEFAULT_EXPRESSION);
        configTranslate.put(FAHRENHEIT, Collections.unmodifiableMap(fromFahrenheit));

        return Collections.unmodifiableMap(configTranslate);
    }
}
