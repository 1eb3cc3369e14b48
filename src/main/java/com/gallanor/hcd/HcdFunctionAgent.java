/*
 * Chooses the function provider for the controller's current model: the ginger model gets
 * GingerPvd, while lambic and any other model get LambicPvd.
 */
package com.gallanor.hcd;

import com.gallanor.hcd.impl.GingerPvd;
import com.gallanor.hcd.impl.IHcdFunctionPvd;
import com.gallanor.hcd.impl.LambicPvd;

public class HcdFunctionAgent {
    public static IHcdFunctionPvd createFunctionPvd() {
        String model = HcdController.getInstance().getModel();
        switch (model) {
            case "gallanor.printer.ginger":
                return new GingerPvd();
            case "gallanor.printer.lambic":
            default:
                return new LambicPvd();
        }
    }
}
