/*
 * A service-hall section: a title and its ModuleVO list, both settable. The list getter returns
 * the list itself, and a section built without one gives null.
 */
package cn.telvobex.feparks.model.vo;

import java.util.List;

/** A section of the service hall: a title and the modules under it. */
public class ServiceHallVO {

    private String itemname;
    private List<ModuleVO> childList;

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public List<ModuleVO> getChildList() {
        return childList;
    }

    public void setChildList(List<ModuleVO> childList) {
        this.childList = childList;
    }
}
