/*
 * Immutable event carrying the chosen ModuleVO, fixed at construction, to the screen that opens
 * its form.
 */
package cn.telvobex.feparks.model.event;

import cn.telvobex.feparks.model.vo.ModuleVO;

/** A service module was picked whose workflow form is to be opened. */
public class ModuleSelectEvent {

    private final ModuleVO module;

    public ModuleSelectEvent(ModuleVO module) {
        this.module = module;
    }

    public ModuleVO getModule() {
        return module;
    }
}
